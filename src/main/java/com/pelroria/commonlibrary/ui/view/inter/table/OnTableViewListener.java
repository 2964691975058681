/*
 * Receives row clicks, row long clicks, and whether showing the table succeeded or failed with a
 * tip.
 */
package com.pelroria.commonlibrary.ui.view.inter.table;

/**
 * 表格事件的监听
 */
public interface OnTableViewListener {

    void OnTableRowClick(int position, Object value);

    Boolean OnTableRowLongClick(int position, Object value);

    void onTableShowSuccess();

    void onTableShowFeated(String tip);
}
