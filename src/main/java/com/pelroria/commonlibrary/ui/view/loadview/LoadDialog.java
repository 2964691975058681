/*
 * Loading dialog built on Android's Dialog: construction inflates a layout, keeps its tip
 * TextView, and sets an inner LinearLayout as the content; setMessage then writes into that
 * TextView. Show, dismiss, cancel and listeners come from Dialog itself.
 */
package com.pelroria.commonlibrary.ui.view.loadview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.utillibrary.util.res.LayoutUtils;

@SuppressLint(value = "InlinedApi")
public class LoadDialog extends Dialog implements ILoadDialog {

    protected Context mContext;
    protected TextView mTipTextView;

    public LoadDialog(Context context) {
        // With no theme given, the library's loading_dialog style is used.
        this(context, R.style.loading_dialog);
    }

    public LoadDialog(Context context, int theme) {
        super(context, theme);
        // mContext must be assigned before initLoad, which inflates the layout with it.
        this.mContext = context;
        // 设置内容
        initLoad();
    }

    /**
     * 初始化Load视图
     */
    private void initLoad() {
        View v = LayoutUtils.inflate(mContext, R.layout.view_load_dialog);// 得到加载view
        // Only this inner layout becomes the content view, sized MATCH_PARENT both ways.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_linear);// 加载布局
        mTipTextView = (TextView) v.findViewById(R.id.id_load_text);// 提示文字
        // 设置加载布局
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置提示文字
     *
     * @param msg
     */
    @Override
    public ILoadDialog setMessage(CharSequence msg) {
        // If the layout had no view with id_load_text, the text is skipped but this is still
        // returned for chaining.
        if (mTipTextView != null) {
            mTipTextView.setText(msg);
        }
        return this;
    }
}
