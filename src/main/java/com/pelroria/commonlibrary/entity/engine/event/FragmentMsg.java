/*
 * Describes a fragment to create from configuration: a class name, an optional request code and
 * JSON arguments. initData merges the named parameter model into params, resolves and loads the
 * class, applies replaceSys and then records the replaceable keys. initParam fills those keys from
 * a data object, and start builds the fragment with params as its bundle.
 */
package com.pelroria.commonlibrary.entity.engine.event;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.util.FragmentUtils;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

public class FragmentMsg extends BaseObj {
    private Class fragmentClass;
    private String fragmentClassName;
    private String paramsModelName;

    private Integer requestCode;

    private JSONObject params;
    private JSONObject paramsKeys;

    public void initData(StringHelper stringHelper) {
        try {
            RegexHelper.replaceJSONByRawName(paramsModelName, params);
            if (EmptyUtils.isNotEmpty(fragmentClassName)) {
                this.fragmentClassName = stringHelper.getStringText(fragmentClassName);
                fragmentClass = Class.forName(fragmentClassName);
            }
        } catch (Exception e) {
        }

        // Unlike ActivityMsg, replaceSys runs here before the keys are gathered.
        RegexHelper.replaceSys(params);
        paramsKeys = RegexHelper.getReplaceKeys(params);
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    public void setFragmentClassName(String fragmentClassName) {
        this.fragmentClassName = fragmentClassName;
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

    public Fragment start() {
        // A null result means no class was configured or loaded; callers must check it before
        // adding the fragment.
        if (getFragmentClass() == null) {
            return null;
        }
        return FragmentUtils.init(getFragmentClass()).putBundle(params).start();
    }
}
