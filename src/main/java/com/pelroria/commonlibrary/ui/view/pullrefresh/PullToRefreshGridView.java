package com.pelroria.commonlibrary.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullable;

/**
 * 可下拉刷新、上拉加载的网格. It can be pulled down when it is empty or scrolled to the very top,
 * and pulled up when it is empty or scrolled to the very bottom.
 */
public class PullToRefreshGridView extends GridView implements IPullable {

    public PullToRefreshGridView(Context context) {
        this(context, null);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPullDown() {
        return PullToRefreshListView.isAtTop(this);
    }

    @Override
    public boolean isPullUp() {
        return PullToRefreshListView.isAtBottom(this);
    }
}
