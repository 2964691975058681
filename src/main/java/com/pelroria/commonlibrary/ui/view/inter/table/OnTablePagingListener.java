package com.pelroria.commonlibrary.ui.view.inter.table;

/**
 * 分页监听的事件
 */
public interface OnTablePagingListener {

    //下一页
    void nextPage();

    //上一页
    void previousPage();

    //首页
    void homePage();

    //尾页
    void finalPage();

    //跳转制定页
    void jumpPage(int pageNumber);

}
