/*
 * Base for multi-page extensions, whose results arrive as lists of T. init stores the context and
 * the multi-page view, along with that view's page message, content container and navigation
 * indicator. It then fills the shared fields of CommonModelExtend and runs initView, initData and
 * setListener. Each paging, request and layout hook is a default: onBeforeRequestSuccess returns
 * true, onBeforeSetLayout returns null, and the rest do nothing.
 */
package com.pelroria.commonlibrary.ui.view.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.pelroria.commonlibrary.entity.engine.model.multipage.DynamicPageDataMessage;
import com.pelroria.commonlibrary.entity.engine.model.multipage.MultiPageMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.multipagemodel.MultiPageModelView;
import com.pelroria.commonlibrary.ui.view.impl.base.CommonModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.IMultiPageExtend;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.INavigationIndicator;

import java.util.List;

public abstract class AbstractMultiPageExtend<T> extends CommonModelExtend implements IMultiPageExtend<T> {
    protected Context mContext;
    protected MultiPageModelView mMultiPageModelView;
    protected MultiPageMessage mMultiPageMessage;
    protected INavigationIndicator mNavigationIndicator;
    protected ViewGroup mContentViewGroup;

    @Override
    public void init(Context context, MultiPageModelView modelView) {
        this.mContext = context;
        this.mMultiPageModelView = modelView;
        // These three fields are taken from the view before initBaseExtend and the hooks, so
        // initView can already reach the content container and the indicator.
        this.mMultiPageMessage = this.mMultiPageModelView.getMultiPageMessage();
        this.mContentViewGroup = this.mMultiPageModelView.getContentViewGroup();
        this.mNavigationIndicator = this.mMultiPageModelView.getNavigationIndicator();
        // Fills the shared fields from the same view. The hooks that follow depend on them for
        // helpers such as getView and setTitle.
        initBaseExtend(this.mMultiPageModelView);
        initView();
        initData();
        setListener();
    }

    @Override
    public boolean onBeforeRequestSuccess(BaseRequestMsg baseRequestMessage, String requestUrl, int requestId, String message, List<T> result) {
        return true;
    }

    @Override
    public void onAfterRequestSuccess(BaseRequestMsg baseRequestMessage, String requestUrl, int requestId, String message, List<T> result) {

    }

    /**
     * The page-change hooks below have empty bodies, so a subclass that needs paging behaviour
     * must override them.
     */
    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void switchoverFragment(int index) {

    }

    /**
     * Returns a boxed Integer so the default can be null, which is distinct from any real layout
     * id.
     */
    @Override
    public Integer onBeforeSetLayout(Integer layoutId, T data, DynamicPageDataMessage dynamicPageDataMessage) {
        return null;
    }

    @Override
    public void onAfterSetLayout(Integer layoutId, T data, IPageDataView dataView, int position) {

    }
}
