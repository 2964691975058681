/*
 * Shared base for all model extensions. It implements every IBaseExtend callback with a default:
 * boolean hooks return true, boxed Boolean hooks return null, and the rest do nothing.
 * initBaseExtend copies the intent, load dialog, reload view, title bar, event and verify
 * factories and broadcast helper out of a CommonModelView into protected fields. initActivity and
 * initFragment record the host separately. Helper methods then act through those fields. Most of
 * them check for a missing host or view first, but showLoadDialog and dismissDialog do not.
 */
package com.pelroria.commonlibrary.ui.view.impl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.entity.engine.event.BroadCastMessage;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;
import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.util.BroadCastUtils;
import com.pelroria.commonlibrary.util.DialogUtil;
import com.pelroria.commonlibrary.util.engine.EventFactory;
import com.pelroria.commonlibrary.util.engine.VerifyFactory;
import com.pelroria.utillibrary.util.ToastUtils;

import java.util.List;

public abstract class CommonModelExtend implements IBaseExtend {
    /**
     * Set only by initModelMessage. The subclass init methods never assign it.
     */
    protected BaseModelMsg baseModelessage;
    protected final String FILENAMEMODEL = "FILENAMEMODEL";
    protected final String TITLENAMEMODEL = "TITLENAMEMODEL";
    /**
     * These three values match Android's Activity.RESULT_CANCELED (0), RESULT_OK (-1) and
     * RESULT_FIRST_USER (1), so they can be passed straight to setResult.
     */
    protected final int RESULT_CANCELED = 0;
    protected final int RESULT_OK = -1;
    protected final int RESULT_FIRST_USER = 1;
    /**
     * Built from the runtime class, so each subclass gets its own fully qualified name as the tag.
     */
    protected final String TAG = this.getClass().getName();
    protected EventFactory mEventFactory;
    protected VerifyFactory mVerifyFactory;
    protected CommonModelView mCommonModelView;

    protected Intent mIntent;
    protected CommonApplcation mApplcation;
    protected ILoadDialog mLoadDialog;
    protected IReloadView mReloadView;
    protected ITitleBarView mTitleBarView;
    protected BroadCastUtils mBroadCastUtils;
    /**
     * mActivity and mFragment are set only by initActivity and initFragment. Where both are set,
     * the helpers below prefer mActivity.
     */
    protected Activity mActivity;
    protected Fragment mFragment;

    @Override
    public void initModelMessage(BaseModelMsg baseModelMessage, CommonModelView commonModelView) {
        this.baseModelessage = baseModelMessage;
        // Stores the message first, then fills the shared fields. The subclass init methods call
        // initBaseExtend again with their own view, so whichever call runs last decides the field
        // values.
        initBaseExtend(commonModelView);

    }

    /**
     * Precondition: commonModelView must be non-null, because it is dereferenced at once.
     * mApplcation comes from the application singleton rather than the view, and getContext uses
     * it as its last fallback.
     */
    protected void initBaseExtend(CommonModelView commonModelView) {
        this.mCommonModelView = commonModelView;
        this.mIntent = this.mCommonModelView.getIntent();
        this.mApplcation = CommonApplcation.getInstance();
        this.mLoadDialog = this.mCommonModelView.getLoadDialog();
        this.mReloadView = this.mCommonModelView.getReloadView();
        this.mTitleBarView = this.mCommonModelView.getTitleBarView();
        this.mEventFactory = this.mCommonModelView.getEventFactory();
        this.mVerifyFactory = this.mCommonModelView.getVerifyFactory();
        this.mBroadCastUtils = this.mCommonModelView.getBroadCastUtils();
    }

