/*
 * Hosts a ModelBaseView screen with the same setup order as the list screen, reading its data from
 * the launching intent. On Android 5.0 and above it first switches WebView to whole-document
 * drawing.
 */
package com.pelroria.commonlibrary.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.ui.activity.base.BaseModelActivity;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;

/**
 * ******************(^_^)***********************<br>
 * 类描述：model界面<br>
 * ******************(^_^)***********************
 */
public class ModelActivity extends BaseModelActivity {

    protected ModelBaseView mModelBaseView;
    protected ModelMessage mModelMessage;

    @Override
    protected void setView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android5.0以上开启webview完整文档绘制
            // This switch only takes effect if it runs before any WebView in the process is
            // created, so it comes before ModelBaseView is built.
            WebView.enableSlowWholeDocumentDraw();
        }
        mModelBaseView = new ModelBaseView(mContext);
        initFullScreenState(mModelBaseView);//在setContentView之前
        // This returns the same intent that CommonActivity.onCreate() already stored in mIntent,
        // since that ran before setView.
        mModelBaseView.initData(getIntent());//设置数据
        mModelMessage = mModelBaseView.getModelMessage();//必须要在InitData后面
        addContentView(mModelBaseView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//必须要放在InitData后面
    }

    @Override
    protected void initView() {
        initBaseModelMessage(mModelMessage, mModelBaseView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


}
