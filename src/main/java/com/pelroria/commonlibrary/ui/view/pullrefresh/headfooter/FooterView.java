/*
 * A load-more footer: it inflates its own layout as a full-width child, then switches an arrow, a
 * progress circle, a result icon and a status line between the states that the IHeaderFooter
 * callbacks name. Each state method sets only the children it needs, so what shows depends on the
 * order of calls, and init resets the icon, circle and arrow to the idle pose. In every method a
 * null or empty text falls back to a string resource.
 */
package com.pelroria.commonlibrary.ui.view.pullrefresh.headfooter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IHeaderFooter;
import com.pelroria.utillibrary.util.res.LayoutParamsUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FooterView extends LinearLayout implements IHeaderFooter {
    private ImageView mFooterArrow;
    private ImageView mFooterStateImg;
    private ProgressBar mFooterCircle;
    private TextView mFooterState;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The footer layout is inflated on its own and added as the only child, filling the width
        // and wrapping its height. The finds in initView search this view's tree, so they must run
        // after addView.
        View mFootView = LayoutUtils.inflate(context, R.layout.view_footer_view);
        LayoutParamsUtils instance = LayoutParamsUtils.newInstance(context);
        LayoutParams linearLayoutParams = instance.getLinearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mFootView.setLayoutParams(linearLayoutParams);
        addView(mFootView);
        initView();
    }

    private void initView() {
        mFooterArrow = (ImageView) findViewById(R.id.id_footer_arrow);
        mFooterCircle = (ProgressBar) findViewById(R.id.id_footer_circle);
        mFooterState = (TextView) findViewById(R.id.id_footer_state);
        mFooterStateImg = (ImageView) findViewById(R.id.id_footer_state_img);
    }

    @Override
    public void init(String text) {
        mFooterStateImg.setVisibility(View.GONE);
        mFooterCircle.setVisibility(View.GONE);
        mFooterArrow.clearAnimation();
        mFooterArrow.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty is true for null and for "", so init(null) and init("") both show the
        // pullup_to_load string, while init("More") shows "More".
        mFooterState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.pullup_to_load) : text);
    }

    @Override
    public void loading(String text) {
        mFooterCircle.setVisibility(View.VISIBLE);
        // The arrow goes INVISIBLE rather than GONE, so it still keeps its space in the layout
        // while the circle shows.
        mFooterArrow.setVisibility(View.INVISIBLE);
        mFooterState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.loading) : text);
    }

    @Override
    public void release(String text) {
        mFooterState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.release_to_load) : text);
    }

    @Override
    public void loadFailed(String text) {
        mFooterCircle.setVisibility(View.INVISIBLE);
        mFooterStateImg.setVisibility(View.VISIBLE);
        mFooterStateImg.setBackgroundResource(R.mipmap.ic_load_failed);
        mFooterState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.load_fail) : text);
    }

    @Override
    public void loadSucceed(String text) {
        mFooterCircle.setVisibility(View.INVISIBLE);
        mFooterStateImg.setVisibility(View.VISIBLE);
        mFooterStateImg.setBackgroundResource(R.mipmap.ic_load_succeed);
        mFooterState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.load_succeed) : text);
    }
}
