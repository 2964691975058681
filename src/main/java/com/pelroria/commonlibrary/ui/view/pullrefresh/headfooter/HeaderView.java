/*
 * A pull-to-refresh header that inflates its own layout as a full-width child and drives an arrow,
 * a progress circle, a result icon and a status line through the IHeaderFooter states. release
 * turns the arrow half a turn and keeps the end pose, and init or loading clear that rotation;
 * loadFailed and loadSucceed swap the circle for a result icon. A null or empty text in any method
 * falls back to a string resource, for example release(null) shows release_to_refresh.
 */
package com.pelroria.commonlibrary.ui.view.pullrefresh.headfooter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IHeaderFooter;
import com.pelroria.utillibrary.util.res.LayoutParamsUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

public class HeaderView extends LinearLayout implements IHeaderFooter {

    private View mHeadView;
    private ImageView mHeaderArrow;
    private ImageView mHeaderStateImg;
    private ProgressBar mHeaderCircle;
    private TextView mHeaderState;

    private Animation mUpAnimation;
    private Animation mDownAnimation;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout is kept in mHeadView and added with full width and wrapped height
        // before initView runs, because the finds there search this view's children.
        mHeadView = LayoutUtils.inflate(context, R.layout.view_header_view);

        LayoutParamsUtils instance = LayoutParamsUtils.newInstance(context);
        LayoutParams linearLayoutParams = instance.getLinearLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mHeadView.setLayoutParams(linearLayoutParams);
        addView(mHeadView);
        initView();
        initAnimation();
    }

    private void initView() {
        mHeaderArrow = (ImageView) findViewById(R.id.id_header_arrow);
        mHeaderCircle = (ProgressBar) findViewById(R.id.id_header_circle);
        mHeaderState = (TextView) findViewById(R.id.id_header_state);
        mHeaderStateImg = (ImageView) findViewById(R.id.id_header_state_img);
    }

    private void initAnimation() {
        // The up rotation turns the arrow from 0 to -180 degrees about its own center over 500 ms,
        // and setFillAfter keeps it at -180 after it ends, so the arrow stays flipped until
        // clearAnimation.
        mUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mUpAnimation.setDuration(500);
        mUpAnimation.setFillAfter(true);
        mDownAnimation = new RotateAnimation(-180, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mDownAnimation.setDuration(500);
        mDownAnimation.setFillAfter(true);
    }

    @Override
    public void init(String text) {
        mHeaderStateImg.setVisibility(View.GONE);
        mHeaderCircle.setVisibility(View.GONE);
        // clearAnimation drops the kept -180 degree pose from release, so a reset arrow points its
        // first way again.
        mHeaderArrow.clearAnimation();
        mHeaderArrow.setVisibility(View.VISIBLE);
        mHeaderState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.pull_to_refresh) : text);
    }

    @Override
    public void loading(String text) {
        // Clearing here stops a release rotation that may still be running when loading starts
        // within its 500 ms.
        mHeaderArrow.clearAnimation();
        mHeaderArrow.setVisibility(View.GONE);
        mHeaderCircle.setVisibility(View.VISIBLE);
        mHeaderState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.refreshing) : text);
    }

    @Override
    public void release(String text) {
        // Each call starts the up rotation again from 0, so repeated release calls replay the flip
        // rather than add to it.
        mHeaderArrow.startAnimation(mUpAnimation);
        mHeaderState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.release_to_refresh) : text);
    }

    @Override
    public void loadFailed(String text) {
        mHeaderCircle.setVisibility(View.INVISIBLE);
        mHeaderStateImg.setVisibility(View.VISIBLE);
        mHeaderStateImg.setBackgroundResource(R.mipmap.ic_load_failed);
        mHeaderState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.load_fail) : text);
    }

    @Override
    public void loadSucceed(String text) {
        mHeaderCircle.setVisibility(View.INVISIBLE);
        mHeaderStateImg.setVisibility(View.VISIBLE);
        mHeaderStateImg.setBackgroundResource(R.mipmap.ic_load_succeed);
        mHeaderState.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.refresh_succeed) : text);
    }

}
