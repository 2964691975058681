/*
 * Supplies the skeleton the engine fragments build on. onCreate captures the activity, arguments,
 * launching Intent and helpers, and onCreateView asks setView for the content. onActivityCreated
 * then calls initViews, initDatas and setListener in that fixed order. It also offers a title bar
 * set up through initTitle, a view lookup that returns null on failure, inflation helpers and
 * empty click handlers for subclasses to override.
 */
package com.pelroria.commonlibrary.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.CommonTitleBarView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.OnTopBarListener;
import com.pelroria.commonlibrary.util.ViewUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.ToastUtils;

public abstract class CommonFragment extends Fragment implements View.OnClickListener, OnTopBarListener {
    protected Activity mContext;              //上下文
    protected Bundle mBundle;                //The arguments of the fragment
    protected CommonApplcation mApplication;  //The custom application
    protected View mContentView;
    protected Intent mIntent;                 //意图
    protected View mView;                     //本身的视图
    protected LayoutInflater mInflater;       //xml转View
    protected ViewUtils mViewUtils;

    protected CommonTitleBarView mTitleBarView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception is printed and swallowed, and fields after the failing step stay null. For
        // example, if getActivity() returns null, mContext.getIntent() throws and mViewUtils and
        // mApplication are never set.
        try {
            super.onCreate(savedInstanceState);
            // The instance is retained across configuration changes, so onCreate does not run
            // again and these fields keep their first values; onCreateView takes the new activity.
            setRetainInstance(true);//保留fragment实例
            mContext = getActivity();
            mBundle = getArguments();
            mIntent = mContext.getIntent();
            mViewUtils = ViewUtils.newInstance();
            mApplication = CommonApplcation.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only within mView, the view returned by setView. An exception such as mView still
     * being null is caught and gives null. The cast is unchecked, though, so a wrong T fails at
     * the caller, not here.
     */
    public <T extends View> T findViewById(int id) {
        try {
            return (T) mView.findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the title bar with id id_topbar_view if the layout has one, otherwise builds one from
     * mContext. Either way it gets the style and title, and this fragment becomes its listener.
     */
    protected void initTitle(CommonTitleBarView.TopBarStyle topBarStyle, CharSequence toptitle) {
        mTitleBarView = findViewById(R.id.id_topbar_view);
        if (null == mTitleBarView) {
            mTitleBarView = new CommonTitleBarView(mContext);
        }
        mTitleBarView.init(topBarStyle, toptitle);
        mTitleBarView.setOnTopbarListener(this);
    }

    protected <T> T initTitle(CommonTitleBarView.TopBarStyle topBarStyle, CommonTitleBarView.LayoutStyle layoutMode, int layoutRes, CharSequence toptitle) {
        initTitle(topBarStyle, toptitle);
        View view = (View) mTitleBarView.setLayout(layoutRes, layoutMode);
        // setTextVal is called only for the text layout, whose returned view is cast to TextView.
        if (layoutRes == R.layout.title_bar_text) {
            setTextVal((TextView) view);
        }
        return (T) view;
    }

    /**
     * Hook for subclasses to fill the text title layout; it does nothing by default.
     */
    protected void setTextVal(TextView view) {

    }

    protected <T> T initTitle(CommonTitleBarView.TopBarStyle topBarStyle, CommonTitleBarView.LayoutStyle layoutStyle, CommonTitleBarView.LayoutStyle subLayoutStyle, int layoutRes, CharSequence toptitle) {
        initTitle(topBarStyle, toptitle);
        View view = (View) mTitleBarView.setLayout(layoutRes, subLayoutStyle);
        if (layoutRes == R.layout.title_bar_text) {
            setTextVal((TextView) view);
        }
        return (T) view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // A retained instance outlives its activity, so the current one is taken for each view.
        mContext = getActivity();
        mView = setView(container);
        return mView;
    }

    protected abstract View setView(ViewGroup container);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initDatas();
        setListener();
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initDatas();

    protected abstract void setListener();

    protected View initLayout(int id, int parent) {
        // The parent is looked up in the activity and used only for layout params, since
        // attachToRoot is false.
        return mInflater.inflate(id, (ViewGroup) getActivity().findViewById(parent), false);
    }

    protected View initLayout(int id, ViewGroup container) {
        // Inflated without a root, so the returned view is not attached anywhere and container is
        // not consulted.
        return mInflater.inflate(id, null, false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 子线程调用
     */
    public void runOnWorkThread(Runnable r) {
        // Starts a new thread on every call, with no pool or queue.
        new Thread(r).start();
    }

    /**
     * 显示信息
     *
     * @param value 信息
     */
    protected void showToast(String value) {
        ToastUtils.showLongToastSafe(getActivity(), value);
    }

    /**
     * 显示LOG
     *
     * @param value LOG值
     */
    public void ShowLog(String value) {
        LogUtils.e(value);
    }

    @Override
    public boolean onLeftLayoutClick(View v) {
        // Returns true by default; subclasses override it to change the left-button result.
        return true;
    }

    @Override
    public void onRightLayoutClick(View v) {

    }

    @Override
    public void onCenterLayoutClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void setValue(int viewId, Object value) {
        // Goes through this class's findViewById, so a missing view or an unset mView reaches
        // ViewUtils as null.
        View view = findViewById(viewId);
        mViewUtils.setValue(view, value);
    }

}
