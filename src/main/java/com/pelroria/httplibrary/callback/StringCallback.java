/*
 * Reads the whole response body into a String on the network thread; that String is what
 * onResponse receives.
 */
package com.pelroria.httplibrary.callback;

import okhttp3.Response;

/**
 * 返回内容为字符串
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id, String url) throws Exception {
        return response.body().string();
    }
}
