/*
 * Static entry point: each verb method returns a fresh builder tagged with a method string that
 * RequestCall turns into an HTTP request, and one OkHttpClient is shared by all of them. POSTTEXT
 * is not an HTTP verb; it selects a JSON body sent with POST.
 */
package com.pelroria.httplibrary;

import android.os.Handler;
import android.os.Looper;

import com.pelroria.httplibrary.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口，基于okhttp3；每个方法返回一个新的请求构建器
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient = new OkHttpClient();

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    /** 表单提交 */
    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }

    /** 参数以JSON文本提交 */
    public static OkHttpRequestBuilder postString() {
        return new OkHttpRequestBuilder("POSTTEXT");
    }

    public static OkHttpRequestBuilder put() {
        return new OkHttpRequestBuilder("PUT");
    }

    public static OkHttpRequestBuilder head() {
        return new OkHttpRequestBuilder("HEAD");
    }

    public static OkHttpRequestBuilder delete() {
        return new OkHttpRequestBuilder("DELETE");
    }

    public static OkHttpRequestBuilder patch() {
        return new OkHttpRequestBuilder("PATCH");
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** 回调都在主线程执行 */
    public static void runOnUiThread(Runnable runnable) {
        // Handler.post always queues the runnable, so it runs later even when called from the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
