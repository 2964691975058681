/*
 * Common factories that every model view configuration provides, each building one UI piece from a
 * Context: a title bar, a reload or status view, and a load dialog.
 */
package com.pelroria.commonlibrary.config.inter.base;

import android.content.Context;

import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;

public interface IBaseModelViewConfig {

    ITitleBarView initTitleBarView(Context context);

    IReloadView initStatusView(Context context);

    ILoadDialog initLoadDialog(Context context);
}
