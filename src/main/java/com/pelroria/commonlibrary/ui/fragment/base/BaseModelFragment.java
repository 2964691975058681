/*
 * Forwards fragment callbacks to one engine view and to that view's extension object. Subclasses
 * create the view and call initBaseModelMessage from initDatas; until then both fields are null
 * and every forward is skipped. Activity results and permission answers reach the view, and back
 * presses go to the extension.
 */
package com.pelroria.commonlibrary.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;

/**
 * Base for fragments that host one engine view. The view sees each lifecycle callback first.
 */
public abstract class BaseModelFragment extends CommonFragment {
    protected IBaseExtend mBaseExtend;
    protected CommonModelView mCommonModelView;

    /**
     * The extension is given the activity and this fragment before any of its other callbacks can
     * run. A view that returns no extension leaves mBaseExtend null.
     */
    protected void initBaseModelMessage(CommonModelView commonModelView) {
        this.mCommonModelView = commonModelView;
        this.mBaseExtend = commonModelView.getBaseExtend();
        if (null != mBaseExtend) {
            mBaseExtend.initActivity(mContext);
            mBaseExtend.initFragment(this);
        }
    }

    @Override
    public void onStart() {
        // The view, if any, sees the callback first; super always runs, as the framework
        // requires. The same rule holds for the other lifecycle methods below.
        if (null != mCommonModelView) {
            mCommonModelView.onLifecycle(Lifecycle.onStart);
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        if (null != mCommonModelView) {
            mCommonModelView.onLifecycle(Lifecycle.onPause);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (null != mCommonModelView) {
            mCommonModelView.onLifecycle(Lifecycle.onStop);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        if (null != mCommonModelView) {
            mCommonModelView.onLifecycle(Lifecycle.onResume);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (null != mCommonModelView) {
            mCommonModelView.onLifecycle(Lifecycle.onDestroy);
        }
        super.onDestroy();
    }

    /**
     * Unchecked cast: the type is not verified here, so a mismatch raises ClassCastException where
     * the caller assigns the result.
     */
    public <T extends IBaseExtend> T getBaseExtend() {
        return (T) mBaseExtend;
    }

    public <T extends CommonModelView> T getCommonModelView() {
        return (T)mCommonModelView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Super must run first. It calls initViews, initDatas and setListener, and only initDatas
        // sets mBaseExtend, so the extension would still be null if this order were swapped.
        super.onActivityCreated(savedInstanceState);
        if (null != mBaseExtend) {
            mBaseExtend.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the lifecycle methods, super runs here before the view is told.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mCommonModelView) {
            mCommonModelView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != mCommonModelView) {
            mCommonModelView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns whatever the extension decides, or true when no extension has been registered.
     */
    public boolean onBackPressed() {
        if (null != mBaseExtend) {
            return mBaseExtend.onBackPressed();
        } else {
            return true;
        }
    }

}
