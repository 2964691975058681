/*
 * Holds the settings of one engine request, which initData prepares once they are set. initData
 * resolves text entries through StringHelper and applies RegexHelper's system substitutions to
 * replaceParam and requestParam. It then picks resultClass and records in replaceParamKeys and
 * requestParamKeys which entries need later substitution. At request time initReplaceParam and
 * initRequestParam fill those entries from a runtime object, so initData must run first.
 * Subclasses call initData with their own fallback key and add fields of their own.
 */
package com.pelroria.commonlibrary.entity.engine.request.base;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

/**
 * TAG takes the runtime simple class name, so each subclass reports its own name rather than
 * BaseRequestMsg.
 */
public class BaseRequestMsg extends BaseObj {
    //TAG
    protected final String TAG = getClass().getSimpleName();
    //请求需要返回时处理数据的key
    private String key;
    //调试提示key
    private String msgKey;

    //替换自定义数据的map
    private JSONObject replaceParam;
    //替换自定义数据的mapKey
    private JSONObject replaceParamKeys;
    //请求参数
    private JSONObject requestParam;
    //请求参数key集合
    private JSONObject requestParamKeys;
    //用于生成requestParam的模型名
    private String requestParamModelName;
    //请求方式
    private String requestType;
    //需要的数据结果,默认JSONObject
    private Class resultClass;
    //需要的数据结果类名
    private String resultClassName;

    /**
     * The key parameter is a raw name: it is looked up through StringHelper.getString and used
     * unchanged only when that lookup is empty. The parameter maps are substituted before their
     * key maps are built at the end, so the key maps come from the substituted maps.
     */
    public void initData(StringHelper stringHelper, String key){
        this.key = stringHelper.getString(key);
        this.msgKey = stringHelper.getStringText(msgKey);
        RegexHelper.replaceJSONByRawName(requestParamModelName, requestParam);
        //替换特殊参数
        this.replaceParam = RegexHelper.replaceSys(replaceParam);
        this.requestParam = RegexHelper.replaceSys(requestParam);
        try {
            // An empty name or any exception leaves resultClass as JSONObject.class, so after
            // initData it is never null.
            if (EmptyUtils.isNotEmpty(resultClassName)) {
                resultClassName = stringHelper.getStringText(resultClassName);
                resultClass = Class.forName(resultClassName);
            } else {
                resultClass = JSONObject.class;
            }
        } catch (Exception e) {
            resultClass = JSONObject.class;
        }

        // Example: with key "user/list" and an empty lookup result, this.key becomes "user/list";
        // a non-empty lookup result is kept.
        if(EmptyUtils.isEmpty(this.key) && EmptyUtils.isNotEmpty(key)) {
            this.key = key;
        }
        this.requestType = stringHelper.getStringText(requestType);
        this.replaceParamKeys = RegexHelper.getReplaceKeys(this.replaceParam);
        this.requestParamKeys = RegexHelper.getReplaceKeys(this.requestParam);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public JSONObject getReplaceParam() {
        return replaceParam;
    }

    public void setReplaceParam(JSONObject replaceParam) {
        this.replaceParam = replaceParam;
    }

    public JSONObject getRequestParam() {
        // Created lazily, so callers always get a live object and their later puts stay in this
        // request.
        if (requestParam == null) {
            requestParam = new JSONObject();
        }
        return requestParam;
    }

    public void setRequestParam(JSONObject requestParam) {
        this.requestParam = requestParam;
    }

    public Class getResultClass() {
        return resultClass;
    }

    public void setResultClass(Class resultClass) {
        this.resultClass = resultClass;
    }

    public String getResultClassName() {
        return resultClassName;
    }

    public void setResultClassName(String resultClassName) {
        this.resultClassName = resultClassName;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestParamModelName() {
        return requestParamModelName;
    }

    public void setRequestParamModelName(String requestParamModelName) {
        this.requestParamModelName = requestParamModelName;
    }

    /**
     * 设置requestparam
     * @param key
     * @param value
     */
    public void putRequestParam(String key, Object value) {
        if (requestParam == null) {
            requestParam = new JSONObject();
        }
        this.requestParam.put(key, value);
    }

    /**
     * 获取
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getRequestParam(String key) {
        // Unchecked cast: the caller chooses T, and a mismatched type throws ClassCastException
        // where the result is assigned. The result is null when the map or entry is absent.
        if(requestParam != null) {
            return (T) requestParam.get(key);
        }
        return null;
    }

    /**
     * 删除requestParam值
     * @param key
     */
    public void removeRequestParam(String key) {
        if(requestParam != null) {
            requestParam.remove(key);
        }
    }

    /**
     * 设置replaceValue的值
     * @param key
     * @param value
     */
    public void putReplaceParam(String key, Object value) {
        if (replaceParam == null) {
            replaceParam = new JSONObject();
        }
        this.replaceParam.put(key, value);
    }

    /**
     * 获取replaceValue的值
     * @param key
     * @return
     */
    public Object getReplaceParam(String key) {
        if(replaceParam != null) {
            return replaceParam.get(key);
        }
        // Reached only when replaceParam is null, so this returns null.
        return replaceParam;
    }

    /**
     * 替换请求服务时添加的特殊参数
     */
    public void initReplaceParam(Object obj) {
        // Uses the replaceParamKeys built by initData and passes the extra true flag that
        // initRequestParam does not pass.
        RegexHelper.replace(replaceParam, replaceParamKeys, obj, true);
    }

    /**
     * Relies on requestParamKeys, which only initData sets.
     */
    public void initRequestParam(Object obj) {
        RegexHelper.replace(requestParam, requestParamKeys, obj);
    }
}
