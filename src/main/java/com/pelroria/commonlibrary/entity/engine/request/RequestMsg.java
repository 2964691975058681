/*
 * Groups up to six request kinds (network, SQLite, shared preferences, file, intent and a custom
 * one) with a loading message, and forwards calls to whichever are present. initData prepares
 * every present request except the file request, picks a type for the custom request, and fixes
 * the loading message. The parameter methods each reach only a subset. Network, SQLite, custom and
 * shared-preferences requests take replace and request params and put and remove calls. Only the
 * network request takes headers and only the SQLite request takes operation params. initAllParams
 * runs the replace, request, operation and header steps in that order.
 */
package com.pelroria.commonlibrary.entity.engine.request;

import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.file.FileRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.network.NetWorkRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sharedpre.SharedPreReqMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

public class RequestMsg extends BaseObj {

    private NetWorkRequestMsg networdRequest;
    private SqliteRequestMsg sqliteRequest;
    private SharedPreReqMsg sharedPreRequest;
    /**
     * Counted by isEmpty, but initData does not initialise it and no parameter method reaches it.
     */
    private FileRequestMsg fileRequest;
    /**
     * Initialised by initData but left out of every parameter method.
     */
    private IntentRequestMsg intentReqMsg;
    private BaseRequestMsg customRequest;

    /**
     * After initData this is never empty: it holds either the built-in default text or the
     * helper's result for the configured value.
     */
    private String loadMessage;

    public void initData(StringHelper stringHelper) {
        if (networdRequest != null) {
            networdRequest.initData(stringHelper);
        }
        if (sqliteRequest != null) {
            sqliteRequest.initData(stringHelper);
        }
        if (intentReqMsg != null) {
            intentReqMsg.initData(stringHelper);
        }
        if (sharedPreRequest != null) {
            sharedPreRequest.initData(stringHelper);
        }
        if (customRequest != null) {
            // Fallback type passed to the base initialisation when the custom request reports
            // none; it fills the same argument that IntentRequestMsg fills with its key.
            String requestType = "customRequest";
            if (EmptyUtils.isNotEmpty(customRequest.getRequestType())) {
                requestType = customRequest.getRequestType();
            }
            customRequest.initData(stringHelper, requestType);
        }

        if (EmptyUtils.isEmpty(loadMessage)) {
            loadMessage = "正在请求...";
        } else {
            // Resolved with getString, unlike the getStringText call that IntentRequestMsg uses
            // for its key.
            loadMessage = stringHelper.getString(loadMessage);
        }
    }

    public NetWorkRequestMsg getNetwordRequest() {
        return networdRequest;
    }

    public void setNetwordRequest(NetWorkRequestMsg networdRequest) {
        this.networdRequest = networdRequest;
    }

    public SqliteRequestMsg getSqliteRequest() {
        return sqliteRequest;
    }

    public void setSqliteRequest(SqliteRequestMsg sqliteRequest) {
        this.sqliteRequest = sqliteRequest;
    }

    public SharedPreReqMsg getSharedPreRequest() {
        return sharedPreRequest;
    }

    public void setSharedPreRequest(SharedPreReqMsg sharedPreRequest) {
        this.sharedPreRequest = sharedPreRequest;
    }

    public FileRequestMsg getFileRequest() {
        return fileRequest;
    }

    public void setFileRequest(FileRequestMsg fileRequest) {
        this.fileRequest = fileRequest;
    }

    public IntentRequestMsg getIntentReqMsg() {
        return intentReqMsg;
    }

    public void setIntentReqMsg(IntentRequestMsg intentReqMsg) {
        this.intentReqMsg = intentReqMsg;
    }

    public BaseRequestMsg getCustomRequest() {
        return customRequest;
    }

    public void setCustomRequest(BaseRequestMsg customRequest) {
        this.customRequest = customRequest;
    }

    public String getLoadMessage() {
        return loadMessage;
    }

    public void setLoadMessage(String loadMessage) {
        this.loadMessage = loadMessage;
    }

    /**
     * True only when all six request slots are null; loadMessage plays no part.
     */
    public boolean isEmpty() {
        return networdRequest == null && sqliteRequest == null
                && sharedPreRequest == null && fileRequest == null
                && intentReqMsg == null && customRequest == null;
    }

    /**
     * Runs the four steps with the same data in a fixed order: replace params, request params,
     * operation params, then headers.
     */
    public void initAllParams(Object data) {
        initReplaceParam(data);
        initRequestParam(data);
        initOpertionParams(data);
        initRequestHeaders(data);
    }

    public void initReplaceParam(Object data) {
        if (networdRequest != null) {
            networdRequest.initReplaceParam(data);
        }
        if (sqliteRequest != null) {
            sqliteRequest.initReplaceParam(data);
        }
        if (customRequest != null) {
            customRequest.initReplaceParam(data);
        }
        if (sharedPreRequest != null) {
            sharedPreRequest.initReplaceParam(data);
        }
    }

    /**
     * The same key and value go to every present network, SQLite, custom and shared-preferences
     * request.
     */
    public void putRequestParam(String key, Object value) {
        if (networdRequest != null) {
            networdRequest.putRequestParam(key, value);
        }
        if (sqliteRequest != null) {
            sqliteRequest.putRequestParam(key, value);
        }
        if (customRequest != null) {
            customRequest.putRequestParam(key, value);
        }
        if (sharedPreRequest != null) {
            sharedPreRequest.putRequestParam(key, value);
        }
    }

    public void removeRequestParam(String key){
        if (networdRequest != null) {
            networdRequest.removeRequestParam(key);
        }
        if (sqliteRequest != null) {
            sqliteRequest.removeRequestParam(key);
        }
        if (customRequest != null) {
            customRequest.removeRequestParam(key);
        }
        if (sharedPreRequest != null) {
            sharedPreRequest.removeRequestParam(key);
        }
    }

    public void initRequestParam(Object data) {
        if (networdRequest != null) {
            networdRequest.initRequestParam(data);
        }
        if (sqliteRequest != null) {
            sqliteRequest.initRequestParam(data);
        }
        if (customRequest != null) {
            customRequest.initRequestParam(data);
        }
        if (sharedPreRequest != null) {
            sharedPreRequest.initRequestParam(data);
        }
    }

    /**
     * Headers reach only the network request.
     */
    public void initRequestHeaders(Object data) {
        if (networdRequest != null) {
            networdRequest.initRequestHeaders(data);
        }
    }

    /**
     * Operation params reach only the SQLite request.
     */
    public void initOpertionParams(Object data) {
        if (sqliteRequest != null) {
            sqliteRequest.initOpertionParams(data);
        }
    }
}
