/*
 * Defines the full set of hooks an engine-driven screen extension receives, on top of the
 * lifecycle, event and broadcast listener interfaces it extends. The engine first binds the
 * extension to its model message and view and to the hosting Fragment or Activity. After that it
 * forwards host callbacks: configuration, touch and key input, permission and activity results,
 * and keyboard shortcuts. It also reports request progress and outcomes, title bar clicks, network
 * and empty-data states, and pairs of before/after hooks around events and verification.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.ILifecycleListener;
import com.pelroria.commonlibrary.inter.event.IEventListener;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.util.BroadCastUtils;

import java.util.List;

public interface IBaseExtend extends ILifecycleListener, IEventListener, BroadCastUtils.OnBroadcastReceiver {

    /**
     * Receives the model description together with the view built from it, so later hooks can
     * reach both.
     */
    void initModelMessage(BaseModelMsg baseModelMsg, CommonModelView commonModelView);

    void initFragment(Fragment fragment);

    void initActivity(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * Returns a boxed Boolean, unlike the primitive boolean of the click and hook methods below,
     * so an implementation may return null as a third answer besides true and false.
     */
    Boolean onTouchEvent(MotionEvent event);

    Boolean onKeyShortcut(int keyCode, KeyEvent event);

    Boolean onKeyUp(int keyCode, KeyEvent event);

    Boolean onKeyLongPress(int keyCode, KeyEvent event);

    Boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    Boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId);

    void requestIn(String message);

    void requestFault(Object data, String message);

    void requestSucceed(Object data);

    /**
     * The error code is typed Object, so its concrete type is whatever the request layer supplies.
     */
    void onRequestError(BaseRequestMsg baseRequestMsg, String url, int requestId, Object errorCode, String errorMessage);

    /**
     * Progress arrives as a fraction together with the total, plus the request id and tag to tell
     * concurrent requests apart.
     */
    void onRequestInProgress(BaseRequestMsg baseRequestMsg, float fraction, long total, int requestId, String requestTag);

    void onCenterLayoutClick(View v);

    void onRightLayoutClick(View v);

    boolean onLeftLayoutClick(View v);

    /**
     * The before-hook is given the caller's interceptEvent flag and returns its own boolean, and
     * onAfterEvent below receives the same view and event message.
     */
    boolean onBeforeEvent(View v, EventMessage eventMessage, JSONObject jsonObject, boolean interceptEvent, Object... extend);

    void onAfterEvent(View v, EventMessage eventMessage, Object... extend);

    void networkWeak(String message);

    void networkClose(String message);

    void notData(String message);

    /**
     * Returns a boolean, and onAfterVerify receives the outcome of the check as verifyResult.
     */
    boolean onBeforeVerify(View v, EventMessage eventMessage, JSONObject jsonObject);

    void onAfterVerify(View v, EventMessage eventMessage, JSONObject jsonObject, boolean verifyResult);
}
