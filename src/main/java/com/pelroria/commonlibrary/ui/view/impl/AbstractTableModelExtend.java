/*
 * Base for table-model extensions. init stores the context and the table view, fills the shared
 * fields of CommonModelExtend, and then runs initView, initData and setListener in that order.
 * Parsing and row-click hooks are defaults: onParseData and OnTableRowLongClick return null,
 * onBeforeParseData returns true, and the others do nothing.
 */
package com.pelroria.commonlibrary.ui.view.impl;

import android.content.Context;

import com.pelroria.commonlibrary.entity.engine.model.table.TableResultMessage;
import com.pelroria.commonlibrary.ui.view.engineview.tablemodel.TableModelView;
import com.pelroria.commonlibrary.ui.view.impl.base.CommonModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.engine.tablemodel.ITableModelExtend;

/**
 * 数据抽取规则
 */
public abstract class AbstractTableModelExtend<T> extends CommonModelExtend implements ITableModelExtend<T> {
    protected Context mContext;
    protected TableModelView mTableModelView;

    @Override
    public void init(Context context, TableModelView tableModelView) {
        this.mContext = context;
        // No table-specific fields are pulled from the view, unlike the list and multi-page bases.
        // Subclasses reach it through mTableModelView.
        this.mTableModelView = tableModelView;
        initBaseExtend(this.mTableModelView);
        initView();
        initData();
        setListener();
    }

    @Override
    public TableResultMessage onParseData(T data) {
        return null;
    }

    @Override
    public boolean onBeforeParseData(TableResultMessage tableResultMessage) {
        return true;
    }

    @Override
    public void onAfterParseData(TableResultMessage tableResultMessage) {

    }

    @Override
    public void OnTableRowClick(int position, T data) {

    }

    /**
     * The boxed Boolean return lets the default be null rather than true or false.
     */
    @Override
    public Boolean OnTableRowLongClick(int position, T data) {
        return null;
    }
}
