/*
 * Base for the library's activities. onCreate fills the shared fields, registers the activity in
 * ActivityObjects and locks portrait, then calls the subclass's setView. It then makes the status
 * bar translucent and creates the tint manager before calling initView, initData and setListener.
 * onDestroy unregisters the activity. Clicks are routed by view id to clickbyId, and subclasses
 * also get helpers for the title bar, toasts, logging, threads and launching activities.
 */
package com.pelroria.commonlibrary.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.sysbar.SystemBarTintManager;
import com.pelroria.commonlibrary.ui.view.CommonTitleBarView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.OnTopBarListener;
import com.pelroria.commonlibrary.util.ActivityObjects;
import com.pelroria.commonlibrary.util.ViewUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.res.LayoutParamsUtils;

import java.io.Serializable;

/**
 * ******************(^_^)***********************
 * 类描述：一般activity的父类<br/>
 * 1、快速
 * 2、方便
 * ******************(^_^)***********************
 */
@SuppressLint({"InlinedApi", "NewApi"})
public abstract class CommonActivity extends FragmentActivity implements View.OnClickListener,
        OnTopBarListener {
    // 进入哪个地址的标识
    protected final String TAG = getClass().getName();
    // Starts as the launching intent; the startActivity helpers overwrite it with the outgoing
    // intent.
    protected Intent mIntent;
    // 上下文
    protected Context mContext;
    // 工具对象
    protected ViewUtils mViewUtils;
    // 顶层原生导航
    protected CommonTitleBarView mTitleBarView;
    // 全局变量
    protected CommonApplcation mApplication;
    // Null until onCreate creates it after setView, so setView must not use it.
    protected SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: fields, setView, window flags, tint manager, initView, initData, setListener. Any
        // exception is printed, the remaining steps are skipped and the activity finishes.
        try {
            super.onCreate(savedInstanceState);
            onCreate();
            setView(savedInstanceState);
            //请求布局内容时Fitsystem=true，Flags = FLAG_TRANSLUCENT_STATUS, 这样状态栏进行透明处理，
            // 然后子视图在布局的时候直接填充到状态栏上，从而消耗了状态栏所在的空间。
            // （如果布局的时候，没有显示的申明ＦＩＴS_SYSTEM_WINDOWS，
            // 或者把该标记设置为false，那么设置透明状态栏无效）
            //请求布局内容时Fitsystem=true，Flags没有Flag_TRanclucent_status. 状态栏没有透明处理，
            // 那么布局时候，子视图会自动加上个Paddint Top 为状态栏的高度，这样就就不会被挡住了。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
            // By default both bars are tinted, with the statusBarColor resource on the status bar;
            // BaseModelActivity.initBaseModelMessage may switch either off in initView.
            mTintManager = new SystemBarTintManager(this);
            // 支持在状态栏显示颜色
            mTintManager.setStatusBarTintEnabled(true);
            // 支持在导航栏显示颜色
            mTintManager.setNavigationBarTintEnabled(true);
            // 设置状态栏的背景颜色
            mTintManager.setStatusBarTintResource(R.color.statusBarColor);
            initView();
            initData();
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing keeps a half-built activity off screen; onDestroy still runs and removes
            // it from ActivityObjects.
            finish();
        }
    }

    // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves all other flags as they are;
    // for example, flags of 0 with on true become exactly that bit. Writing the attributes back
    // makes the window apply the change.
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Description：　设置背景图片，主要为了移除默认的主题背景图片
     */
    protected void setBackGround(int resId) {
        getWindow().setBackgroundDrawableResource(resId);
    }

    // Runs before setView, so subclasses can use mContext, mIntent and mViewUtils while building
    // their content. Portrait is requested for every subclass.
    protected void onCreate() {
        // 事先准备
        mContext = this;
        mIntent = getIntent();
        mViewUtils = ViewUtils.newInstance();
        // 加入到堆栈中
        ActivityObjects.getInstance().putActivity(this);
        mApplication = CommonApplcation.getInstance();
        // 设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Description：初始化标题
     */
    protected void initTitle(CommonTitleBarView.TopBarStyle topBarBack, CharSequence title) {
        // Reuses a title bar already in the content under this id. Without one, a new bar is made
        // with full width and wrapped height. Either way it is initialised and reports its clicks
        // to this activity.
        mTitleBarView = (CommonTitleBarView) findViewById(R.id.id_topbar_view);

        if (mTitleBarView == null) {
            mTitleBarView = new CommonTitleBarView(mContext);
            LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.newInstance(mContext).getLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mTitleBarView.setLayoutParams(layoutParams);
        }
        mTitleBarView.init(topBarBack, title);
        mTitleBarView.setOnTopbarListener(this);
    }

    /**
     * Description：　初始化title
     *
     * @return 对应的视图
     */
    protected <T> T initTitle(CommonTitleBarView.TopBarStyle topBarBack, CommonTitleBarView.LayoutStyle layoutStyle, int resId, CharSequence title) {
        // setTextVal is only called for the text title layout. The returned view is cast
        // unchecked, so a wrong T fails at the caller.
        initTitle(topBarBack, title);
        View view = (View) mTitleBarView.setLayout(resId, layoutStyle);
        if (resId == R.layout.title_bar_text) {
            setTextVal((TextView) view.findViewById(R.id.id_model_titlebar_text));
        }
        return (T) view;
    }

    /**
     * Description：　设置titlebar文字，子类覆写完成
     */
    protected void setTextVal(TextView tvTitle) {
    }

    /**
     * Description：　获取titlebarview
     */
    public CommonTitleBarView getTitleBarView() {
        return mTitleBarView;
    }

    /**
     * 显示一般信息
     */
    protected void showToast(String msg) {
        ToastUtils.showLongToastSafe(this, msg);
    }

    protected void startActivity(Class class1) {
        // Replaces mIntent, so afterwards it no longer holds the intent that started this
        // activity.
        mIntent = new Intent(mContext, class1);
        startActivity(mIntent);
    }

    protected void startActivity(Class class1, String tag, Serializable obj) {
        mIntent = new Intent(mContext, class1);
        Bundle mBundle = new Bundle();
        // obj travels as a Serializable extra under tag, so the target reads it back with
        // getSerializableExtra(tag).
        mBundle.putSerializable(tag, obj);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    protected void startThread(Runnable runnable) {
        // Each call starts a new thread with no pooling; the runnable runs off the main thread, so
        // it must not touch views directly.
        new Thread(runnable).start();
    }

    /**
     * 打印日志
     */
    protected void showLog(String msg) {
        // Logs at error level, tagged with the runtime class.
        LogUtils.e(getClass(), msg);
    }

    @Override
    protected void onDestroy() {
        // Undoes the putActivity call made in onCreate().
        super.onDestroy();
        // 从堆栈中移除
        ActivityObjects.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Every click this activity listens for is routed here and reduced to its view id, so
        // subclasses only override clickbyId.
        clickbyId(v.getId());
    }

    @Override
    public void onRightLayoutClick(View v) {
    }

    @Override
    public void onCenterLayoutClick(View v) {
    }

    protected void clickbyId(int id) {
    }

    @Override
    public boolean onLeftLayoutClick(View v) {
        return true;
    }

    /**
     * Description：　设置填充布局
     */
    protected abstract void setView(Bundle savedInstanceState);

    /**
     * Description：　初始化view
     */
    protected abstract void initView();

    /**
     * Description：　初始化数据
     */
    protected abstract void initData();

    /**
     * Description：　设置监听
     */
    protected abstract void setListener();

    /**
     * 填充一般信息
     */
    protected void setValue(int viewId, Object object) {
        // Looks the view up in the current content and leaves it to ViewUtils to decide how object
        // is shown.
        View view = findViewById(viewId);
        mViewUtils.setValue(view, object);
    }

    public SystemBarTintManager getTintManager() {
        return mTintManager;
    }
}
