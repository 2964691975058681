/*
 * Wraps LocalBroadcastManager for receiving and sending in-app broadcasts. Each registered action
 * gets its own receiver. All receivers forward to the one OnBroadcastReceiver stored on the
 * instance, which is read at delivery time. On the sending side, putIntent collects extras into a
 * pending Intent, and sendBroadCast sets the action, sends it, and then starts a fresh Intent.
 * getInstance returns a new object on each call, so registering and unregistering must go through
 * the same instance.
 */
package com.pelroria.commonlibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.pelroria.utillibrary.util.ActivityHelper;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BroadCastUtils {

    private Context mContext;

    private Intent mIntent = null;

    private LocalBroadcastManager mLocalBroadcastManager;

    private OnBroadcastReceiver onBroadcastReceiver;

    /**
     * One receiver per register call; unregisterReceiver walks this list.
     */
    private List<BroadcastReceiver> mReceivers = new ArrayList<>();


    /**
     * Class passed to ActivityHelper.putExtra; it is set when putIntent creates the pending
     * Intent.
     */
    private Class<? extends Intent> mIntentClass;

    private BroadCastUtils() {

    }

    private BroadCastUtils(Context context) {
        mContext = context;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    public static BroadCastUtils getInstance(Context context) {
        // Not shared: each call gets its own receivers, listener and pending Intent.
        return new BroadCastUtils(context);
    }

    public BroadCastUtils register(int... actions) {
        if (EmptyUtils.isNotEmpty(actions)) {
            for (int action : actions) {
                // Each value is a string resource id whose text is used as the action.
                BroadCastUtils.this.register(mContext.getString(action));
            }
        }
        return this;
    }

    public BroadCastUtils register(String... actions) {
        if (EmptyUtils.isNotEmpty(actions)) {
            for (String action : actions) {
                BroadCastUtils.this.register(action);
            }
        }
        return this;
    }

    /**
     * Each call adds a new receiver, so registering the same action twice delivers each broadcast
     * to the callback twice.
     */
    public BroadCastUtils register(String action) {
        BaseBroadCastReceiver receiver = new BaseBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        mLocalBroadcastManager.registerReceiver(receiver, intentFilter);
        mReceivers.add(receiver);
        return this;
    }

    /**
     * @Description:取消注册
     */
    public BroadCastUtils unregisterReceiver() {
        if (EmptyUtils.isNotEmpty(mReceivers)) {
            for (BroadcastReceiver broadcastReceiver : mReceivers) {
                if (broadcastReceiver != null) {
                    mLocalBroadcastManager.unregisterReceiver(broadcastReceiver);
                }
            }
        }
        return this;
    }

    /**
     * @Description:设置监听
     */
    public BroadCastUtils setOnBroadcastReceiver(OnBroadcastReceiver onBroadcastReceiver) {
        // The listener is read when a broadcast arrives, so it may be set before or after
        // register.
        this.onBroadcastReceiver = onBroadcastReceiver;
        return this;
    }


    /**
     * @Description:绑定数据
     */
    public BroadCastUtils putIntent(Map<String, Object> datas) {
        // A null map adds nothing; each entry goes through the single-value putIntent.
        if (datas != null) {
            for (String key : datas.keySet()) {
                BroadCastUtils.this.putIntent(key, datas.get(key));
            }
        }
        return this;
    }

    /**
     * @Description:绑定数据
     */
    public BroadCastUtils putIntent(String key, Object value) {
        // The Intent is created on the first extra and reused until the next send.
        if (mIntent == null) {
            mIntent = new Intent();
            mIntentClass = mIntent.getClass();
        }
        ActivityHelper.putExtra(mIntentClass, mIntent, key, value);
        return this;
    }

    /**
     * @Description:发送广播
     */
    public BroadCastUtils sendBroadCast(String action) {
        // With no putIntent call before this, the broadcast carries only the action.
        if (mIntent == null) {
            mIntent = new Intent();
        }
        mIntent.setAction(action);
        mLocalBroadcastManager.sendBroadcast(mIntent);
        // A fresh Intent keeps this send's extras and action out of the next one.
        mIntent = new Intent();
        return this;
    }

    public class BaseBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no listener set, incoming broadcasts are dropped.
            if (BroadCastUtils.this.onBroadcastReceiver != null) {
                BroadCastUtils.this.onBroadcastReceiver.onReceive(context, intent, intent.getAction());
            }
        }
    }


    public interface OnBroadcastReceiver {

        void onReceive(Context context, Intent intent, String action);
    }
}
