package com.pelroria.commonlibrary.ui.view.inter.reload;

import android.view.View;

import com.pelroria.commonlibrary.entity.engine.ReloadType;

/**
 * 重新加载的回调
 */
public interface OnReloadListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v          The view that was clicked.
     * @param reloadType 加载方式
     */
    void onClick(View v, ReloadType reloadType);

}
