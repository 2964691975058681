/*
 * Base for single-layout model extensions. init stores the context, the model view, and that
 * view's layout and model message. It then fills the shared fields of CommonModelExtend and runs
 * initView, initData and setListener in that order. The request and command hooks are defaults
 * that return true or do nothing; subclasses override only the ones they need.
 */
package com.pelroria.commonlibrary.ui.view.impl;

import android.content.Context;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.model.layout.CommandMsg;
import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;
import com.pelroria.commonlibrary.ui.view.impl.base.CommonModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.engine.model.IModelExtend;

public abstract class AbstractModelExtend<T> extends CommonModelExtend implements IModelExtend<T> {
    protected Context mContext;
    protected LinearLayout mModelLayout;
    protected ModelBaseView mModelBaseView;
    protected ModelMessage mModelMessage;

    @Override
    public void init(Context context, ModelBaseView modelView) {
        this.mContext = context;
        this.mModelBaseView = modelView;
        // Layout and message are read before the hooks run, so initView can already work with
        // mModelLayout.
        this.mModelLayout = modelView.getModelLayout();
        this.mModelMessage = modelView.getModelMessage();
        // Must come before initView, because the helpers inherited from CommonModelExtend read the
        // fields this call sets.
        initBaseExtend(this.mModelBaseView);
        initView();
        initData();
        setListener();
    }

    @Override
    public boolean onBeforeExecRequest(RequestMsg requestMsg) {
        return true;
    }

    @Override
    public boolean onBeforeRequestSuccess(BaseRequestMsg requestMessage, String requestUrl, int requestId, String message, T result) {
        return true;
    }

    @Override
    public void onAfterRequestSuccess(BaseRequestMsg requestMessage, String requestUrl, int requestId, String message, T result) {

    }

    /**
     * Unlike onAfterCommand, this hook declares a checked Exception, so an override may throw and
     * any caller must handle it.
     */
    @Override
    public boolean onBeforeCommand(RequestMsg requestMsg, CommandMsg commandMsg, JSONObject data) throws Exception {
        return true;
    }

    @Override
    public boolean onAfterCommand(RequestMsg requestMsg, CommandMsg commandMsg, JSONObject data) {
        return true;
    }

}
