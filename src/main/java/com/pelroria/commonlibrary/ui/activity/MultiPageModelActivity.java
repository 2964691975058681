/*
 * Hosts a MultiPageModelView. setView creates the view, applies window flags from its message
 * while no content is attached, loads the intent data, then attaches the view full-size. initView
 * passes the message and view to BaseModelActivity for tinting and event forwarding.
 */
package com.pelroria.commonlibrary.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.multipage.MultiPageMessage;
import com.pelroria.commonlibrary.ui.activity.base.BaseModelActivity;
import com.pelroria.commonlibrary.ui.view.engineview.multipagemodel.MultiPageModelView;

/**
 * ******************(^_^)***********************
 * 类描述：多页面界面<br>
 * ******************(^_^)***********************
 */
public class MultiPageModelActivity extends BaseModelActivity {

    private MultiPageModelView mMultiPageModelView;
    private MultiPageMessage mMultiPageMessage;

    @Override
    protected void setView(Bundle savedInstanceState) {
        mMultiPageModelView = new MultiPageModelView(mContext);
        initFullScreenState(mMultiPageModelView);//在setContentView之前
        mMultiPageModelView.initData(mIntent);//设置数据
        // initView, which runs after setView, passes this field on; if it is null, the tint
        // defaults set by CommonActivity stay in place.
        mMultiPageMessage = mMultiPageModelView.getMultiPageMessage();//设置消息
        addContentView(mMultiPageModelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initView() {
        initBaseModelMessage(mMultiPageMessage, mMultiPageModelView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
