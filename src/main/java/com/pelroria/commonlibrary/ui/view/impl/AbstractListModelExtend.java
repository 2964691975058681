/*
 * Base for list-page extensions. init takes the data list, adapter, pull-to-refresh layout and
 * list message from the list view and stores them in protected fields. It then fills the shared
 * fields of CommonModelExtend and runs the initView, initData and setListener hooks, in that
 * order. The other hooks are no-op defaults for subclasses to override: the boolean ones return
 * true, and onParseData, onItemLongClick and interceptGetItemData return null.
 */
package com.pelroria.commonlibrary.ui.view.impl;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelroria.commonlibrary.adapter.base.IAdapter;
import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;
import com.pelroria.commonlibrary.ui.view.impl.base.CommonModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.IListModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullToRefLayout;

import java.util.List;

public abstract class AbstractListModelExtend<T> extends CommonModelExtend implements IListModelExtend<T> {
    protected IAdapter mAdapter;
    protected Context mContext;
    protected ListModelMsg mListModelMessage;
    protected IPullToRefLayout mPullToRefLayout;
    protected ListModelBaseView mListModelBaseView;
    /**
     * Holds the list reference returned by the view's getDatas at init time. It is not refreshed
     * if the view later swaps in a different list.
     */
    protected List<T> mDatas;

    @Override
    public boolean init(Context context, ListModelBaseView baseView) {
        this.mContext = context;
        this.mListModelBaseView = baseView;
        // The view-specific fields are read before initBaseExtend and the hooks run, so initView,
        // initData and setListener can already use them. baseView must be non-null because it is
        // dereferenced straight away.
        this.mDatas = this.mListModelBaseView.getDatas();
        this.mAdapter = this.mListModelBaseView.getAdapter();
        this.mPullToRefLayout = this.mListModelBaseView.getPullToRefLayout();
        this.mListModelMessage = this.mListModelBaseView.getListModelMessage();
        // Fills the shared fields (intent, load dialog, title bar, factories and so on) from the
        // same view, which lets the hooks below call helpers such as setTitle and showToast.
        initBaseExtend(this.mListModelBaseView);
        initView();
        initData();
        setListener();
        // Always returns true once every step has run without throwing.
        return true;
    }

    /**
     *
     * @param isFirst true for the first page, false for the next one
     * @param requestMsg
     * @return 返回true则进行默认的数据处理
     */
    @Override
    public boolean exec(boolean isFirst, BaseRequestMsg requestMsg) {
        return true;
    }

    @Override
    public boolean onDownPullRefresh() {
        return true;
    }

    @Override
    public boolean onLoadingMore() {
        return true;
    }

    @Override
    public boolean onBeforeParseData(List<T> datas) {
        return true;
    }

    @Override
    public List onParseData(T data) {
        return null;
    }

    @Override
    public void onAfterParseData(boolean refresh, List<T> data) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, T data) {

    }

    /**
     * The boxed Boolean return gives a third value: the default null is neither true nor false.
     */
    @Override
    public Boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id, T data) {
        return null;
    }

    @Override
    public Object interceptGetItemData(int position) {
        return null;
    }

}
