/*
 * Runs one request asynchronously on OkHttp. execute builds the Request from method, url, params
 * and headers, picks a client carrying any timeouts, enqueues it and routes the outcome to a
 * Callback. Parsing runs on OkHttp's worker thread, while every onResponse and onError is posted
 * to the main thread through OkHttpUtils.runOnUiThread. Timeouts must be set before execute, since
 * getClient reads them then.
 */
package com.pelroria.httplibrary.request;

import com.alibaba.fastjson.JSON;
import com.pelroria.httplibrary.OkHttpUtils;
import com.pelroria.httplibrary.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一次请求：设置超时（毫秒）后异步执行
 * GET/HEAD的参数拼到地址上，POST/PUT/DELETE/PATCH用表单，POSTTEXT用JSON文本
 * 非2xx的状态码都按错误回调
 */
public class RequestCall {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    /**
     * 0 means unset, so getClient leaves the client's own timeout in place.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(String method, String url, Map<String, Object> params, Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    /** null或<=0时用默认值 */
    public RequestCall readTimeOut(Long readTimeOut) {
        // Negative values are stored as given and treated like 0.
        this.readTimeOut = readTimeOut == null ? 0 : readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(Long writeTimeOut) {
        this.writeTimeOut = writeTimeOut == null ? 0 : writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(Long connTimeOut) {
        this.connTimeOut = connTimeOut == null ? 0 : connTimeOut;
        return this;
    }

    /**
     * Each call builds and enqueues a new request, so calling execute twice sends it twice.
     */
    public void execute(final Callback callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            // 地址不合法等
            sendError(callback, null, e);
            return;
        }
        getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful is true only for codes 200 to 299. A 404, for example, becomes
                    // an IOException "HTTP 404", and the body is never parsed.
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Runs on OkHttp's thread before the hop to the main thread; id is always 0.
                    final Object result = callback.parseNetworkResponse(response, 0, url);
                    OkHttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0, url);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e);
                } finally {
                    // The response is closed once this method ends, including after the early
                    // return, so parseNetworkResponse must finish reading the body before it
                    // returns.
                    response.close();
                }
            }
        });
    }

    private void sendError(final Callback callback, final Call call, final Exception e) {
        OkHttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0, url);
            }
        });
    }

    private OkHttpClient getClient() {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // With no timeout set, the shared client is used as is. Otherwise newBuilder makes a
        // client that shares its pool and dispatcher and overrides only the positive values;
        // readTimeOut 5000 alone, for example, sets just a 5 s read timeout.
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connTimeOut <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(urlBuilder.build());
            return ("HEAD".equals(method) ? builder.head() : builder.get()).build();
        }
        builder.url(url);
        if ("POSTTEXT".equals(method)) {
            // Sends the whole params map, serialized by fastjson, as the JSON body of a POST.
            return builder.post(RequestBody.create(MEDIA_TYPE_JSON, JSON.toJSONString(params))).build();
        }
        // Every other method string reaches here with a form body, which is empty when params is
        // empty; null keys or values are skipped.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.method(method, form.build()).build();
    }
}
