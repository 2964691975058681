/*
 * Collects method, url, params and headers. build then hands RequestCall fresh copies of both
 * maps, so edits to the builder after build do not reach calls already built, and the builder can
 * be reused.
 */
package com.pelroria.httplibrary.builder;

import com.pelroria.httplibrary.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构建器：地址、参数、请求头
 * 参数与请求头都拷贝到自己的Map中，修改它们不会改动调用者传入的Map
 */
public class OkHttpRequestBuilder {

    private final String method;
    private String url;
    /**
     * Insertion order is kept and becomes the order of query parameters or form fields.
     */
    private Map<String, Object> params = new LinkedHashMap<>();
    private Map<String, String> headers = new LinkedHashMap<>();

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** 追加参数，null忽略 */
    public OkHttpRequestBuilder params(Map<String, Object> params) {
        if (params != null) {
            // A later value replaces an earlier one for the same key. Null values are stored here
            // and later dropped by RequestCall for query and form bodies.
            this.params.putAll(params);
        }
        return this;
    }

    /** 追加请求头，值为null的忽略 */
    public OkHttpRequestBuilder headers(Map<String, Object> headers) {
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.headers.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return this;
    }

    /** 当前参数（可直接修改） */
    public Map<String, Object> getParams() {
        return params;
    }

    public OkHttpRequestBuilder clearParams() {
        // A new map rather than clear(), so a map obtained earlier from getParams keeps its
        // entries.
        params = new LinkedHashMap<>();
        return this;
    }

    public RequestCall build() {
        return new RequestCall(method, url, new LinkedHashMap<>(params), new LinkedHashMap<>(headers));
    }
}
