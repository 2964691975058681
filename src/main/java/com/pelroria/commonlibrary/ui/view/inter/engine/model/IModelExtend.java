/*
 * Adds hooks for a single-model view, typed by the parsed response type T. The view is bound with
 * its context. Around each command, before/after hooks get the request, the command and the JSON
 * payload. A hook can run before a request executes, and a before/after pair surrounds a
 * successful response carrying the parsed T.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.model.layout.CommandMsg;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;

public interface IModelExtend<T> extends IBaseExtend {

    void init(Context context, ModelBaseView modelBaseView);

    /**
     * Only the before-command hook declares throws Exception, so callers must handle a checked
     * failure here but not in onAfterCommand.
     */
    boolean onBeforeCommand(RequestMsg requestMsg, CommandMsg commandMsg, JSONObject jsonObject) throws Exception;

    boolean onAfterCommand(RequestMsg requestMsg, CommandMsg commandMsg, JSONObject jsonObject);

    boolean onBeforeExecRequest(RequestMsg requestMsg);

    /**
     * Returns a boolean and gets the same arguments as onAfterRequestSuccess.
     */
    boolean onBeforeRequestSuccess(BaseRequestMsg baseRequestMsg, String url, int requestId, String message, T t);

    void onAfterRequestSuccess(BaseRequestMsg baseRequestMsg, String url, int requestId, String message, T t);
}
