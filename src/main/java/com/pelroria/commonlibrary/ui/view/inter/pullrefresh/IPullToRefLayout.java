/*
 * Defines a pull-to-refresh container wrapping a main view. The state constants run from INIT (0)
 * to DONE (5). SUCCEED (0) and FAIL (1) reuse the values of INIT and RELEASE_TO_REFRESH, so they
 * form a separate result code for refreshFinish and loadmoreFinish rather than a state. Comparing
 * a result against the state constants would therefore match by number: a FAIL result equals
 * RELEASE_TO_REFRESH.
 */
package com.pelroria.commonlibrary.ui.view.inter.pullrefresh;

import android.view.View;

import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;

public interface IPullToRefLayout {
    /**
     * 初始状态
     */
    public final static int INIT = 0;
    /**
     * 释放刷新
     */
    public final static int RELEASE_TO_REFRESH = 1;
    /**
     * 正在刷新
     */
    public final static int REFRESHING = 2;
    /**
     * 释放加载
     */
    public final static int RELEASE_TO_LOAD = 3;
    /**
     * 正在加载
     */
    public final static int LOADING = 4;
    /**
     * 操作完毕
     */
    public final static int DONE = 5;
    /**
     * 加载成功
     */
    public final static int SUCCEED = 0;
    /**
     * 加载失败
     */
    public final static int FAIL = 1;

    <T extends View> T getMainView();

    /**
     * Receives the list model configuration for the layout.
     */
    void setListModelMsg(ListModelMsg listModelMsg);

    /**
     * Selects which header/footer implementation to use by a type string.
     */
    void setHeaderFooterType(String type);

    void setVisibility(int visibility);

    void showHeader();

    /**
     * 刷新加载完毕
     *
     * @param refreshResult
     * @param message
     */
    void refreshFinish(int refreshResult, String message);

    /**
     * 加载完毕
     *
     * @param refreshResult
     * @param message
     */
    void loadmoreFinish(int refreshResult, String message);
}
