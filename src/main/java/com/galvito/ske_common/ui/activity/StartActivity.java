/*
 * Shows a splash layout and turns off status and navigation bar tinting. It then hands 3 * 1000 to
 * a HandlerUtils send, registering itself as the listener. When the message arrives,
 * onHandleMessage calls startMain. startMain opens the guidance model screen or MainActivity,
 * depending on a stored guidance version, and finishes the splash. Back and Home key events are
 * consumed while it waits.
 */
package com.galvito.ske_common.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.galvito.ske_common.R;
import com.galvito.ske_common.ui.extend.model.GuidanceExtend;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.ui.activity.base.CommonActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.file.SharedPreferencesUtil;

/**
 * 
 * Description: 闪屏
 * 
 */
public class StartActivity extends CommonActivity implements HandlerUtils.OnHandlerListener {
    private HandlerUtils handlerUtils;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mTintManager.setStatusBarTintEnabled(false);
        mTintManager.setNavigationBarTintEnabled(false);
        handlerUtils = HandlerUtils.getInstance().setOnHandlerListener(this);
        // The handler message is what leads to the next screen; nothing else calls startMain.
        handlerUtils.send(3 * 1000);
    }

    /**
     * 
     * 启动引导页或主页
     * 
     */
    private void startMain() {
        SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.newInstance(mContext, GuidanceExtend.GUIDANCENAME);
        // If the preferences cannot be obtained, the guidance screen is opened, the same as for an
        // outdated version.
        if (preferencesUtil == null) {
            ActivityUtils.init(mContext, ModelActivity.class).putIntent("FILENAMEMODEL", R.raw.guidance).start();
        } else {
            // Guidance is shown unless the stored version equals GUIDANCEVERSIONVALUE. A missing key
            // reads as 0, so a first launch shows guidance.
            int versionCode = (Integer) preferencesUtil.get(GuidanceExtend.GUIDANCEVERSIONKEY, 0);
            if (versionCode != GuidanceExtend.GUIDANCEVERSIONVALUE) {
                ActivityUtils.init(mContext, ModelActivity.class).putIntent("FILENAMEMODEL", R.raw.guidance).start();
            } else {
                ActivityUtils.init(mContext, MainActivity.class).start();
            }
        }
        // Finishing the splash keeps it off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the event as handled, so the default back action cannot close the
        // splash early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 闪屏期间屏蔽返回键和Home键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHandleMessage(Message msg) throws Exception {
        // The message contents are ignored, and each delivered message starts the next screen and
        // finishes this one.
        startMain();
    }
}
