/*
 * Reports single and double clicks on a navigation indicator item by position.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.multipage;

/**
 * Description :NavigationIndicator的事件监听
 */
public interface OnNavigationListener {

    void onNavigationClick(int position);

    void onNavigationDoubleClick(int position);
}
