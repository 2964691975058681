/*
 * Holds one command button's settings: its texts, background drawable, enable and hide flags, and
 * an optional request message. initData turns the stored names into display values and a drawable
 * id in place, and then lets the request message resolve its own texts. The init*Param methods
 * later hand an Intent to that request message so it can pick up its parameters. Every delegating
 * method does nothing when requestMsg is null.
 */
package com.pelroria.commonlibrary.entity.engine.model.layout;

import android.content.Intent;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.DrawableHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

/**
 * 事件信息类
 */
public class CommandMsg extends BaseObj {
    private String commandText;// 事件文本
    private String commandLoadText;// 事件加载文本
    private boolean isEnable;// 是否可用
    private boolean isHideBtn;// 是否隐藏
    private String commandTag;// 事件标签
    /**
     * Drawable name that initData looks up to fill commandBgId.
     */
    private String commandBgName;
    /**
     * Recomputed from commandBgName on every initData call, so a value set through setCommandBgId
     * is replaced then.
     */
    private Integer commandBgId;
    private RequestMsg requestMsg;// 请求信息

    /**
     * The background id falls back to the library's command_btn_bg drawable when the name gives no
     * id. Tag and text are passed through stringHelper.getStringText and stored back in their own
     * fields. The load text is resolved only when it is not empty; otherwise a fixed submitting
     * message is used. The request message, if any, is initialised last with the same string
     * helper.
     */
    public void initData(DrawableHelper drawableHelper, StringHelper stringHelper) {
        this.commandBgId = drawableHelper.getDrawId(this.commandBgName);
        if(EmptyUtils.isEmpty(this.commandBgId)) {
            this.commandBgId = R.drawable.command_btn_bg;
        }
        this.commandTag = stringHelper.getStringText(this.commandTag);
        this.commandText = stringHelper.getStringText(this.commandText);
        if (EmptyUtils.isNotEmpty(this.commandLoadText)) {
            setCommandLoadText(stringHelper.getStringText(this.commandLoadText));
        } else {
            setCommandLoadText("正在提交...");
        }
        if (requestMsg != null) {
            requestMsg.initData(stringHelper);
        }
    }

    public String getCommandText() {
        return commandText;
    }

    public void setCommandText(String commandText) {
        this.commandText = commandText;
    }

    public String getCommandLoadText() {
        return commandLoadText;
    }

    public void setCommandLoadText(String commandLoadText) {
        this.commandLoadText = commandLoadText;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isHideBtn() {
        return isHideBtn;
    }

    public void setHideBtn(boolean isHideBtn) {
        this.isHideBtn = isHideBtn;
    }

    public String getCommandTag() {
        return commandTag;
    }

    public void setCommandTag(String commandTag) {
        this.commandTag = commandTag;
    }

    public String getCommandBgName() {
        return commandBgName;
    }

    public void setCommandBgName(String commandBgName) {
        this.commandBgName = commandBgName;
    }

    public Integer getCommandBgId() {
        return commandBgId;
    }

    public void setCommandBgId(Integer commandBgId) {
        this.commandBgId = commandBgId;
    }

    public RequestMsg getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(RequestMsg requestMsg) {
        this.requestMsg = requestMsg;
    }

    /**
     * Passes the Intent to the request message in this fixed order: replace parameters, request
     * parameters, operation parameters, then headers; each step is skipped when requestMsg is
     * null.
     */
    public void initAllParams(Intent intent) {
        initReplaceParam(intent);
        initRequestParam(intent);
        initOpertionParams(intent);
        initRequestHeaders(intent);
    }

    public void initReplaceParam(Intent intent) {
        if (requestMsg != null) {
            requestMsg.initReplaceParam(intent);
        }
    }

    public void initRequestParam(Intent intent) {
        if (requestMsg != null) {
            requestMsg.initRequestParam(intent);
        }
    }

    public void initRequestHeaders(Intent intent) {
        if (requestMsg != null) {
            requestMsg.initRequestHeaders(intent);
        }
    }

    public void initOpertionParams(Intent intent) {
        if (requestMsg != null) {
            requestMsg.initOpertionParams(intent);
        }
    }
}
