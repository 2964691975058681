/*
 * Horizontal scroll view that reports each scroll-position change to one optional listener,
 * passing itself and the new left and top offsets.
 */
package com.pelroria.commonlibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private onScrollChangeListener onScrollChangeListener;

    public void setOnScrollChangeListener(onScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback is skipped when no listener is set. The old offsets are not passed on, so a
        // listener that needs the scroll delta must track the previous position itself.
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(this, l, t);
        }
    }

    /**
     * Only one listener is kept; each setter call replaces the previous one.
     */
    public interface onScrollChangeListener {
        public void onScrollChanged(HorizontalScrollView scrollView, int l, int t);
    }
}
