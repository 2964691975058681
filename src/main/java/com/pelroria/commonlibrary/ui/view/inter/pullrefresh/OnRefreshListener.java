/*
 * Receives the pull-down refresh and load-more requests of a pull-to-refresh layout.
 */
package com.pelroria.commonlibrary.ui.view.inter.pullrefresh;

public interface OnRefreshListener {

    void onDownPullRefresh();

    void onLoadingMore();
}
