/*
 * Hosts a ListModelBaseView that fills its parent. setView builds the view, and initViews passes
 * the fragment's arguments to it inside an Intent. initDatas then reads its list message and
 * registers the view with the base class.
 */
package com.pelroria.commonlibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.ui.fragment.base.BaseModelFragment;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;

public class ListModelFragment extends BaseModelFragment {
    protected ListModelBaseView mListModelBaseView;
    protected ListModelMsg mListModelMessage;
    @Override
    protected View setView(ViewGroup container) {
        mListModelBaseView = new ListModelBaseView(mContext);
        mListModelBaseView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mListModelBaseView;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = new Intent();
        // Without arguments the view still gets an Intent, just one with no extras, never null.
        if(null != mBundle) {
            intent.putExtras(mBundle);
        }
        mListModelBaseView.initData(intent);
    }

    @Override
    protected void initDatas() {
        // Read only after initData has run, because CommonFragment always calls initViews before
        // initDatas.
        mListModelMessage = mListModelBaseView.getListModelMessage();
        initBaseModelMessage(mListModelBaseView);
    }

    @Override
    protected void setListener() {

    }
}
