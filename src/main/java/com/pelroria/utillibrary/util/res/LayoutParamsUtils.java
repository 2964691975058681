/*
 * Both factories pass width and height through toPx and differ only in the LayoutParams class they
 * create.
 */
package com.pelroria.utillibrary.util.res;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelroria.utillibrary.util.ConvertUtils;

/**
 * 布局参数：正数按 dp 换算为 px，MATCH_PARENT/WRAP_CONTENT 原样保留。
 */
public class LayoutParamsUtils {

    private Context mContext;

    private LayoutParamsUtils(Context context) {
        mContext = context;
    }

    public static LayoutParamsUtils newInstance(Context context) {
        return new LayoutParamsUtils(context);
    }

    public LinearLayout.LayoutParams getLinearLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(toPx(width), toPx(height));
    }

    public RelativeLayout.LayoutParams getRelativeLayoutParams(int width, int height) {
        return new RelativeLayout.LayoutParams(toPx(width), toPx(height));
    }

    private int toPx(int size) {
        // MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are not positive, so they pass unchanged. At
        // density 3, 50 becomes 150 px.
        return size > 0 ? ConvertUtils.dp2px(mContext, size) : size;
    }
}
