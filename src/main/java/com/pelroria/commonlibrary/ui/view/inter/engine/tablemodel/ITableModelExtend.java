/*
 * Adds table-view hooks typed by the response type T. The view is bound with its context, T is
 * parsed into a TableResultMessage, and a before/after pair surrounds the parse. Row clicks report
 * the row index and T.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.tablemodel;

import android.content.Context;

import com.pelroria.commonlibrary.entity.engine.model.table.TableResultMessage;
import com.pelroria.commonlibrary.ui.view.engineview.tablemodel.TableModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;

public interface ITableModelExtend<T> extends IBaseExtend {

    void init(Context context, TableModelView tableModelView);

    boolean onBeforeParseData(TableResultMessage tableResultMessage);

    TableResultMessage onParseData(T t);

    void onAfterParseData(TableResultMessage tableResultMessage);

    void OnTableRowClick(int row, T t);

    /**
     * Returns a boxed Boolean, so null is possible besides true and false.
     */
    Boolean OnTableRowLongClick(int row, T t);
}
