package com.pelroria.commonlibrary.ui.view.inter.titlebar;

import android.view.View;

/**
 * 标题栏事件监听
 */

public interface OnTopBarListener {
    /**
     * 左侧的事件
     * @param v
     */
    boolean onLeftLayoutClick(View v);

    /**
     * 右侧的事件
     * @param v
     */
    void onRightLayoutClick(View v);

    /**
     * 中间部分的事件
     * @param v
     */
    void onCenterLayoutClick(View v);
}
