package com.pelroria.utillibrary.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程 Handler 封装：每次 getInstance() 得到一个新实例，消息在主线程交给监听器。
 * what/arg1/obj/data 可按任意顺序累积，send 之后清空。
 */
public class HandlerUtils {
    private static final String TAG = "HandlerUtils";

    private OnHandlerListener mListener;
    private int mWhat;
    private int mArg1;
    private Object mObj;
    private Bundle mData;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            OnHandlerListener listener = mListener;
            if (listener == null) {
                return;
            }
            try {
                listener.onHandleMessage(msg);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    };

    private HandlerUtils() {
    }

    public static HandlerUtils getInstance() {
        return new HandlerUtils();
    }

    public HandlerUtils setOnHandlerListener(OnHandlerListener listener) {
        mListener = listener;
        return this;
    }

    public synchronized HandlerUtils putWhat(int what) {
        mWhat = what;
        return this;
    }

    public synchronized HandlerUtils putArg1(int arg1) {
        mArg1 = arg1;
        return this;
    }

    public synchronized HandlerUtils put(Object obj) {
        mObj = obj;
        return this;
    }

    public synchronized HandlerUtils put(Bundle data) {
        mData = data;
        return this;
    }

    public void send() {
        send(0);
    }

    public synchronized void send(long delayMillis) {
        Message msg = mHandler.obtainMessage(mWhat, mArg1, 0, mObj);
        if (mData != null) {
            msg.setData(mData);
        }
        mWhat = 0;
        mArg1 = 0;
        mObj = null;
        mData = null;
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public interface OnHandlerListener {
        void onHandleMessage(Message msg) throws Exception;
    }
}
