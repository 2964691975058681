/*
 * Declares the factories a list-style screen configuration supplies on top of the base title bar,
 * status and load dialog factories: a navigation view, pull-to-refresh header and load-more footer
 * views that share the IHeaderFooter type, and a plain TextView for the navigation dialog. Each
 * factory takes only a Context.
 */
package com.pelroria.commonlibrary.config.inter;

import android.content.Context;
import android.widget.TextView;

import com.pelroria.commonlibrary.config.inter.base.IBaseModelViewConfig;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.INavigationView;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IHeaderFooter;

public interface IListModelViewConfig extends IBaseModelViewConfig {
    /**
     * 初始化导航栏
     *
     * @param context
     *
     * @return
     */
    INavigationView initNavigationView(Context context);

    /**
     * 初始化下拉的Headview
     *
     * @param context
     *
     * @return
     */
    IHeaderFooter initPullToRefreshHeaderView(Context context);

    /**
     * 初始化上拉加载更多的footerview
     *
     * @param context
     *
     * @return
     */
    IHeaderFooter initPullToRefreshFooterView(Context context);

    /**
     * 初始化NavigationDialogView
     *
     * @param context
     *
     * @return
     */
    TextView initNavigationDialogView(Context context);
}
