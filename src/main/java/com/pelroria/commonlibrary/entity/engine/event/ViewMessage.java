/*
 * Describes a page view built by reflection from a configured class name and JSON parameters.
 * initData merges the named parameter model into params, resolves and loads the class, applies
 * replaceSys and records the replaceable keys. initParam fills those keys from a data object, and
 * initView creates the class through its Context constructor and hands it the params.
 */
package com.pelroria.commonlibrary.entity.engine.event;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.ui.view.inter.multipage.IMultiPageView;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

public class ViewMessage extends BaseObj {
    private Class viewClass;
    private String viewClassName;
    private String paramsModelName;

    private JSONObject params;
    private JSONObject paramsKeys;

    public void initData(StringHelper stringHelper) {
        try {
            RegexHelper.replaceJSONByRawName(paramsModelName, params);

            if (EmptyUtils.isNotEmpty(viewClassName)) {
                this.viewClassName = stringHelper.getStringText(viewClassName);
                this.viewClass = Class.forName(viewClassName);
            }

        } catch (Exception e) {
        }
        RegexHelper.replaceSys(params);
        paramsKeys = RegexHelper.getReplaceKeys(params);
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public Class getViewClass() {
        return viewClass;
    }

    public void setViewClass(Class viewClass) {
        this.viewClass = viewClass;
    }

    public String getViewClassName() {
        return viewClassName;
    }

    public void setViewClassName(String viewClassName) {
        this.viewClassName = viewClassName;
    }

    public JSONObject getParamsKeys() {
        return paramsKeys;
    }

    public void setParamsKeys(JSONObject paramsKeys) {
        this.paramsKeys = paramsKeys;
    }

    public String getParamsModelName() {
        return paramsModelName;
    }

    public void setParamsModelName(String paramsModelName) {
        this.paramsModelName = paramsModelName;
    }

    public void initParam(Object object) {
        RegexHelper.replace(params, paramsKeys, object);
    }

    public View initView(Context context) {
        View view = null;
        try {
            // The class needs a public constructor that takes only a Context and must implement
            // IMultiPageView; otherwise the exception is logged and null is returned.
            IMultiPageView iMultiPageView = (IMultiPageView) getViewClass().getConstructor(Context.class).newInstance(context);
            iMultiPageView.initView(getParams());
            // Assigned only after initView succeeds and the object also casts to View, so any
            // failure yields null rather than a half-built view.
            view = (View) iMultiPageView;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return view;
    }
}
