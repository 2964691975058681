/*
 * Receives the progress, error and success callbacks of a request, each with the BaseRequestMsg
 * that started it.
 */
package com.pelroria.commonlibrary.inter;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

public interface OnRequestListener<T> {


    void inProgress(BaseRequestMsg requestMsg, float num, long countTotal, int requestId, String url);

    void onError(BaseRequestMsg baseRequestMsg, String url, int requestId, Object errorCode, String errorMessage,
                 Object errorData);

    /**
     * T types only the success payload; CommonRequestUtil implements the raw interface and so
     * receives an Object.
     */
    void onSuccess(BaseRequestMsg baseRequestMsg, String url, int requestId, String message, T t);
}
