/*
 * A LinearLayout page container that fills itself from a layout resource. setLayout inflates the
 * layout into this view, then passes the given object and this view to ViewUtils.inJectViewByTag.
 * The inflation has to come first so that the injection step sees the new children. Any exception
 * is printed and swallowed, which can leave the page partly built.
 */
package com.pelroria.commonlibrary.ui.view.multipagenavigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.util.ViewUtils;
import com.pelroria.utillibrary.util.res.LayoutParamsUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CommonPageDataView extends LinearLayout implements IPageDataView {
    protected ViewUtils mViewUtils = ViewUtils.newInstance();
    /**
     * Field initializers run after the super constructor returns, so getContext already holds the
     * constructor's context here.
     */
    protected LayoutParamsUtils layoutParamsUtils = LayoutParamsUtils.newInstance(getContext());

    public CommonPageDataView(Context context) {
        this(context, null);
    }

    public CommonPageDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPageDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLayout(Integer layoutId, Object object) {
        try {
            // The layout is inflated with this view passed as the parent.
            LayoutUtils.inflate(getContext(), layoutId, this);
            mViewUtils.inJectViewByTag(object, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
