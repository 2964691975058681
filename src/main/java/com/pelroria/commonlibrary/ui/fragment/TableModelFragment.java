/*
 * Hosts a TableModelView sized to fill its parent, in the same sequence as the other engine
 * fragments: build the view, pass it the arguments as Intent extras, read its table message, then
 * register it with the base class.
 */
package com.pelroria.commonlibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.ui.fragment.base.BaseModelFragment;
import com.pelroria.commonlibrary.ui.view.engineview.tablemodel.TableModelView;

public class TableModelFragment extends BaseModelFragment {
    private TableModelView tableModelView;
    private TableModelMessage tableModelMessage;

    @Override
    protected View setView(ViewGroup container) {
        tableModelView = new TableModelView(mContext);
        tableModelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tableModelView;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = new Intent();
        if(null != mBundle) {
            intent.putExtras(mBundle);
        }
        // Must run before initDatas reads the message; CommonFragment.onActivityCreated keeps that
        // order.
        tableModelView.initData(intent);
    }

    @Override
    protected void initDatas() {
        tableModelMessage = tableModelView.getTableModelMessage();
        // From here on, lifecycle callbacks and activity results are forwarded to the view.
        initBaseModelMessage(tableModelView);
    }

    @Override
    protected void setListener() {

    }
}
