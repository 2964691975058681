/*
 * Shows a list screen built by ListModelBaseView. setView creates the view, applies the window
 * flags its message asks for, fills it from the launching intent and attaches it full-size.
 * initView then passes the message and view to BaseModelActivity, which sets up tinting and
 * forwarding. start launches the screen with a model type.
 */
package com.pelroria.commonlibrary.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.ui.activity.base.BaseModelActivity;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;
import com.pelroria.commonlibrary.util.ActivityUtils;

/**
 * ******************(^_^)***********************<br>
 * 类描述：列表界面<br>
 * ******************(^_^)***********************
 */
public class ListModelActivity extends BaseModelActivity {

    protected ListModelBaseView mListModelBaseView;
    protected ListModelMsg mListModelMessage;

    @Override
    protected void setView(Bundle savedInstanceState) {
        mListModelBaseView = new ListModelBaseView(mContext);
        // requestWindowFeature is rejected once content has been added, so the flags must be
        // chosen before the view is attached.
        initFullScreenState(mListModelBaseView);//在setContentView之前
        mListModelBaseView.initData(mIntent);//设置数据
        mListModelMessage = mListModelBaseView.getListModelMessage();//设置消息
        addContentView(mListModelBaseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//必须要放在InitData后面
    }

    @Override
    protected void initView() {
        initBaseModelMessage(mListModelMessage, mListModelBaseView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Boxes modelType and stores it as the CommonModelView.FILENAMEMODE extra of the intent that
     * starts this activity from context.
     */
    public static void start(Context context, int modelType) {
        ActivityUtils.init(context, ListModelActivity.class).putIntent(CommonModelView.FILENAMEMODE, Integer.valueOf(modelType)).start();
    }


}
