/*
 * Contract for a paged list loader: execFirst starts over, execNext moves to the next page, and
 * exec sends a request as given.
 */
package com.pelroria.commonlibrary.request;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;

public interface IRequest {


    void execFirst( BaseRequestMsg requestMsg);
    void execNext( BaseRequestMsg requestMsg);
    void exec( BaseRequestMsg requestMsg);

    /**
     * 设置以前的数据是否为清除
     * @param isClear
     */
    void setIsClear(boolean isClear);

    /**
     * In CommonRequestUtil, the page value that execFirst writes for non-SQLite requests.
     */
    void setFirstPage(int mFirstPage);

    void setListModelBaseView(ListModelBaseView listModelBaseView);

    /**
     * 是否是第一次添加数据
     */
    void setFirstJoin(boolean mIsFirstJoin);

}
