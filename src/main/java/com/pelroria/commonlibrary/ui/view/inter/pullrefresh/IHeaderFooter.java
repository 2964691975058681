/*
 * Defines the header or footer of a pull-to-refresh layout. It is measured and laid out like a
 * view, then moved through init, release, loading, and succeed or failed states, each with a
 * message to show.
 */
package com.pelroria.commonlibrary.ui.view.inter.pullrefresh;

import android.view.ViewGroup;

public interface IHeaderFooter {

    void setVisibility(int visibility);

    void init(String setMessage);

    int getMeasuredHeight();

    int getMeasuredWidth();

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void layout(int left, int top, int right, int bottom);

    void release(String releaseMessage);

    void loading(String loadingMessage);

    void loadSucceed(String succeedMessage);

    void loadFailed(String failMessage);
}
