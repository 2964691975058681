/*
 * Converts between dp and px with the display density, rounding half up by adding 0.5 before the
 * int cast.
 */
package com.pelroria.utillibrary.util;

import android.content.Context;

/**
 * 单位转换
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        // At density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, cast to 21 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
