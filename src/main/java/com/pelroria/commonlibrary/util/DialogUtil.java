/*
 * Static dialog helpers. showLoadDialog creates a LoadDialog only when none is passed in, updates
 * its message, shows it if hidden and returns it so the caller can reuse it; dismissDialog ignores
 * null. The three showMessageDialog overloads all lead to the nine-argument form, which builds a
 * CommonModelDialogBuilder with title, content and buttons, shows the dialog built by initDialog,
 * and returns the builder.
 */
package com.pelroria.commonlibrary.util;

import android.app.Dialog;
import android.content.Context;

import com.pelroria.commonlibrary.ui.dialog.CommonModelDialogBuilder;
import com.pelroria.commonlibrary.ui.dialog.impl.CommonDialogClickListener;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.ui.view.loadview.LoadDialog;

public class DialogUtil {
    /**
     * 显示进度条
     */
    public static ILoadDialog showLoadDialog(ILoadDialog loadDialog, CharSequence message, Context context) {
        // Keep the returned dialog and pass it back in; passing null each time builds a new dialog
        // on each call.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(context);
        }
        loadDialog.setMessage(message);
        // Calling again while the dialog is showing only replaces its message.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        return loadDialog;
    }

    /**
     * 取消对话框显示
     */
    public static void dismissDialog(ILoadDialog loadDialog) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * 弹出信息对话框
     */
    public static CommonModelDialogBuilder showMessageDialog(Context context, String title, String content, String rightName,
                                                             CommonDialogClickListener rightListener) {
        // With no left listener, the left button becomes the default "取消" button.
        return showMessageDialog(context, title, content, null, null, rightName, rightListener, null, null);
    }


    /**
     * 弹出信息对话框
     */
    public static CommonModelDialogBuilder showMessageDialog(Context context, String title, String content, String leftName,
                                                             CommonDialogClickListener leftListener, String rightNam,
                                                             CommonDialogClickListener rightListener) {
        // No center button: centerNam is null.
        return showMessageDialog(context, title, content, leftName, leftListener, rightNam, rightListener, null, null);
    }

    /**
     * 弹出信息对话框
     */
    public static CommonModelDialogBuilder showMessageDialog(Context context, String title, String content, String leftName, CommonDialogClickListener leftListener,
                                                             String rightNam, CommonDialogClickListener rightListener, String centerNam, CommonDialogClickListener centerListener) {

        // Title, content and buttons are all set on the builder before initDialog builds the
        // dialog that is shown.
        CommonModelDialogBuilder messageModelDialogBuilder = showTitle(context, title);
        //内容的显示
        messageModelDialogBuilder.setContent(content);
        //按钮的显示
        setButton(leftName, leftListener, rightNam, rightListener, centerNam, centerListener, messageModelDialogBuilder);
        messageModelDialogBuilder.initDialog().show();
        return messageModelDialogBuilder;
    }

    /**
     * 弹出的信息对话框标题
     */
    private static CommonModelDialogBuilder showTitle(Context context, String title) {
        //对话框
        CommonModelDialogBuilder messageModelDialogBuilder = new CommonModelDialogBuilder(context);
        //标题的显示
        messageModelDialogBuilder.setTitle(title);
        return messageModelDialogBuilder;
    }

    /**
     * 信息对话框按钮设置
     */
    private static void setButton(String leftName, final CommonDialogClickListener leftListener, String rightNam, CommonDialogClickListener rightListener, String centerNam, CommonDialogClickListener centerListener, CommonModelDialogBuilder messageModelDialogBuilder) {
        /**
         * 如果没有自定义左按钮的单击事件,默认显示取消按钮
         */
        if (leftListener != null) {
            // leftName is used only here; with a null listener the label is always "取消", whatever
            // leftName holds.
            messageModelDialogBuilder.setLeftButton(leftName, leftListener);
        } else {
            messageModelDialogBuilder.setLeftButton("取消", new CommonDialogClickListener() {
                @Override
                public void onClick(CommonModelDialogBuilder builder, Dialog dialog, String key) {
                    // The default left button only closes the dialog.
                    dialog.dismiss();
                }
            });
        }
        // The right button depends on its listener, so a name with a null listener shows no right
        // button.
        if (rightListener != null) {
            messageModelDialogBuilder.setRightButton(rightNam, rightListener);
        }

        // The center button depends on its name instead, and its listener is passed on even when
        // it is null.
        if (centerNam != null) {
            messageModelDialogBuilder.setCenterButton(centerNam, centerListener);
        }
    }
}
