/*
 * Adds list-view hooks typed by the item type T to the base extension. They cover binding to the
 * list view and a before/parse/after pass over received items. They also cover pull-down refresh
 * and load-more, per-position item data, and item clicks that pass the item itself.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.listmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;

import java.util.List;

public interface IListModelExtend<T> extends IBaseExtend {

    boolean init(Context context, ListModelBaseView listModelBaseView);

    boolean onBeforeParseData(List<T> data);

    /**
     * Returns a raw List built from one item.
     */
    List onParseData(T t);

    /**
     * The refresh flag tells a fresh load from an appended page.
     */
    void onAfterParseData(boolean refresh, List<T> data);

    boolean onLoadingMore();

    boolean onDownPullRefresh();

    Object interceptGetItemData(int position);

    void onItemClick(AdapterView<?> parent, View view, int position, long id, T t);

    Boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id, T t);

    /**
     * isFirst marks the initial load, as opposed to a later request.
     */
    boolean exec(boolean isFirst, BaseRequestMsg baseRequestMsg);
}
