package com.pelroria.commonlibrary.ui.view.inter.titlebar;

import android.view.View;

/**
 * Title bar with left, center and right areas. The layout getters are generic on the caller's
 * side: the View is cast to whatever T the call site expects, so a wrong type fails only at
 * runtime with a ClassCastException.
 */
public interface ITitleBarView {

    /**
     * 获取左边的View
     *
     * @param <T>
     * @return
     */
    <T extends View> T getLeftLayout();

    /**
     * 获取中间的View
     *
     * @param <T>
     * @return
     */
    <T extends View> T getCenterLayout();

    /**
     * 获取右边的View
     *
     * @param <T>
     * @return
     */
    <T extends View> T getRightLayout();

    /**
     * 设置是否显示
     *
     * @param visibility
     */
    void setVisibility(int visibility);

    /**
     * 设置标题栏颜色
     *
     * @param resId
     */
    void setTitleBarColor(int resId);

    /**
     * 设置标题栏透明度
     *
     * @param alpha
     */
    void setAlpha(int alpha);

    /**
     * 设置标题
     *
     * @param title
     */
    void setTitle(CharSequence title);

    /**
     * 设置标题栏文本颜色
     *
     * @param color
     */
    void setTitleBarTextColor(int color);

    /**
     * 设置事件监听
     *
     * @param onTopbarListener
     */
    void setOnTopbarListener(OnTopBarListener onTopbarListener);

    /**
     * 设置图标显示
     *
     * @param resId
     */
    void setLeftIcon(int resId);

    /**
     * 设置图标显示
     *
     * @param resId
     */
    void setRightIcon(int resId);

    /**
     * 设置左侧的背景
     *
     * @param resId
     */
    void setLeftBgResource(int resId);

    /**
     * 设置右侧的背景
     *
     * @param resId
     */
    void setRightBgResource(int resId);

}
