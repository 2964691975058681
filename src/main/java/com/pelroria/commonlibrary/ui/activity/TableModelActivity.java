/*
 * Hosts a TableModelView with the same setup order as the other model screens: window flags from
 * the view's message first, then intent data, then the view is attached to fill the window.
 * initView hands both to BaseModelActivity.
 */
package com.pelroria.commonlibrary.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.ui.activity.base.BaseModelActivity;
import com.pelroria.commonlibrary.ui.view.engineview.tablemodel.TableModelView;

/**
 * 类描述：表格界面
 */
public class TableModelActivity extends BaseModelActivity {

    /**
     * Private, unlike the list and model screens, so subclasses reach the view through
     * getCommonModelView.
     */
    private TableModelView mTableModelView;
    private TableModelMessage mTableModelMessage;

    @Override
    protected void setView(Bundle savedInstanceState) {
        mTableModelView = new TableModelView(mContext);
        initFullScreenState(mTableModelView);//在setContentView之前
        mTableModelView.initData(mIntent);//设置数据
        mTableModelMessage = mTableModelView.getTableModelMessage();//设置消息
        addContentView(mTableModelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initView() {
        initBaseModelMessage(mTableModelMessage, mTableModelView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
