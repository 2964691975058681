/*
 * Describes an activity launch loaded from configuration: a class name, an optional request code
 * and JSON parameters. initData must run first: it merges the named parameter model into params,
 * resolves the class name through the StringHelper and loads the class, then records the
 * replaceable keys. initParam later fills those keys from a data object, and start launches the
 * activity with params as intent extras.
 */
package com.pelroria.commonlibrary.entity.engine.event;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.ActivityHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

public class ActivityMsg extends BaseObj {
    private Class activityClass;
    private String activityClassName;
    private String paramsModelName;

    private Integer requestCode;

    private JSONObject params;
    private JSONObject paramsKeys;

    public void initData(StringHelper helper) {
        // Any failure is thrown on to the caller, so no message with a null activityClass or
        // paramsKeys is used.
        try {
            RegexHelper.replaceJSONByRawName(paramsModelName, params);
            // With no class name, activityClass stays null and start later does nothing.
            if (EmptyUtils.isNotEmpty(activityClassName)) {
                this.activityClassName = helper.getStringText(activityClassName);
                activityClass = Class.forName(activityClassName);
            }

            paramsKeys = RegexHelper.getReplaceKeys(params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // Runs after the keys are gathered and outside the try, so an exception here reaches the
        // caller unwrapped.
        RegexHelper.replaceSys(params);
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

    public Class getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public void setActivityClassName(String activityClassName) {
        this.activityClassName = activityClassName;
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

    public void start(Context context) {
        // This is null when no class name was configured or initData has not run, and in that case
        // the launch is skipped without any error.
        if (getActivityClass() == null) {
            return;
        }
        ActivityHelper activityHelper = ActivityUtils.init(context, getActivityClass())
                .putIntent(params);

        // A non-null code selects the start overload that takes a request code; for example, 100
        // calls start(100).
        if (getRequestCode() != null) {
            activityHelper.start(getRequestCode().intValue());
        } else {
            activityHelper.start();
        }
    }
}
