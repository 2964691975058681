/*
 * Gives every IOverallConfig hook shown here a default that does nothing or returns null or false,
 * so a subclass overrides only the hooks it needs. The constructor stores the shared
 * CommonApplcation instance for subclasses to use.
 */
package com.pelroria.commonlibrary.impl;

import android.content.Context;
import android.view.View;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.callback.CallBackMsg;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.network.NetWorkRequestMsg;
import com.pelroria.commonlibrary.inter.IOverallConfig;
import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITablePagingView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITableView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.httplibrary.builder.OkHttpRequestBuilder;

public abstract class AbstractOverallConfig implements IOverallConfig {
    /**
     * Filled once from CommonApplcation.getInstance() when the config is constructed and not
     * refreshed afterwards.
     */
    protected CommonApplcation applcation;

    public AbstractOverallConfig() {
        applcation = CommonApplcation.getInstance();
    }

    @Override
    public ITablePagingView initTablePagingView(Context context) {
        // The init factories all return null here; a subclass supplies the actual view or dialog
        // for the given context.
        return null;
    }

    @Override
    public ITableView initTableView(Context context) {
        return null;
    }

    @Override
    public IReloadView initStatusView(Context context) {
        return null;
    }

    @Override
    public ITitleBarView initTitleBarView(Context context) {
        return null;
    }

    @Override
    public ILoadDialog initLoadDialog(Context context) {
        return null;
    }

    @Override
    public void setViewValue(View view, Object data) {

    }

    @Override
    public Object getViewVal(View view) {
        return null;
    }

    @Override
    public void execRequest(RequestHelper requestHelper, BaseRequestMsg msg, String requestType) throws Exception {

    }

    @Override
    public void onBeforeRequest(NetWorkRequestMsg netWorkRequestMsg, OkHttpRequestBuilder builder) {

    }

    @Override
    public CallBackMsg onBeforeRequestError(CallBackMsg msg) {
        return null;
    }

    @Override
    public void onError(String url, int id, Object errorCode, String message, Object data) {

    }

    @Override
    public void onSuccess(String url, int id, String message, Object data) {

    }

    @Override
    public Object onAfterResponse(String url, int id, String message, Object data, Object object) {
        return null;
    }

    @Override
    public boolean onInterceptRequestSuccess(String netWorkRspType, int code, String message, CommonCallback callback) {
        // Returns false here for every response type and code, leaving the callback untouched.
        return false;
    }

    public void afterInProgress(float progress, long total, int id, String url) {

    }

    @Override
    public void inProgress(float progress, long total, int id, String url) {

    }

    @Override
    public Object onBeforeResponse(String url, int id, String response) {
        return null;
    }

    @Override
    public void onAfterError(String url, int id, Object errorCode, String message) {

    }

    @Override
    public void onAfterSuccess(String url, int id, String message, Object data) {

    }
}
