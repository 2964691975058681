/*
 * Contract for a table view: configure it from a table model message, fill it with column names
 * and row data, attach a listener, and release it.
 */
package com.pelroria.commonlibrary.ui.view.inter.table;

import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;

import java.util.List;

/**
 * 表格中视图的接口
 */

public interface ITableView {

    void setVisibility(int visibility);

    void initConfig(TableModelMessage tableModelMessage);

    void setValue(List<String> names, List data);

    void release();

    void setOnTableViewListener(OnTableViewListener onTableViewListener);

}
