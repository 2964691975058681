/*
 * Each public method fixes the duration and routes to show. The Safe variants call it directly on
 * the main thread; on other threads they post it to the main looper.
 */
package com.pelroria.utillibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具；Safe 版本可在任意线程调用。null 的 context 被忽略。
 */
public class ToastUtils {

    public static void showShortToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(Context context, CharSequence text) {
        showSafe(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(Context context, CharSequence text) {
        showSafe(context, text, Toast.LENGTH_LONG);
    }

    private static void showSafe(final Context context, final CharSequence text, final int duration) {
        // On the main thread the toast is shown before this returns. From any other thread it
        // appears once the main loop runs the posted Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
        }
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        // The application context stops the toast from holding a reference to an Activity. The
        // given context is used only when getApplicationContext returns null.
        Context app = context.getApplicationContext();
        Toast.makeText(app == null ? context : app, text, duration).show();
    }
}
