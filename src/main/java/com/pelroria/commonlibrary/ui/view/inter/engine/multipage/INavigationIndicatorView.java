/*
 * Defines one item view of a navigation indicator: its page message, its selected state and a
 * click listener.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.multipage;

import android.view.View;

import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;

/**
 * Description : 导航指示器的选项View
 */
public interface INavigationIndicatorView {

    /**
     * Returns the item itself so calls can be chained.
     */
    INavigationIndicatorView setPageDataMessage(PageDataMessage pageDataMessage);

    void setSelected(boolean selected);

    void setOnClickListener(View.OnClickListener l);
}
