/*
 * Describes a broadcast loaded from configuration: an action resolved through a StringHelper and a
 * JSON extras object. initData resolves the action and records the replaceable parameter keys
 * before applying replaceSys. initParam then fills those keys from a data object, and
 * sendBroadCast sends params as extras under the action.
 */
package com.pelroria.commonlibrary.entity.engine.event;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.util.BroadCastUtils;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

public class BroadCastMessage extends BaseObj {
    private String action;
    private JSONObject params;

    private JSONObject paramsKeys;

    public void initData(StringHelper stringHelper) {
        // A failure in any step is thrown on to the caller, so no broadcast with an unresolved
        // action or null paramsKeys is used.
        try {
            action = stringHelper.getStringText(action);

            paramsKeys = RegexHelper.getReplaceKeys(params);

            RegexHelper.replaceSys(params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void putParams(String key, Object value) {
        // Creates the extras object on first use, so putParams works even when no params were
        // configured.
        if (params == null) {
            params = new JSONObject();
        }

        params.put(key, value);
    }

    public void initParam(Object object) {
        RegexHelper.replace(params, paramsKeys, object);
    }

    public void sendBroadCast(Context context) {
        // Uses whatever params holds at this moment, so call initParam first when values must be
        // filled in.
        BroadCastUtils.getInstance(context).putIntent(params).sendBroadCast(action);
    }

}
