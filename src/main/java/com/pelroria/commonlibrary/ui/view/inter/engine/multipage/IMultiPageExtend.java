/*
 * Adds hooks for a paged view whose pages come from a list of T. Before each page's layout is set,
 * the hook may return a different layout id for that item. Afterwards it gets the page view and
 * its position. It also receives pager selection, scroll and state changes and fragment switches.
 * A before/after pair surrounds a successful response carrying the whole List<T>.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.multipage;

import android.content.Context;

import com.pelroria.commonlibrary.entity.engine.model.multipage.DynamicPageDataMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.multipagemodel.MultiPageModelView;
import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;

import java.util.List;

public interface IMultiPageExtend<T> extends IBaseExtend {

    void init(Context context, MultiPageModelView multiPageModelView);

    /**
     * Returns an Integer, so an implementation can hand back the given layout or a different one.
     */
    Integer onBeforeSetLayout(Integer layout, T t, DynamicPageDataMessage pageDataMessage);

    /**
     * Gives the built page as an IPageDataView, so hooks can find child views by id.
     */
    void onAfterSetLayout(Integer layout, T t, IPageDataView iPageDataView, int position);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void switchoverFragment(int position);

    /**
     * Success carries the whole List<T> of page items, not a single T.
     */
    boolean onBeforeRequestSuccess(BaseRequestMsg baseRequestMsg, String url, int requestId, String message, List<T> t);

    void onAfterRequestSuccess(BaseRequestMsg baseRequestMsg, String url, int requestId, String message, List<T> t);

}
