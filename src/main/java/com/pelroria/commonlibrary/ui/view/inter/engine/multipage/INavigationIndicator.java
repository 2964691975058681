/*
 * Describes a navigation indicator for a paged view, built from a list of page messages. The
 * setters and updates return the indicator so calls can be chained. The pager's scroll position is
 * forwarded to it, and a listener receives item clicks.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.multipage;

import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;

import java.util.List;

/**
 * Description : 导航指示器
 */
public interface INavigationIndicator {

    INavigationIndicator setOnNavigationListener(OnNavigationListener onNavigationListener);

    INavigationIndicator setPageDataMessages(List<PageDataMessage> pageDataMessages);

    List<PageDataMessage> getPageDataMessage();

    /**
     * Looks up the message for one position, alongside the list-returning overload.
     */
    PageDataMessage getPageDataMessage(int position);

    INavigationIndicator onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Replaces the message at one position and returns the indicator for chaining.
     */
    INavigationIndicator updateMessage(int position, PageDataMessage pageDataMessage);
}
