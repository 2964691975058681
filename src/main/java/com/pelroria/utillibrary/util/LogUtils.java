/*
 * Wraps android.util.Log. String.valueOf turns a null message into the text "null". The
 * one-argument forms, and a null class, use the tag "LogUtils".
 */
package com.pelroria.utillibrary.util;

import android.util.Log;

/**
 * 日志工具；msg 可以为 null（多数调用传 e.getMessage()）
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Class cls, String msg) {
        e(cls == null ? TAG : cls.getSimpleName(), msg);
    }

    /**
     * The throwable's toString becomes the message, and the stack trace is attached.
     */
    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
