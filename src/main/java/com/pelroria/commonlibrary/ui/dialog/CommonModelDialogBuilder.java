/*
 * Builds a styled dialog in two phases: the setters only record title, content, button labels,
 * listeners and flags in fields, and initDialog inflates the common layout, sizes the window and
 * applies those fields to it. A custom title or content view, when set, replaces the matching text
 * view. Buttons given text are labelled and registered in buttonMap, and the others are hidden.
 * hideButton and findViewById only work on the inflated layout, so they need initDialog to have
 * run first. The context must be an Activity, because initDialog casts it to one.
 */
package com.pelroria.commonlibrary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.dialog.emnu.CommonButtonType;
import com.pelroria.commonlibrary.ui.dialog.impl.CommonDialogClickListener;
import com.pelroria.commonlibrary.ui.dialog.impl.ICommonDialogBuilder;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonModelDialogBuilder implements ICommonDialogBuilder {
    /**
     * Used to resolve string resources and inflate layouts; initDialog also casts it to Activity
     * to read the screen width.
     */
    private Context context;

    /**
     * A non-null contentView or titleView takes precedence over the content or title text in
     * initDialog.
     */
    private View contentView;
    private View titleView;
    /**
     * Stays null until initDialog inflates the common layout, and findViewById reads from it.
     */
    private View dialogLayout;

    private LinearLayout titleLayout;
    private TextView titleTextView;
    private LinearLayout contentLayout;
    private TextView contentTextView;

    /**
     * Defaults to true and is only read inside initDialog, so it has to be changed before that
     * call.
     */
    private boolean isShowButton = true;

    private String title;
    private String content;

    private String leftButtonText;
    private String rightButtonText;
    private String centerButtonText;

    /**
     * Filled by setButton only for buttons that received text, which makes it the lookup table for
     * hideButton.
     */
    private Map<CommonButtonType, TextView> buttonMap = new HashMap<>();

    private CommonDialogClickListener leftButtonClickListener;
    private CommonDialogClickListener rightButtonClickListener;
    private CommonDialogClickListener centerButtonClickLinstener;

    private Dialog dialog;

    public CommonModelDialogBuilder(Context context) {
        this.context = context;
        // The Dialog exists from construction, so cancel settings and getDialog work before
        // initDialog.
        dialog = new Dialog(context, R.style.common_dialog_builder);
    }

    /**
     * 设置titile
     * <p/>
     * {@link ICommonDialogBuilder#setTitleView(View)}
     * {@link ICommonDialogBuilder#setTitleLayout(int)}
     * 的优先级大于这个方法  如果使用上面两个方法 这个方法可以不调用
     *
     * @param title 可以使String 或者其他值（使用Integer-->string(res) other-->string(String.valueOf）
     * @return CommonModelDialogBuilder
     */
    public ICommonDialogBuilder setTitle(Object title) {
        // A null argument keeps the previous title. An Integer is read as a string resource id,
        // and anything else goes through String.valueOf, so 5L becomes "5" because a Long is not
        // an Integer.
        if(title != null){
            if(title instanceof Integer){
                this.title = context.getString((int) title);
            }else {
                this.title = String.valueOf(title);
            }
        }
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * 设置titileView,把现有的布局设置到Dialog里
     *
     * @param titleView
     * @return
     */
    public ICommonDialogBuilder setTitleView(View titleView) {
        // setTitleView and setTitleLayout write the same field, so the later call wins.
        this.titleView = titleView;
        return this;
    }

    /**
     * 设置titileLayout,inflate一个布局
     *
     * @param layouResId
     * @return
     */
    public ICommonDialogBuilder setTitleLayout(int layouResId) {
        // The layout is inflated right away, not inside initDialog.
        this.titleView = LayoutUtils.inflate(context, layouResId);
        return this;
    }

    /**
     * 设置文本内容  Integer 作为字符串资源id 读取 其他值使用String.valueOf 转换成String
     * {@link ICommonDialogBuilder#setContentView(View)}
     * {@link ICommonDialogBuilder#setContentLayout(int)}
     * 的优先级大于这个方法  如果使用上面两个方法 这个方法可以不调用
     *
     * @return
     */
    public ICommonDialogBuilder setContent(Object content) {
        // Same conversion as setTitle: null keeps the earlier content, and an Integer is used as a
        // string resource id.
        if(content != null){
            if(content instanceof Integer){
                this.content = context.getString((int) content);
            }else {
                this.content = String.valueOf(content);
            }
        }
        return this;
    }

    public ICommonDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public ICommonDialogBuilder setContentLayout(int id) {
        // This shares contentView with setContentView, so the last of the two calls decides the
        // content.
        this.contentView = LayoutUtils.inflate(context, id);
        return this;
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public ICommonDialogBuilder show() {
        dialog.show();
        return this;
    }

    @Override
    public ICommonDialogBuilder dismiss() {
        dialog.dismiss();
        return this;
    }

    @Override
    public ICommonDialogBuilder hideButton(CommonButtonType commonButtonType) {
        // Before initDialog the map is empty and this does nothing. A button that had no text is
        // absent from the map but is already GONE.
        TextView textView = buttonMap.get(commonButtonType);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置为false时 隐藏底部按钮布局
     *
     * @param isShowButton
     * @return
     */
    public ICommonDialogBuilder setShowButtonLayout(boolean isShowButton) {
        this.isShowButton = isShowButton;
        return this;
    }

    /**
     * 设置左面按钮的监听事件
     *
     * @param leftBtnText
     * @param listener
     * @return
     */
    public ICommonDialogBuilder setLeftButton(Object leftBtnText, CommonDialogClickListener listener) {
        // Null text keeps the previous label, but the listener is always overwritten, even with
        // null. A button whose text was never set is hidden in initDialog, whatever its listener.
        if(leftBtnText != null){
            if(leftBtnText instanceof Integer){
                this.leftButtonText = context.getString((int) leftBtnText);
            }else {
                this.leftButtonText = String.valueOf(leftBtnText);
            }
        }
        this.leftButtonClickListener = listener;
        return this;
    }

    /**
     * 设置右面按钮的监听事件
     *
     * @param rightBtnText
     * @param listener
     * @return
     */
    public ICommonDialogBuilder setRightButton(Object rightBtnText, CommonDialogClickListener listener) {
        if(rightBtnText != null){
            if(rightBtnText instanceof Integer){
                this.rightButtonText = context.getString((int) rightBtnText);
            }else {
                this.rightButtonText = String.valueOf(rightBtnText);
            }
        }
        this.rightButtonClickListener = listener;
        return this;
    }

    public ICommonDialogBuilder setCenterButton(Object centerBtnText, CommonDialogClickListener listener) {
        if(centerBtnText != null){
            if(centerBtnText instanceof Integer){
                this.centerButtonText = context.getString((int) centerBtnText);
            }else {
                this.centerButtonText = String.valueOf(centerBtnText);
            }
        }
        this.centerButtonClickLinstener = listener;
        return this;
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public ICommonDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public ICommonDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public <T extends View> T findViewById(int resId) {
        // The cast is unchecked, so a wrong target type only fails at the assignment in the
        // caller. It needs dialogLayout, which initDialog creates.
        return (T) this.dialogLayout.findViewById(resId);
    }
    /**
     * 根据前面的属性 初始化Dialog
     *
     * @return
     */
    public ICommonDialogBuilder initDialog() {
        // The layout is inflated without a parent; the next line supplies its layout params when
        // adding it to the dialog.
        dialogLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_model_dialog, null);
        dialog.addContentView(dialogLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The screen width comes from the Activity's window manager, so any other Context type
        // would make this cast throw.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // A 40dp margin converted to pixels. At density 2.0 this is 80px, so on a 1080px-wide
        // screen the dialog becomes 1000px wide.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        p.width = d.getWidth() - margin; //宽度为屏幕宽度减去边距
        dialog.getWindow().setAttributes(p);     //设置生效

        titleLayout = (LinearLayout) findViewById(R.id.id_common_dialog_title_layout);
        titleTextView = (TextView) findViewById(R.id.id_common_dialog_title_text_view);
        contentLayout = (LinearLayout) findViewById(R.id.id_common_dialog_content_layout);
        contentTextView = (TextView) findViewById(R.id.id_common_dialog_content_text_view);
        // A custom title view is added into the title container, and the plain title text is
        // hidden.
        if (titleView != null) {
            titleLayout.addView(titleView);
            titleTextView.setVisibility(View.GONE);
        } else {
            // With no custom view, the text view is shown with whatever title holds, even if
            // setTitle was never called.
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
        if (contentView != null) {
            // A custom content view is stretched to fill the content container in both directions.
            contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
            contentTextView.setVisibility(View.VISIBLE);
        }
        // Each button is configured on its own from its recorded text and listener, left, then
        // right, then center.
        setButton(leftButtonText, leftButtonClickListener, R.id.id_common_dialog_left_button_view);
        setButton(rightButtonText, rightButtonClickListener, R.id.id_common_dialog_right_button_view);
        setButton(centerButtonText, centerButtonClickLinstener, R.id.id_common_dialog_center_button_view);

        // This hides the whole button bar; the individual buttons have still been labelled and
        // registered above.
        if (!isShowButton) {
            findViewById(R.id.id_common_dialog_button_layout).setVisibility(View.GONE);
        }

        dialog.setContentView(dialogLayout);
        return this;
    }

    /**
     * 设置dialog底部的按钮
     *
     * @param btnText
     * @param clickListener
     * @param btnViewId
     */
    public void setButton(String btnText, final CommonDialogClickListener clickListener, int btnViewId) {
        // A non-null label registers the view under its button type, sets the text and attaches
        // the listener. A null label hides the view. An id other than the three button ids still
        // gets its label but is never added to buttonMap.
        if (btnText != null) {
            final TextView buttonView = (TextView) findViewById(btnViewId);
            if (btnViewId == R.id.id_common_dialog_left_button_view) {
                buttonMap.put(CommonButtonType.LEFT_BUTTON, buttonView);
            } else if (btnViewId == R.id.id_common_dialog_right_button_view) {
                buttonMap.put(CommonButtonType.RIGHT_BUTTON, buttonView);
            } else if (btnViewId == R.id.id_common_dialog_center_button_view) {
                buttonMap.put(CommonButtonType.CENTER_BUTTON, buttonView);
            }
            buttonView.setText(btnText);
            // Without a listener, the button shows its label but does nothing when clicked.
            if (clickListener != null) {
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label is read when the click happens, so the tag passed to the
                        // listener reflects any later change to the button's text.
                        clickListener.onClick(CommonModelDialogBuilder.this, dialog, buttonView.getText().toString());
                    }
                });
            }
        } else {
            findViewById(btnViewId).setVisibility(View.GONE);
        }
    }
}
