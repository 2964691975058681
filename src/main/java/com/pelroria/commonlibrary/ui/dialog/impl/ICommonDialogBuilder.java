package com.pelroria.commonlibrary.ui.dialog.impl;

import android.app.Dialog;
import android.view.View;

import com.pelroria.commonlibrary.ui.dialog.emnu.CommonButtonType;

/**
 * Setters record values only. initDialog applies them, so it must run after the setters and before
 * views are looked up or buttons hidden.
 */
public interface ICommonDialogBuilder{
    /**
     * 设置titile
     * <p/>
     * {@link ICommonDialogBuilder#setTitleView(View)}
     * {@link ICommonDialogBuilder#setTitleLayout(int)}
     * 的优先级大于这个方法  如果使用上面两个方法 这个方法可以不调用
     *
     * @param title 可以使String 或者其他值（使用Integer-->string(res) other-->string(String.valueOf）
     * @return ICommonDialogBuilder
     */
    ICommonDialogBuilder setTitle(Object title);

    /**
     * Returns the resolved title string, or null if no non-null title was set.
     */
    String getTitle();

    /**
     * 设置titileView,把现有的布局设置到Dialog里
     *
     * @param titleView
     * @return
     */
    ICommonDialogBuilder setTitleView(View titleView);

    /**
     * 设置titileLayout,inflate一个布局
     *
     * @param layouResId
     * @return
     */
    ICommonDialogBuilder setTitleLayout(int layouResId);

    /**
     * 设置文本内容  Integer 作为字符串资源id 读取 其他值使用String.valueOf 转换成String
     * {@link ICommonDialogBuilder#setContentView(View)}
     * {@link ICommonDialogBuilder#setContentLayout(int)}
     * 的优先级大于这个方法  如果使用上面两个方法 这个方法可以不调用
     *
     * @return
     */
    ICommonDialogBuilder setContent(Object content);

    ICommonDialogBuilder setContentView(View contentView);

    ICommonDialogBuilder setContentLayout(int id);

    boolean isShowing();

    ICommonDialogBuilder show();

    ICommonDialogBuilder dismiss();

    /**
     * It has effect only after initDialog.
     */
    ICommonDialogBuilder hideButton(CommonButtonType buttonType);

    /**
     * 设置为false时 隐藏底部按钮布局
     *
     * @param isShowButton
     * @return
     */
    ICommonDialogBuilder setShowButtonLayout(boolean isShowButton);

    /**
     * 设置左面按钮的监听事件
     *
     * @param leftBtnText
     * @param listener
     * @return
     */
    ICommonDialogBuilder setLeftButton(Object leftBtnText, CommonDialogClickListener listener);

    /**
     * 设置右面按钮的监听事件
     *
     * @param rightBtnText
     * @param listener
     * @return
     */
    ICommonDialogBuilder setRightButton(Object rightBtnText, CommonDialogClickListener listener);

    ICommonDialogBuilder setCenterButton(Object centerBtnText, CommonDialogClickListener listener);

    Dialog getDialog();

    /**
     * Applies to the dialog at once and does not wait for initDialog.
     */
    ICommonDialogBuilder setCancelable(boolean cancelable);

    ICommonDialogBuilder setCanceledOnTouchOutside(boolean cancelable);

    <T extends View> T findViewById(int resId);

    /**
     * 根据前面的属性 初始化Dialog
     * @return
     */
    ICommonDialogBuilder initDialog();
}
