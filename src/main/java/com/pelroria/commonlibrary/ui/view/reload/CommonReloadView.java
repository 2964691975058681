/*
 * A placeholder view that shows one of four layouts (loading, no data, no network or request
 * error) and hides the rest, with a bouncing loading figure while the loading layout is up.
 * requestIn shows the loading layout and starts a loop in which startFall and startUp each start
 * the other when their 1000 ms set ends, for as long as isLoadingShown holds. isShowAnimator marks
 * that a loop is running, so requestIn and onAttachedToWindow never start a second one. Clicks on
 * the three message layouts go to the OnReloadListener with a ReloadType naming which one was
 * tapped.
 */
package com.pelroria.commonlibrary.ui.view.reload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.engine.ReloadType;
import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.reload.OnReloadListener;
import com.pelroria.utillibrary.util.res.LayoutUtils;

@SuppressLint("NewApi")
public class CommonReloadView extends LinearLayout implements IReloadView, View.OnClickListener {

    //数据加载错误提示内容
    private TextView mRequestErrorTextView;
    //数据加载错误内容布局
    private LinearLayout mRequestErrorLayout;
    //数据加载错误提示图片
    private ImageView mRequestErrorImageView;

    //无数据提示内容
    private TextView mNotDataTextView;
    //无数据内容布局
    private LinearLayout mNotDataLayout;
    //无数据提示图片
    private ImageView mNotDataImageView;

    //无网络提示内容
    private TextView mNotNetWorkTextView;
    //无网络内容布局
    private LinearLayout mNotNetWorkLayout;
    //无网络提示图片
    private ImageView mNotNetWorkImageView;

    //数据加载中提示内容布局
    private LinearLayout mLoadingLayout;
    //数据加载中提示内容
    private TextView mLoadingTextView;

    /**
     * The bouncing figure and the shadow under it; each loop phase animates both at once.
     */
    private LoadingView mLoadingView;
    private ImageView mOvalShadeView;
    private OnReloadListener mOnReloadListener = null;

    /**
     * True from the moment a loop starts until a phase ends while the loading layout is hidden or
     * off the window.
     */
    private boolean isShowAnimator = false;
    private int mFallDistance;

    /**
     * The three rect animators and ovalAnimator are built once, on first use, and reused by every
     * later phase, while startUp makes its shadow animator anew each time.
     */
    private ObjectAnimator rectAnimator;
    private ObjectAnimator rectUpAnimator;
    private ObjectAnimator rectRotateAnimator;
    private ObjectAnimator ovalAnimator;

