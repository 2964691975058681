package com.pelroria.utillibrary.util.res;

import android.content.Context;

/**
 * 字符串资源
 */
public class StringHelper {

    private Context mContext;
    private IdHelper mIdHelper;

    private StringHelper(Context context) {
        mContext = context;
        mIdHelper = IdHelper.newInstance(context);
    }

    public static StringHelper newInstance(Context context) {
        return new StringHelper(context);
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    /**
     * The text of the string resource name, or null when there is none.
     */
    public String getString(String name) {
        Integer id = mIdHelper.getIdByName(name, IdHelper.ResType.string);
        return id == null ? null : mContext.getString(id);
    }

    /**
     * The text of the string resource when text names one, else text itself.
     */
    public String getStringText(String text) {
        String value = getString(text);
        return value == null ? text : value;
    }

    /**
     * The string array resource name, or null.
     */
    public String[] getStringArray(String name) {
        Integer id = mIdHelper.getIdByName(name, IdHelper.ResType.array);
        return id == null ? null : mContext.getResources().getStringArray(id);
    }
}
