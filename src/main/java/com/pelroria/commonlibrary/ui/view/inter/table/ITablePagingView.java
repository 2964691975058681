package com.pelroria.commonlibrary.ui.view.inter.table;

/**
 * Paging controls for a table; the current page is set as an Integer, the maximum as a Long.
 */
public interface ITablePagingView {

    /**
     * 设置分页监听事件
     *
     * @param onTablePagingListener
     */
    void setOnTablePagingListener(OnTablePagingListener onTablePagingListener);

    /**
     * 设置当前分页
     *
     * @param nowPageNumber
     */
    void setNowPageNumber(Integer nowPageNumber);

    /**
     * 设置分页最大
     *
     * @param maxPageNumber
     */
    void setMaxPageNumber(Long maxPageNumber);

    /**
     * 获取分页最大
     */
    Long getMaxPageNumber();

}
