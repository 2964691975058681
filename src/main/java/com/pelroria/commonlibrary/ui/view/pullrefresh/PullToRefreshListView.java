package com.pelroria.commonlibrary.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullable;

/**
 * 可下拉刷新、上拉加载的列表. It can be pulled down when it is empty or scrolled to the very top,
 * and pulled up when it is empty or scrolled to the very bottom.
 */
public class PullToRefreshListView extends ListView implements IPullable {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View firstChild = getChildAt(0);
        return getFirstVisiblePosition() == 0 && firstChild != null && firstChild.getTop() >= getPaddingTop();
    }

    @Override
    public boolean isPullUp() {
        if (getCount() == 0) {
            return true;
        }
        View lastChild = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && lastChild != null
                && lastChild.getBottom() <= getHeight() - getPaddingBottom();
    }
}
