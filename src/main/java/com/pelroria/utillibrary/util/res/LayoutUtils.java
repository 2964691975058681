/*
 * Inflates a layout resource through LayoutInflater, either standalone or into a parent.
 */
package com.pelroria.utillibrary.util.res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加载布局
 */
public class LayoutUtils {

    public static View inflate(Context context, int layoutId) {
        // With no parent, the layout's root layout_* attributes are not applied to the returned
        // view.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Adds the layout to root and returns root.
     */
    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }
}
