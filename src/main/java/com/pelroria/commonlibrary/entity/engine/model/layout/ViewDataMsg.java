/*
 * Describes a view: its tag, type, class name, an optional layout and a JSON object of methods
 * whose values may hold replaceable parameters. initData resolves the texts and layout id, applies
 * RegexHelper.replaceSys to the methods and collects their replace keys. initMethods then fills
 * those keys from an Intent and returns the methods object.
 */
package com.pelroria.commonlibrary.entity.engine.model.layout;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

/**
 * 控件方法数据类
 */
public class ViewDataMsg extends BaseObj {
    private String viewTag;// 控件标签
    private String viewType;// 控件类型
    private String viewCls;// 控件类全名
    private JSONObject methods;// 方法json
    /**
     * Filled only by initData; there is no setter, so it stays null until initData runs.
     */
    private JSONObject methodsKeys;// 方法中替换参数集合
    private String layoutName;
    private Integer layoutId;
    private boolean isShow = true;

    /**
     * replaceSys runs before getReplaceKeys, so the keys are gathered from the methods JSON after
     * the system replacement has been applied. viewCls is kept as a plain name here and is not
     * resolved to a class.
     */
    public void initData(LayoutHelper layoutHelper, StringHelper stringHelper) {
        this.viewTag = stringHelper.getStringText(this.viewTag);
        this.viewType = stringHelper.getStringText(this.viewType);
        // Looked up from layoutName on every call, so a value set through setLayoutId is replaced.
        this.layoutId = layoutHelper.getLayoutId(this.layoutName);
        RegexHelper.replaceSys(methods);
        this.methodsKeys = RegexHelper.getReplaceKeys(this.methods);
    }

    /**
     * The viewTag to get.
     * 
     * @return the viewTag
     */
    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    /**
     * @return the viewType
     */
    public String getViewType() {
        return viewType;
    }

    /**
     * @param viewType
     *            the viewType to set
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * @return the viewCls
     */
    public String getViewCls() {
        return viewCls;
    }

    /**
     * @param viewCls
     *            the viewCls to set
     */
    public void setViewCls(String viewCls) {
        this.viewCls = viewCls;
    }

    /**
     * The methods to get.
     * 
     * @return the methods
     */
    public JSONObject getMethods() {
        return methods;
    }

    public void setMethods(JSONObject methods) {
        this.methods = methods;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 初始化方法信息
     */
    public JSONObject initMethods(Intent intent) {
        // Relies on methodsKeys from initData. The returned value is the same methods object this
        // message holds, not a new one.
        RegexHelper.replace(methods, methodsKeys, intent);
        return this.methods;
    }
}
