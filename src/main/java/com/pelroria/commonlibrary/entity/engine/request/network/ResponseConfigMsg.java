/*
 * Holds five strings that the field comments describe as the status-code, data and message entry
 * names and the error and success code values. Its only logic is initData, which replaces each of
 * the five strings with its StringHelper.getStringText result. NetWorkRequestMsg.initData calls it
 * when its respConfigMsg is set.
 */
package com.pelroria.commonlibrary.entity.engine.request.network;

import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.utillibrary.util.res.StringHelper;

public class ResponseConfigMsg extends BaseObj{
    //状态码key
    private String codeName;
    //数据key
    private String dataName;
    //消息key
    private String msgName;

    //异常状态名
    private String errorCode;
    //成功状态名
    private String succeedCode;

    /**
     * Each field is resolved on its own; a null or unmatched entry gets whatever getStringText
     * returns for it.
     */
    public void initData(StringHelper stringHelper) {
        this.codeName = stringHelper.getStringText(codeName);
        this.dataName = stringHelper.getStringText(dataName);
        this.msgName = stringHelper.getStringText(msgName);

        this.errorCode = stringHelper.getStringText(errorCode);
        this.succeedCode = stringHelper.getStringText(succeedCode);
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getSucceedCode() {
        return succeedCode;
    }

    public void setSucceedCode(String succeedCode) {
        this.succeedCode = succeedCode;
    }
}
