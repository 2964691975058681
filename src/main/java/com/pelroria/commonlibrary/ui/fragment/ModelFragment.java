/*
 * Hosts a ModelBaseView and hands it the fragment's arguments as Intent extras. It then reads the
 * view's model message and registers the view with the base class, so lifecycle and result
 * callbacks reach it.
 */
package com.pelroria.commonlibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.ui.fragment.base.BaseModelFragment;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;

public class ModelFragment extends BaseModelFragment {
    protected ModelBaseView mModelBaseView;
    protected ModelMessage mModelMessage;

    @Override
    protected View setView(ViewGroup container) {
        mModelBaseView = new ModelBaseView(mContext);
        // Unlike the sibling fragments, no layout params are set here, so sizing is left to the
        // view and its container.
        return mModelBaseView;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = new Intent();
        if(null != mBundle) {
            intent.putExtras(mBundle);
        }
        mModelBaseView.initData(intent);
    }

    @Override
    protected void initDatas() {
        mModelMessage = mModelBaseView.getModelMessage();
        initBaseModelMessage(mModelBaseView);
    }

    @Override
    protected void setListener() {

    }
}