    @Override
    public void initActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void initFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onAttach(Activity activity) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

    }

    /**
     * The lifecycle hooks from here through onDetach return true by default, apart from onDestroy,
     * which also closes the load dialog.
     */
    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public boolean onRestart() {
        return true;
    }

    @Override
    public boolean onResume() {
        return true;
    }

    @Override
    public boolean onPause() {
        return true;
    }

    @Override
    public boolean onStop() {
        return true;
    }

    @Override
    public boolean onDestroyView() {
        return true;
    }

    @Override
    public boolean onDestroy() {
        // Dismisses any load dialog when the extension is destroyed. An exception from the
        // dismissal is swallowed, so onDestroy still returns true.
        try {
            if (mLoadDialog != null) {
                DialogUtil.dismissDialog(mLoadDialog);
            }
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public boolean onDetach() {
        return true;
    }


    @Override
    public void requestIn(String message) {

    }

    @Override
    public void requestSucceed(Object data) {

    }

    @Override
    public void requestFault(Object data, String message) {

    }

    @Override
    public void networkWeak(String message) {

    }

    @Override
    public void networkClose(String result) {

    }

    @Override
    public void notData(String result) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {

    }

    /**
     * Key and touch hooks return a boxed Boolean. Their default null is a third value, distinct
     * from both true and false.
     */
    @Override
    public Boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return null;
    }

    @Override
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        return null;
    }

    @Override
    public Boolean onTouchEvent(MotionEvent event) {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public Boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return null;
    }

    @Override
    public Boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return null;
    }

    @Override
    public Boolean onKeyUp(int keyCode, KeyEvent event) {
        return null;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onBeforeEvent(View view, EventMessage targetEventMessage, JSONObject targetJSONObject, boolean isTarget, Object... object) {
        return true;
    }

    @Override
    public boolean onBeforeVerify(View view, EventMessage targetEventMessage, JSONObject targetJSONObject) {
        return true;
    }

    @Override
    public void onAfterVerify(View view, EventMessage targetEventMessage, JSONObject targetJSONObject, boolean isTarget) {

    }

    @Override
    public void onAfterEvent(View view, EventMessage targetEventMessage, Object... object) {

    }

    @Override
    public void onRequestInProgress(BaseRequestMsg baseRequestMessage, float progress, long total, int requestId, String requestUrl) {

    }

    @Override
    public void inEventProgress(BaseRequestMsg baseRequestMessage, float progress, long total, int requestId, String requestUrl, EventMessage targetEventMessage) {
    }

    @Override
    public void onRequestError(BaseRequestMsg baseRequestMessage, String requestUrl, int requestId, Object errorCode, String errorMessage) {
    }

    @Override
    public void onEventError(BaseRequestMsg baseRequestMessage, String requestUrl, int requestId, Object errorCode, String errorMessage, EventMessage targetEventMessage) {
    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg baseRequestMessage, String requestUrl, int requestId, String message, Object result, EventMessage targetEventMessage) {
        return true;
    }

    @Override
    public void onAfterEventSuccess(BaseRequestMsg baseRequestMessage, String requestUrl, int requestId, String message, Object result, EventMessage targetEventMessage) {
    }

    @Override
    public boolean onBeforeSendBroadCast(EventMessage targetEventMessage, BroadCastMessage broadCastMessage, Object successObject) {
        return true;
    }

    /**
     * Empty by default. Each subclass init calls it last, after initView and initData.
     */
    protected void setListener() {

    }

    @Override
    public void onCenterLayoutClick(View view) {

    }

    @Override
    public void onRightLayoutClick(View view) {

    }

    /**
     * Does nothing when no title bar was supplied by the view.
     */
    public void setTitle(CharSequence title) {
        if (null != mTitleBarView) {
            mTitleBarView.setTitle(title);
        }
    }

    /**
     * Both setResult overloads act only when initActivity was called. With only a fragment host
     * they do nothing, whereas finish falls back to the fragment.
     */
    protected void setResult(int resultCode) {
        if (mActivity != null) {
            mActivity.setResult(resultCode);
        }
    }

    protected void setResult(int resultCode, Intent data) {
        if (mActivity != null) {
            mActivity.setResult(resultCode, data);
        }
    }

    protected void finish() {
        if (mActivity != null) {
            mActivity.finish();
        } else if (mFragment != null) {
            mFragment.getActivity().finish();
        }
    }

    /**
     * Both view lookups delegate to the model view and return null before initBaseExtend has run.
     */
    public <T extends View> T getView(int viewId) {
        if (mCommonModelView != null) {
            return mCommonModelView.getView(viewId);
        }
        return null;
    }

    public <T extends View> T findViewById(int viewId) {
        if (mCommonModelView != null) {
            return mCommonModelView.findViewById(viewId);
        }
        return null;
    }

    /**
     * Resolves the resource through getContext and then reuses the String overload. Nothing is
     * shown when getContext yields null.
     */
    protected void showToast(int resId) {
        Context context = getContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    protected void showToast(String resId) {
        Context context = getContext();
        if (context != null) {
            ToastUtils.showShortToastSafe(context, resId);
        }
    }

    /**
     * Picks the first field that is set, in a fixed order: the recorded Activity, then the
     * fragment, then the model view, then the application. For example, with only initFragment
     * called, the fragment's getContext result is returned even if it is null. The chain stops at
     * the first non-null field, not at the first non-null context.
     */
    protected Context getContext() {
        Context context;
        if (mActivity != null) {
            context = mActivity;
        } else if (mFragment != null) {
            context = mFragment.getContext();
        } else if (mCommonModelView != null) {
            context = mCommonModelView.getContext();
        } else {
            context = mApplcation;
        }
        return context;
    }

    protected Activity getActivity() {
        Activity activity;
        if (mActivity != null) {
            activity = mActivity;
        } else if (mFragment != null) {
            activity = mFragment.getActivity();
        } else if (mCommonModelView != null) {
            // Requires the view's context to be an Activity instance; otherwise this cast throws
            // ClassCastException.
            activity = (Activity) mCommonModelView.getContext();
        } else {
            // With no host and no view this returns null, unlike getContext, which falls back to
            // the application.
            activity = null;
        }
        return activity;
    }

    /**
     * Returns null instead of throwing when no context can be resolved, so callers must handle a
     * null string.
     */
    protected String getString(int resId) {
        Context context = getContext();
        if (context != null) {
            return context.getString(resId);
        } else {
            return null;
        }
    }

    /**
     * Requires initBaseExtend to have run: mCommonModelView is dereferenced without a null check
     * here and in dismissDialog.
     */
    protected ILoadDialog showLoadDialog(String msg) {
        return mCommonModelView.showLoadDialog(msg);
    }

    public void dismissDialog() {
        mCommonModelView.dismissDialog();
    }

    /**
     * Unchecked cast to whatever subtype the caller expects. A wrong type shows up as a
     * ClassCastException at the call site.
     */
    public <T extends CommonModelView> T getCommonModelView() {
        return (T) mCommonModelView;
    }

    /**
     * initView and initData are empty defaults. Each subclass init runs them in the order
     * initView, initData, setListener.
     */
    protected void initView() {

    }

    protected void initData() {

    }
    /**
     * Unlike the void center and right click hooks, the left click hook reports a result and
     * defaults to true.
     */
    @Override
    public boolean onLeftLayoutClick(View view) {
        return true;
    }
}