    public CommonReloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutUtils.inflate(context, R.layout.view_reload, this);
        initLoadView();
        initNotDataView();
        initNotNetWorkView();
        initRequestErrorView();
        initListener();
        // applyDimension multiplies 70 by the screen density and the cast drops any fraction: at
        // density 2.0 the figure travels 140 px, at 1.5 it travels 105 px. It is read only when
        // startFall first builds its animator, which comes after construction.
        mFallDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                getContext().getResources().getDisplayMetrics());
    }


    public CommonReloadView(Context context) {
        this(context, null);
    }

    public CommonReloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initLoadView() {
        /**********************************数据加载中提示内容控件初始化********************************/
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mOvalShadeView = (ImageView) findViewById(R.id.bottom_shadow);

        mLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        mLoadingTextView = (TextView) findViewById(R.id.loading_textview);
    }

    private void initNotDataView() {
        /**********************************无数据内容控件初始化********************************/
        mNotDataLayout = (LinearLayout) findViewById(R.id.not_data_layout);
        mNotDataTextView = (TextView) findViewById(R.id.not_data_textview);
        mNotDataImageView = (ImageView) findViewById(R.id.not_data_imageview);
    }

    private void initNotNetWorkView() {
        /**********************************无网络内容控件初始化********************************/
        mNotNetWorkTextView = (TextView) findViewById(R.id.not_network_textview);
        mNotNetWorkLayout = (LinearLayout) findViewById(R.id.not_network_layout);
        mNotNetWorkImageView = (ImageView) findViewById(R.id.not_network_imageview);
    }

    private void initRequestErrorView() {
        /**********************************数据加载错误内容控件初始化********************************/
        mRequestErrorTextView = (TextView) findViewById(R.id.request_error_textview);
        mRequestErrorLayout = (LinearLayout) findViewById(R.id.request_error_layout);
        mRequestErrorImageView = (ImageView) findViewById(R.id.request_error_imageview);

    }

    private void initListener() {
        mNotDataLayout.setOnClickListener(this);
        mNotNetWorkLayout.setOnClickListener(this);
        mRequestErrorLayout.setOnClickListener(this);
    }


    private void startFall() {

        if (rectAnimator == null) {
            // translationY runs from mFallDistance to 0, so the figure moves from that far below
            // its laid-out place back to it, slowing as it arrives; at density 2.0 it goes from
            // 140 px to 0.
            rectAnimator = ObjectAnimator.ofFloat(mLoadingView, "translationY", mFallDistance, 0);
            rectAnimator.setInterpolator(new DecelerateInterpolator());
        }

        if (ovalAnimator == null) {
            // At the same time the shadow narrows to 30 percent of its width.
            ovalAnimator = ObjectAnimator.ofFloat(mOvalShadeView, "scaleX", 1f, .3f);
        }
        // A new set per phase carries exactly one end listener, whereas reusing one set would add
        // another listener on each loop. The set's 1000 ms duration overrides that of each child
        // animator.
        AnimatorSet ballFallDown = new AnimatorSet();
        ballFallDown.setDuration(1000);
        ballFallDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each phase starts the other when it ends, for as long as the loading layout shows
                // on a window. Otherwise the loop ends here, and requestIn or a new attach starts
                // it again.
                if (isLoadingShown()) {
                    startUp();
                } else {
                    isShowAnimator = false;
                }
            }

        });
        ballFallDown.play(rectAnimator).with(ovalAnimator);
        ballFallDown.start();
    }

    private void startUp() {

        if (rectUpAnimator == null) {
            // The reverse move goes from the laid-out place down to mFallDistance below it,
            // speeding up, while the figure turns half a turn and the shadow widens back from 30
            // to 100 percent.
            rectUpAnimator = ObjectAnimator.ofFloat(mLoadingView, "translationY", 0, mFallDistance);
            rectUpAnimator.setInterpolator(new AccelerateInterpolator());
        }

        if (rectRotateAnimator == null) {
            rectRotateAnimator = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0f, 180f);
        }
        ObjectAnimator ovalAnimatorReverse = ObjectAnimator.ofFloat(mOvalShadeView, "scaleX", .3f, 1f);

        AnimatorSet ballUp = new AnimatorSet();
        ballUp.setDuration(1000);
        ballUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // changeShape is called with the current shape after every down phase, before the
                // loop decides whether to go on.
                mLoadingView.changeShape(mLoadingView.getCurrentShape());
                if (isLoadingShown()) {
                    startFall();
                } else {
                    isShowAnimator = false;
                }
            }

        });
        ballUp.play(rectUpAnimator).with(rectRotateAnimator).with(ovalAnimatorReverse);
        ballUp.start();

    }

    private boolean isLoadingShown() {
        // Both checks are needed: a visible loading layout on a detached view still ends the loop,
        // so no phase runs while the view is off the window.
        return mLoadingLayout.getVisibility() == View.VISIBLE && isAttachedToWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A loop that ended while this view was off the window starts again if it is still loading.
        if (!isShowAnimator && mLoadingLayout.getVisibility() == View.VISIBLE) {
            isShowAnimator = true;
            startFall();
        }
    }

    @Override
    public synchronized void requestIn(String text) {
        // The loop starts before the loading layout is made visible; this works because
        // isLoadingShown is first checked only when the first 1000 ms phase ends.
        if (!isShowAnimator) {
            isShowAnimator = true;
            startFall();
        }
        mNotDataLayout.setVisibility(View.GONE);
        mNotNetWorkLayout.setVisibility(View.GONE);
        mRequestErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingTextView.setText(text);
    }

    @Override
    public void requestFault(Object request, String fault) {
        mNotDataLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mNotNetWorkLayout.setVisibility(View.GONE);
        mRequestErrorLayout.setVisibility(View.VISIBLE);
        mRequestErrorTextView.setText(fault);
    }

    @Override
    public void requestSucceed(Object request) {
        mNotDataLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mNotNetWorkLayout.setVisibility(View.GONE);
        // With every layout hidden, a running loop stops at the end of its current phase, since
        // isLoadingShown is then false.
        mRequestErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void notData(String text) {
        mLoadingLayout.setVisibility(View.GONE);
        mNotNetWorkLayout.setVisibility(View.GONE);
        mRequestErrorLayout.setVisibility(View.GONE);
        mNotDataLayout.setVisibility(View.VISIBLE);
        mNotDataTextView.setText(text);
    }

    @Override
    public void networkClose(String text) {
        mNotDataLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mRequestErrorLayout.setVisibility(View.GONE);
        mNotNetWorkLayout.setVisibility(View.VISIBLE);
        mNotNetWorkTextView.setText(text);
    }

    @Override
    public void networkWeak(String text) {
        // networkWeak shows the same no-network layout and text view as networkClose, so the two
        // states look alike apart from the text passed in.
        mNotDataLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mRequestErrorLayout.setVisibility(View.GONE);
        mNotNetWorkLayout.setVisibility(View.VISIBLE);
        mNotNetWorkTextView.setText(text);
    }

    @Override
    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks on the message layouts do nothing.
        if (mOnReloadListener != null) {
            // The clicked view's id picks the type: for example, a tap on not_network_layout gives
            // NOTNETWORK, and any id other than the three layout ids gives OTHER.
            ReloadType reloadType = ReloadType.OTHER;
            int id = v.getId();
            if (R.id.not_data_layout == id) {
                reloadType = ReloadType.NOTDATA;
            } else if (R.id.not_network_layout == id) {
                reloadType = ReloadType.NOTNETWORK;
            } else if (R.id.request_error_layout == id) {
                reloadType = ReloadType.REQUESTERROR;
            }
            mOnReloadListener.onClick(v, reloadType);
        }
    }

    /**
     * These getters hand out the live child views, so callers can change the text or images of the
     * three message states directly. Text set through them is overwritten by the next notData,
     * networkClose, networkWeak or requestFault.
     */
    public TextView getNotDataTextView() {
        return mNotDataTextView;
    }


    public LinearLayout getNotDataLayout() {
        return mNotDataLayout;
    }


    public ImageView getNotDataImageView() {
        return mNotDataImageView;
    }


    public TextView getNotNetWorkTextView() {
        return mNotNetWorkTextView;
    }


    public LinearLayout getNotNetWorkLayout() {
        return mNotNetWorkLayout;
    }


    public ImageView getNotNetWorkImageView() {
        return mNotNetWorkImageView;
    }


    public TextView getRequestErrorTextView() {
        return mRequestErrorTextView;
    }


    public LinearLayout getRequestErrorLayout() {
        return mRequestErrorLayout;
    }


    public ImageView getRequestErrorImageView() {
        return mRequestErrorImageView;
    }


}
