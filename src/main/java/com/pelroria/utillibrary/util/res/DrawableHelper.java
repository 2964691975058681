/*
 * Resolves a resource name to an id in the app package through IdHelper. drawable is tried before
 * mipmap, so a name present in both gives the drawable.
 */
package com.pelroria.utillibrary.util.res;

import android.content.Context;

/**
 * 图片资源
 */
public class DrawableHelper {

    private IdHelper mIdHelper;

    private DrawableHelper(Context context) {
        mIdHelper = IdHelper.newInstance(context);
    }

    public static DrawableHelper newInstance(Context context) {
        return new DrawableHelper(context);
    }

    /**
     * The id of drawable name, else of mipmap name, or null.
     */
    public Integer getDrawId(String name) {
        // An empty or null name gives null from both lookups.
        Integer id = mIdHelper.getIdByName(name, IdHelper.ResType.drawable);
        return id != null ? id : mIdHelper.getIdByName(name, IdHelper.ResType.mipmap);
    }
}
