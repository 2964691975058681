/*
 * Links a model view to its hosting activity. Subclasses call initFullScreenState in setView to
 * choose window flags from the view's message, then initBaseModelMessage in initView to apply tint
 * choices and store the view and its extension. After that, lifecycle, back, key, touch, shortcut,
 * configuration, result and permission events reach the stored view. Before that the field is
 * null, and each handler falls through to plain activity behaviour.
 */
package com.pelroria.commonlibrary.ui.activity.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.pelroria.commonlibrary.entity.engine.KeyEventConstant;
import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;

import java.util.List;

/**
 * ******************(^_^)***********************<br>
 * 类描述：所有具备model功能的activity父类<br>
 * ******************(^_^)***********************
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BaseModelActivity extends CommonActivity {

    /**
     * Taken from the view in initBaseModelMessage; it is given this activity through initActivity.
     */
    protected IBaseExtend mBaseExtend;
    /**
     * Assigned only in initBaseModelMessage and null until then, which is why every forwarding
     * handler checks it.
     */
    protected CommonModelView mCommonModelView;

    /**
     * Description：　初始化activity的全屏状态
     */
    protected void initFullScreenState(CommonModelView commonModelView) {
        if (commonModelView == null) {
            return;
        }
        // This runs before the subclass calls initData on the view, so the message comes only from
        // the file name the view derives from this activity's intent.
        BaseModelMsg baseModelMsg = commonModelView.initModelMessage(commonModelView.getFileName(getIntent()));
        if (baseModelMsg == null) {
            return;
        }
        //初始化全屏Flags
        if (baseModelMsg.isFullscreen()) {//是否使用全屏模式
            // Full screen hides the status bar; otherwise only the title bar is removed. Both must
            // happen before content is added, which is why subclasses call this first.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        /*初始化全屏状态栏Flags*/
        if (baseModelMsg.isFullScreenShowStatusBar()) {
            // Together these flags let content extend under the status bar while it stays visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Description：　初始化model消息
     * <p>
     */
    protected void initBaseModelMessage(BaseModelMsg message, CommonModelView commonModelView) {
        // CommonActivity created mTintManager with both tints enabled just before initView; the
        // message can switch either one off, and a null message keeps both on.
        if (message != null && mTintManager != null) {
            //设置状态栏变色
            mTintManager.setStatusBarTintEnabled(message.isStatusBarTintEnabled());
            mTintManager.setNavigationBarTintEnabled(message.isNaviBarTintEnabled());
        }
        if (commonModelView != null) {
            // Fitting system windows makes the view pad itself for the system bars, which matters
            // because CommonActivity makes the status bar translucent on KitKat and above.
            commonModelView.setClipToPadding(true);
            commonModelView.setFitsSystemWindows(true);
        }
        mCommonModelView = commonModelView;
        mBaseExtend = commonModelView.getBaseExtend();
        // The extension learns its activity only now, after the view was attached in setView.
        if (mBaseExtend != null) {
            mBaseExtend.initActivity(this);
        }
    }

    /**
     * The cast is unchecked: asking for the wrong extension type compiles but throws
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends IBaseExtend> T getBaseExtend() {
        return (T) mBaseExtend;
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends CommonModelView> T getCommonModelView() {
        return (T) mCommonModelView;
    }

    @Override
    protected void onStart() {
        // The view, once initView stores it, sees the callback first. Its answer does not skip
        // super, which the framework requires for these lifecycle callbacks.
        if (mCommonModelView != null) {
            mCommonModelView.onLifecycle(Lifecycle.onStart);
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        if (mCommonModelView != null) {
            mCommonModelView.onLifecycle(Lifecycle.onPause);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mCommonModelView != null) {
            mCommonModelView.onLifecycle(Lifecycle.onStop);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        if (mCommonModelView != null) {
            mCommonModelView.onLifecycle(Lifecycle.onResume);
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        if (mCommonModelView != null) {
            mCommonModelView.onLifecycle(Lifecycle.onRestart);
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // CommonActivity.onDestroy always runs, so the activity leaves ActivityObjects.
        if (mCommonModelView != null) {
            mCommonModelView.onLifecycle(Lifecycle.onDestroy);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The view returns true to let the default back handling run and false to swallow the
        // press; with no view stored, the default always runs.
        if (mCommonModelView == null ? true : mCommonModelView.onLifecycle(Lifecycle.onBackPressed)) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCommonModelView != null) {
            // onKey answers with three outcomes: a non-null value is returned as the result and
            // super is skipped, while null means the view made no decision. For example,
            // Boolean.FALSE for a key reports it unhandled without calling super.onKeyDown.
            Boolean isConsume = mCommonModelView.onKey(KeyEventConstant.onKeyDown, keyCode, event);
            if (isConsume != null) {
                return isConsume;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mCommonModelView != null) {
            Boolean isConsume = mCommonModelView.onKey(KeyEventConstant.onKeyUp, keyCode, event);
            if (isConsume != null) {
                return isConsume;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (mCommonModelView != null) {
            Boolean isConsume = mCommonModelView.onKey(KeyEventConstant.onKeyLongPress, keyCode, event);
            if (isConsume != null) {
                return isConsume;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (mCommonModelView != null) {
            // The repeat count is passed through so the view sees how many repeats this event
            // carries.
            Boolean isConsume = mCommonModelView.onKey(KeyEventConstant.onKeyMultiple, keyCode, repeatCount, event);
            if (isConsume != null) {
                return isConsume;
            }
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);

    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        if (mCommonModelView != null) {
            Boolean isConsume = mCommonModelView.onKey(KeyEventConstant.onKeyShortcut, keyCode, event);
            if (isConsume != null) {
                return isConsume;
            }
        }
        return super.onKeyShortcut(keyCode, event);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (mCommonModelView != null) {
            // The view adds its groups before super, so they are in data before anything the
            // default implementation appends.
            mCommonModelView.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Unlike the lifecycle callbacks, super runs first here, so the activity has finished its
        // own handling by the time the view is told.
        super.onConfigurationChanged(newConfig);
        if (mCommonModelView != null) {
            mCommonModelView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs before the view, so the view sees every result but cannot stop the default
        // delivery.
        super.onActivityResult(requestCode, resultCode, data);
        //插件需要处理逻辑
        if (mCommonModelView != null) {
            mCommonModelView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mCommonModelView != null) {
            mCommonModelView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCommonModelView != null) {
            // Same three-way contract as the key handlers. The activity only receives touches that
            // no view in the window consumed.
            Boolean isConsume = mCommonModelView.onActivityTouchEvent(event);
            if (isConsume != null) {
                return isConsume;
            }
        }
        return super.onTouchEvent(event);
    }
}
