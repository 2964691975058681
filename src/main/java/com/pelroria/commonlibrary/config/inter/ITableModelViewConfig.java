/*
 * Adds two factories to the base view configuration for table screens: one builds the table view
 * and one builds its paging view, each created from a Context alone.
 */
package com.pelroria.commonlibrary.config.inter;

import android.content.Context;

import com.pelroria.commonlibrary.config.inter.base.IBaseModelViewConfig;
import com.pelroria.commonlibrary.ui.view.inter.table.ITablePagingView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITableView;

public interface ITableModelViewConfig extends IBaseModelViewConfig {
    /**
     * 初始化TableView
     *
     * @param context
     *
     * @return
     */
    ITableView initTableView(Context context);

    /**
     * 初始化TablePagingView
     *
     * @param context
     *
     * @return
     */
    ITablePagingView initTablePagingView(Context context);
}
