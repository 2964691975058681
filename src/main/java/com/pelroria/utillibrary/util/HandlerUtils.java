/*
 * Put calls on any thread fill that thread's pending Message, and send queues it on a Handler
 * bound to the main looper, whose handleMessage hands it to whichever listener is set at delivery
 * time. Calling send with no put first still delivers a blank message from obtainMessage.
 */
package com.pelroria.utillibrary.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程 Handler 封装：每次 getInstance() 得到一个新实例，消息在主线程交给监听器。
 * what/arg1/obj/data 可按任意顺序累积(按线程分开)，send 之后清空。
 */
public class HandlerUtils {
    private static final String TAG = "HandlerUtils";

    private OnHandlerListener mListener;
    /** 每个线程各自累积的消息,多个线程同时组装消息时互不干扰 */
    private final ThreadLocal<Message> mPending = new ThreadLocal<>();

    /**
     * Binding to the main looper explicitly lets an instance be created on a thread without a
     * Looper, and it keeps delivery on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The field is read once into a local, so a setOnHandlerListener(null) from another
            // thread can't clear it between the check and the call.
            OnHandlerListener listener = mListener;
            if (listener == null) {
                return;
            }
            // The exception is logged so that it doesn't propagate out of handleMessage into the
            // main looper.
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

    public HandlerUtils putWhat(int what) {
        pending().what = what;
        return this;
    }

    public HandlerUtils putArg1(int arg1) {
        pending().arg1 = arg1;
        return this;
    }

    public HandlerUtils put(Object obj) {
        pending().obj = obj;
        return this;
    }

    public HandlerUtils put(Bundle data) {
        pending().setData(data);
        return this;
    }

    public void send() {
        send(0);
    }

    public void send(long delayMillis) {
        Message msg = pending();
        // The message is cleared before it is queued, so the next put on this thread starts a
        // fresh Message rather than changing one already sent.
        mPending.remove();
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * obtainMessage takes a pooled Message whose target is already mHandler.
     */
    private Message pending() {
        Message msg = mPending.get();
        if (msg == null) {
            msg = mHandler.obtainMessage();
            mPending.set(msg);
        }
        return msg;
    }

    public interface OnHandlerListener {
        void onHandleMessage(Message msg) throws Exception;
    }
}
