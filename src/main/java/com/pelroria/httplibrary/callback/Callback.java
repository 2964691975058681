/*
 * Contract used by RequestCall: parseNetworkResponse turns a response body into T on the network
 * thread, and then either onResponse or onError runs on the main thread.
 */
package com.pelroria.httplibrary.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调，onError/onResponse/inProgress都在主线程调用，最后一个参数是请求地址
 */
public abstract class Callback<T> {

    /** 在网络线程中解析返回内容，只在2xx时调用 */
    public abstract T parseNetworkResponse(Response response, int id, String url) throws Exception;

    /**
     * call is null when the request could not be built; RequestCall always passes 0 as id.
     */
    public abstract void onError(Call call, Exception e, int id, String url);

    public abstract void onResponse(T response, int id, String url);

    /** 进度，progress为0~1 */
    public void inProgress(float progress, long total, int id, String url) {
    }
}
