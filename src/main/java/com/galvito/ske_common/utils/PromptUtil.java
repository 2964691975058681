/*
 * Shows a dialog whose content view is supplied by the caller, using the picture dialog style, and
 * returns the dialog after it is shown so the caller can dismiss it.
 */
package com.galvito.ske_common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galvito.ske_common.R;

/**
 * 提示框工具
 */
public class PromptUtil {

    /**
     * 显示图片对话框
     * @param content 对话框内容
     * @param cancelable 是否可以点击外部或返回键关闭
     */
    public static Dialog showImageDialog(Context context, View content, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.picture_dialog);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        // Tied to the same flag as the back key, so a dialog that can't be cancelled also ignores
        // touches outside its content.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
