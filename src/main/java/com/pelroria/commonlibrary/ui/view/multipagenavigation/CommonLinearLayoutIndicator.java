/*
 * A horizontal tab strip that builds one indicator view per PageDataMessage and keeps one tab
 * selected. setPageDataMessages stores the list and rebuilds every child through generateView.
 * Each child is either an instance of the class the message names, created through its public
 * Context-only constructor, or a CommonButtonIndicatorView. A click clears the selected state of
 * all built views through resetTabs, selects the clicked view and reports its position to the
 * OnNavigationListener. Scroll callbacks are ignored, so the selection changes only through clicks
 * and the initial selection of the first tab.
 */
package com.pelroria.commonlibrary.ui.view.multipagenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.INavigationIndicator;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.INavigationIndicatorView;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.OnNavigationListener;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class CommonLinearLayoutIndicator extends LinearLayout implements INavigationIndicator {
    private final String TAG = getClass().getName();
    private List<INavigationIndicatorView> mViews;
    private List<PageDataMessage> mPageDataMessages;
    private OnNavigationListener mOnNavigationListener;
    private int mTabCount;

    public CommonLinearLayoutIndicator(Context context, AttributeSet set) {
        super(context, set);
    }

    public CommonLinearLayoutIndicator(Context context) {
        this(context, null);
    }

    @Override
    public INavigationIndicator setPageDataMessages(List<PageDataMessage> pageDataMessages) {
        this.mPageDataMessages = pageDataMessages;
        this.mTabCount = this.mPageDataMessages.size();
        this.generateView();
        return this;
    }

    @Override
    public PageDataMessage getPageDataMessage(int position) {
        // The list is read only when EmptyUtils reports it as not empty, otherwise null is
        // returned; an out-of-range position still throws.
        if (EmptyUtils.isNotEmpty(mPageDataMessages)) {
            return mPageDataMessages.get(position);
        }
        return null;
    }

    @Override
    public List<PageDataMessage> getPageDataMessage() {
        return mPageDataMessages;
    }

    @Override
    public INavigationIndicator updateMessage(int position, PageDataMessage pageDataMessage) {
        try {
            // The stored list must be mutable and hold the position. If set throws, the exception
            // is only logged and the view in the next line is not updated.
            this.mPageDataMessages.set(position, pageDataMessage);
            this.mViews.get(position).setPageDataMessage(pageDataMessage);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return this;
    }

    @Override
    public INavigationIndicator onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Does nothing, because this strip changes its selection only on clicks.
        return this;
    }

    @Override
    public INavigationIndicator setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.mOnNavigationListener = onNavigationListener;
        return this;
    }


    /**
     * 初始化所有的view，并且设置点击监听
     */
    private void generateView() {
        // Removing the old children first stops repeated setPageDataMessages calls from stacking
        // tabs.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        int count = mPageDataMessages.size();
        // The weight sum equals the tab count, and the default button gives itself weight 1, so
        // with 4 default buttons each one gets a quarter of the width.
        setWeightSum(count);
        mViews = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            try {
                // The click listener captures this copy because the loop variable cannot be used
                // inside it.
                final int position = i;

                final PageDataMessage pageDataMessage = mPageDataMessages.get(i);
                Constructor constructor = null;
                if (pageDataMessage.getIndicatorViewClass() != null) {
                    // getConstructor needs a public constructor that takes only a Context. Without
                    // one it throws, and the catch below skips this tab.
                    constructor = pageDataMessage.getIndicatorViewClass().getConstructor(Context.class);
                }

                INavigationIndicatorView indicatorView = null;

                if (constructor != null) {
                    // The class must implement INavigationIndicatorView and also be a View,
                    // because addView casts it below.
                    indicatorView = (INavigationIndicatorView) constructor.newInstance(getContext());
                } else {
                    indicatorView = new CommonButtonIndicatorView(getContext());
                }

                indicatorView.setPageDataMessage(pageDataMessage);

                final INavigationIndicatorView finalIndicatorView = indicatorView;
                indicatorView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every tab and then selecting the clicked one leaves one tab
                        // selected before the listener hears of the click.
                        resetTabs();
                        finalIndicatorView.setSelected(true);
                        if (mOnNavigationListener != null) {
                            mOnNavigationListener.onNavigationClick(position);
                        }
                    }
                });
                // The first tab starts out selected, matching the first page.
                if (i == 0) {
                    indicatorView.setSelected(true);
                }

                addView((View) indicatorView);
                mViews.add(indicatorView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置选中状态
     */
    private void resetTabs() {
        try {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setSelected(false);
            }
        } catch (Exception e) {

        }
    }
}
