/*
 * Adds network connection settings to BaseRequestMsg: three timeouts that start at 3000, root and
 * service URLs, method type, headers, response class and optional response and cache configs. Its
 * initData resolves the URLs through StringHelper and hands serveUrl to the base as the fallback
 * key. It then substitutes system values in headers and resolves responseClass, falling back to
 * JSONObject. initRequestHeaders later fills headers from a runtime object, using the header keys
 * recorded at the end of initData.
 */
package com.pelroria.commonlibrary.entity.engine.request.network;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.cache.CacheConfigMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

public class NetWorkRequestMsg extends BaseRequestMsg {
    //读取超时时间
    private Long readTimeOut = 3000L;
    //写入超时时间
    private Long writeTimeOut = 3000L;
    //连接超时时间
    private Long connTimeOut = 3000L;
    //根Url
    private String rootUrl;
    //服务后缀
    private String serveUrl;
    //请求方式get\post
    private String methodType;

    //header信息
    private JSONObject headers;
    //header信息key(判断是是否包含正则)
    private JSONObject headersKeys;
    //返回结果类
    private Class responseClass;
    //返回结果类名
    private String responseClassName;
    //返回结果配置
    private ResponseConfigMsg respConfigMsg;
    //缓存配置
    private CacheConfigMsg cacheConfig;

    /**
     * Resolves rootUrl and serveUrl before calling the base, so the base's fallback key is the
     * resolved serveUrl, not the raw entry.
     */
    public void initData(StringHelper stringHelper){
        this.rootUrl = stringHelper.getStringText(this.rootUrl);
        this.serveUrl = stringHelper.getStringText(this.serveUrl);
        super.initData(stringHelper, this.serveUrl);
        // Runs after the base initData; headersKeys at the end is computed from these substituted
        // headers.
        headers = RegexHelper.replaceSys(headers);
        // respConfigMsg is optional; when it is set, it resolves its own names with the same
        // StringHelper.
        if(respConfigMsg != null) {
            respConfigMsg.initData(stringHelper);
        }

        try {
            // Unlike resultClassName in the base, this name is resolved with getString. An empty
            // name or any exception leaves responseClass as JSONObject.class.
            if (EmptyUtils.isNotEmpty(responseClassName)) {
                responseClassName = stringHelper.getString(responseClassName);
                responseClass = Class.forName(responseClassName);
            } else {
                responseClass = JSONObject.class;
            }
        } catch (Exception e) {
            responseClass = JSONObject.class;
        }
        this.headersKeys = RegexHelper.getReplaceKeys(headers);
    }

    public Long getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(Long readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public Long getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(Long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public Long getConnTimeOut() {
        return connTimeOut;
    }

    public void setConnTimeOut(Long connTimeOut) {
        this.connTimeOut = connTimeOut;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public String getServeUrl() {
        return serveUrl;
    }

    public void setServeUrl(String serveUrl) {
        this.serveUrl = serveUrl;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public void setHeaders(JSONObject headers) {
        this.headers = headers;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
    }

    public String getResponseClassName() {
        return responseClassName;
    }

    public void setResponseClassName(String responseClassName) {
        this.responseClassName = responseClassName;
    }

    public ResponseConfigMsg getRespConfigMsg() {
        return respConfigMsg;
    }

    public void setRespConfigMsg(ResponseConfigMsg respConfigMsg) {
        this.respConfigMsg = respConfigMsg;
    }

    public CacheConfigMsg getCacheConfig() {
        return cacheConfig;
    }

    public void setCacheConfig(CacheConfigMsg cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    /**
     * 替换请求服务时添加的特殊参数
     */
    public void initRequestHeaders(Object object) {
        // Depends on headersKeys, which only initData sets.
        RegexHelper.replace(headers, headersKeys, object);
    }
}
