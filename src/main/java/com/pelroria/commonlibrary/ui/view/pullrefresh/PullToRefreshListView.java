package com.pelroria.commonlibrary.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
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
        return isAtTop(this);
    }

    @Override
    public boolean isPullUp() {
        return isAtBottom(this);
    }

    /** Empty, or scrolled to the very top. */
    static boolean isAtTop(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        View firstChild = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && firstChild != null && firstChild.getTop() >= list.getPaddingTop();
    }

    /** Empty, or scrolled to the very bottom. */
    static boolean isAtBottom(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        View lastChild = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
        return list.getLastVisiblePosition() == list.getCount() - 1 && lastChild != null
                && lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
