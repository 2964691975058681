/*
 * Contract for a loading prompt dialog; setMessage returns the dialog so calls can chain, e.g.
 * setMessage(text).show().
 */
package com.pelroria.commonlibrary.ui.view.loadview;

import android.content.DialogInterface;

/**
 * 加载提示框
 */
public interface ILoadDialog {

    /**
     * 设置提示文字
     *
     * @param msg
     */
    ILoadDialog setMessage(CharSequence msg);

    /**
     * 显示加载视图
     */
    void show();

    /**
     * 隐藏提示框
     */
    void dismiss();

    /**
     * 取消提示框
     */
    void cancel();

    /**
     * 是否在显示
     */
    boolean isShowing();

    /**
     * LoadDialog gets these listener and cancel setters from android.app.Dialog, whose methods
     * have matching signatures, rather than defining them itself.
     */
    void setOnCancelListener(DialogInterface.OnCancelListener onCanelListener);

    void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);

    void setOnShowListener(DialogInterface.OnShowListener onShowListener);

    void setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

    void setCancelable(boolean cancelable);
}
