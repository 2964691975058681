/*
 * Hosts a MultiPageModelView that fills its parent. setView builds it, initViews passes it the
 * fragment's arguments inside a fresh Intent, and initDatas reads its multi-page message and
 * registers the view with the base class.
 */
package com.pelroria.commonlibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.multipage.MultiPageMessage;
import com.pelroria.commonlibrary.ui.fragment.base.BaseModelFragment;
import com.pelroria.commonlibrary.ui.view.engineview.multipagemodel.MultiPageModelView;

public class MultiPageModelFragment extends BaseModelFragment {
    /**
     * Both fields are private, so subclasses reach the view only through getCommonModelView, and
     * only after initDatas has registered it.
     */
    private MultiPageModelView mMultiPageModelView;
    private MultiPageMessage mMultiPageMessage;

    @Override
    protected View setView(ViewGroup container) {
        mMultiPageModelView = new MultiPageModelView(mContext);
        mMultiPageModelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mMultiPageModelView;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = new Intent();
        // A null argument bundle leaves the Intent with no extras.
        if(null != mBundle) {
            intent.putExtras(mBundle);
        }
        mMultiPageModelView.initData(intent);
    }

    @Override
    protected void initDatas() {
        mMultiPageMessage = mMultiPageModelView.getMultiPageMessage();
        initBaseModelMessage(mMultiPageModelView);
    }

    @Override
    protected void setListener() {

    }
}
