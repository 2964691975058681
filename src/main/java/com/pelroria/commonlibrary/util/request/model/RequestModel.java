/*
 * Wraps one configured request message, looked up by id in the inherited config, behind chainable
 * setters that forward to it. execRequest optionally shows a loading dialog before handing the
 * message to RequestHelper.execRequest. The onSuccess and onError overrides close that dialog
 * after the parent handles the result. Parameters, context and setShowDialog must therefore be set
 * before execRequest.
 */
package com.pelroria.commonlibrary.util.request.model;

import android.content.Context;

import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.ui.view.loadview.LoadDialog;
import com.pelroria.commonlibrary.util.DialogUtil;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.utillibrary.util.LogUtils;

public class RequestModel extends RequestHelper {

    /**
     * Fetched from the config by request id in the constructor; each setter skips its work when it
     * is null.
     */
    protected RequestMsg mRequestMessage;

    protected Context mContext;

    /**
     * The dialog is shown only when this is true and a context is present.
     */
    protected boolean mIsShowDialog = false;

    /**
     * Passed back into DialogUtil.showLoadDialog, so repeated runs reuse the same dialog.
     */
    protected ILoadDialog mLoadDialog = null;

    protected RequestModel(int requestId, Context context) {
        mContext = context;
        this.mRequestMessage = mCommonConfig.getRequestMessage(requestId);
    }

    public static RequestModel newInstance(int requestId) {
        return new RequestModel(requestId, null);
    }

    public static RequestModel newInstance(int requestId, Context context) {
        return new RequestModel(requestId, context);
    }

    /**
     * A missing context is only logged; the request still runs, just without a dialog.
     */
    public void execRequest() {
        if (mContext == null) {
            LogUtils.e("请传入Context!");
        }
        if (mIsShowDialog && mContext != null) {
            mLoadDialog = DialogUtil.showLoadDialog(mLoadDialog, mRequestMessage.getLoadMessage(), mContext);
        }
        super.execRequest(mRequestMessage);
    }

    @Override
    protected void onSuccess(BaseRequestMsg msg, String url, int id, String statusMsg, Object data) {
        super.onSuccess(msg, url, id, statusMsg, data);
        // Runs after the parent's handling, so the dialog stays visible while the result is
        // processed.
        DialogUtil.dismissDialog(mLoadDialog);
    }

    @Override
    protected void onError(BaseRequestMsg msg, String url, int id, Object errorCode, String errortext, Object data) {
        super.onError(msg, url, id, errorCode, errortext, data);
        DialogUtil.dismissDialog(mLoadDialog);
    }

    /**
     * Each of these setters returns this for chaining and does nothing when no message was found
     * for the id.
     */
    public RequestModel initAllParams(Object param) {
        if (mRequestMessage != null) {
            this.mRequestMessage.initAllParams(param);
        }

        return this;
    }

    public RequestModel initReplaceParam(Object param) {
        if (mRequestMessage != null) {
            this.mRequestMessage.initReplaceParam(param);
        }
        return this;
    }

    public RequestModel initRequestParam(Object param) {
        if (mRequestMessage != null) {
            this.mRequestMessage.initRequestParam(param);
        }
        return this;
    }

    public RequestModel putRequestParam(String key, Object param) {
        if (mRequestMessage != null) {
            mRequestMessage.putRequestParam(key, param);
        }
        return this;
    }

    public RequestModel removeRequestParam(String key) {
        if (mRequestMessage != null) {
            mRequestMessage.removeRequestParam(key);
        }
        return this;
    }

    public RequestModel initRequestHeaders(Object header) {
        if (mRequestMessage != null) {
            mRequestMessage.initRequestHeaders(header);
        }
        return this;
    }

    public RequestModel initOpertionParams(Object operation) {
        if (mRequestMessage != null) {
            mRequestMessage.initOpertionParams(operation);
        }
        return this;
    }

    public RequestMsg getRequestMessage() {
        return this.mRequestMessage;
    }

    public RequestModel setShowDialog(boolean showDialog) {
        this.mIsShowDialog = showDialog;
        return this;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Created lazily with the context current at that moment; a later setContext does not replace
     * it.
     */
    public ILoadDialog getLoadDialog() {
        if (this.mLoadDialog == null) {
            this.mLoadDialog = new LoadDialog(this.mContext);
        }
        return this.mLoadDialog;
    }
}
