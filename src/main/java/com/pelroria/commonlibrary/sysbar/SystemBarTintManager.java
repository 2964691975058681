package com.pelroria.commonlibrary.sysbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the status bar and the navigation bar of an Activity. A coloured View the size of each bar
 * is laid over the decor view; it is made only when the window draws under that bar (the
 * translucent flag is set) and the bar exists, and it shows only while its tint is enabled.
 */
public class SystemBarTintManager {
    /**
     * 默认的着色颜色
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    private View mStatusBarTintView;
    private View mNavBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int flags = activity.getWindow().getAttributes().flags;
        Resources res = activity.getResources();
        int statusBarHeight = getSystemDimen(res, "status_bar_height");
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0 && statusBarHeight > 0) {
            mStatusBarTintView = addTintView(activity, decorView, statusBarHeight, Gravity.TOP);
        }
        int navBarHeight = hasNavigationBar(res) ? getSystemDimen(res, "navigation_bar_height") : 0;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0 && navBarHeight > 0) {
            mNavBarTintView = addTintView(activity, decorView, navBarHeight, Gravity.BOTTOM);
        }
    }

    private View addTintView(Activity activity, ViewGroup decorView, int height, int gravity) {
        View tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        tintView.setLayoutParams(params);
        tintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
        return tintView;
    }

    private static int getSystemDimen(Resources res, String name) {
        int resId = res.getIdentifier(name, "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    private static boolean hasNavigationBar(Resources res) {
        int resId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return resId > 0 && res.getBoolean(resId);
    }

    /**
     * 是否显示状态栏着色
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示导航栏着色
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        if (mNavBarTintView != null) {
            mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置状态栏着色的颜色资源
     */
    public void setStatusBarTintResource(int colorResId) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundResource(colorResId);
        }
    }
}
