/*
 * Looks up a layout id by name through IdHelper. An empty, null or unknown name yields null rather
 * than an exception.
 */
package com.pelroria.utillibrary.util.res;

import android.content.Context;

/**
 * 布局资源
 */
public class LayoutHelper {

    private IdHelper mIdHelper;

    private LayoutHelper(Context context) {
        mIdHelper = IdHelper.newInstance(context);
    }

    public static LayoutHelper newInstance(Context context) {
        return new LayoutHelper(context);
    }

    /**
     * The id of layout name, or null.
     */
    public Integer getLayoutId(String name) {
        return mIdHelper.getIdByName(name, IdHelper.ResType.layout);
    }
}
