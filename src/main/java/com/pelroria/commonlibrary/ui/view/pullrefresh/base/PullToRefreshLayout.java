/*
 * Lays out a header, a main view and a footer in a column that shifts by the current pull
 * distance, and turns vertical drags into refresh and load-more requests. As the finger moves,
 * dispatchTouchEvent grows mPullDownY or mPullUpY and switches mState between INIT and the release
 * states. On release, onRelease either starts a refresh or load and tells the listener, or springs
 * the column back. refreshFinish or loadmoreFinish then shows the result, and after a delay
 * mHideRunnable resets the state and closes the header or footer.
 */
package com.pelroria.commonlibrary.ui.view.pullrefresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.ui.view.OverallInitView;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IHeaderFooter;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullToRefLayout;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullable;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.OnRefreshListener;
import com.pelroria.commonlibrary.util.CommonConstant;
import com.pelroria.utillibrary.util.EmptyUtils;

/**
 * Hosts one pullable main view between a header above it and a footer below it. Pulling the main
 * view down past the header's height and letting go starts a refresh; pulling it up past the
 * footer's height starts loading more. The header and footer come from OverallInitView and must be
 * Views.
 */
public class PullToRefreshLayout extends ViewGroup implements IPullToRefLayout {
    /**
     * 手指移动距离与视图移动距离的比例
     */
    private static final float RESISTANCE = 2f;
    /**
     * 显示结果后收起头部或底部的延时(毫秒)
     */
    private static final long HIDE_DELAY = 800;

    private IHeaderFooter mHeaderView;
    private IHeaderFooter mFooterView;
    private View mMainView;
    /**
     * Source of the header and footer texts. While it is null, they get null texts, or only the
     * caller's message when a refresh or load finishes.
     */
    private ListModelMsg mListModelMsg;
    private OnRefreshListener mOnRefreshListener;

    /**
     * Goes from INIT to RELEASE_TO_REFRESH or RELEASE_TO_LOAD while pulling, to REFRESHING or
     * LOADING while the listener works, and to DONE while the result shows, before mHideRunnable
     * returns it to INIT.
     */
    private int mState = INIT;
    /**
     * 下拉的距离, 不小于0
     */
    private float mPullDownY = 0;
    /**
     * 上拉的距离, 不大于0
     */
    private float mPullUpY = 0;
    /**
     * Y of the previous event. Each move uses only the step since then, so the pull builds up step
     * by step.
     */
    private float mLastY;
    /**
     * Set by setHeaderFooterType and checked only when a new pull starts.
     */
    private boolean mCanPullDown = true;
    private boolean mCanPullUp = true;

    /**
     * Posted after a result is shown. It clears both distances and texts and requests a layout so
     * the header or footer slides out.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mState = INIT;
            mPullDownY = 0;
            mPullUpY = 0;
            mHeaderView.init(mListModelMsg != null ? mListModelMsg.getRefreshText() : null);
            mFooterView.init(mListModelMsg != null ? mListModelMsg.getLoadText() : null);
            requestLayout();
        }
    };

    /**
     * The main view must implement IPullable, because dispatchTouchEvent casts it to ask whether a
     * pull may start. The children are reached through the fields, not by index.
     */
    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, View mainView) {
        super(context, attrs, defStyleAttr);
        OverallInitView overallInitView = OverallInitView.newInstance(context);
        mHeaderView = overallInitView.initPullToRefreshHeaderView();
        mFooterView = overallInitView.initPullToRefreshFooterView();
        mMainView = mainView;
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMainView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView((View) mHeaderView);
        addView(mMainView);
        addView((View) mFooterView);
        mHeaderView.init(null);
        mFooterView.init(null);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    @Override
    public <T extends View> T getMainView() {
        return (T) mMainView;
    }

    @Override
    public void setListModelMsg(ListModelMsg listModelMsg) {
        // Re-inits both views with the model's texts at once, so texts already on screen change
        // too.
        this.mListModelMsg = listModelMsg;
        mHeaderView.init(listModelMsg.getRefreshText());
        mFooterView.init(listModelMsg.getLoadText());
    }

    /**
     * A null type shows both; "HideAll" and "HideHeader" turn off pulling down, "HideAll" and
     * "HideFooter" pulling up.
     */
    @Override
    public void setHeaderFooterType(String type) {
        boolean hideAll = CommonConstant.HeaderFooter.HideAll.equals(type);
        mCanPullDown = !hideAll && !CommonConstant.HeaderFooter.HideHeader.equals(type);
        mCanPullUp = !hideAll && !CommonConstant.HeaderFooter.HideFooter.equals(type);
    }

    @Override
    public void showHeader() {
        // Cancels a pending reset, so it cannot close the header that is opened here.
        removeCallbacks(mHideRunnable);
        mState = REFRESHING;
        mPullUpY = 0;
        // Opens the header fully as a refresh in progress, without a drag and without calling the
        // listener; refreshFinish closes it like a dragged refresh.
        mPullDownY = mHeaderView.getMeasuredHeight();
        mHeaderView.loading(null);
        requestLayout();
    }

    @Override
    public void refreshFinish(int refreshResult, String message) {
        // Ignored unless a refresh is running, so a late or repeated call changes nothing.
        if (mState != REFRESHING) {
            return;
        }
        if (refreshResult == SUCCEED) {
            // A non-empty message wins. Otherwise the model's success text is used, or the message
            // as given when there is no model.
            mHeaderView.loadSucceed(EmptyUtils.isNotEmpty(message) || mListModelMsg == null ? message : mListModelMsg.getRefreshSucceedText());
        } else {
            mHeaderView.loadFailed(EmptyUtils.isNotEmpty(message) || mListModelMsg == null ? message : mListModelMsg.getRefreshFailText());
        }
        // DONE blocks new pulls until mHideRunnable resets the state to INIT after HIDE_DELAY.
        mState = DONE;
        postDelayed(mHideRunnable, HIDE_DELAY);
    }

    @Override
    public void loadmoreFinish(int refreshResult, String message) {
        // Same rules as refreshFinish, applied to a running load and the footer.
        if (mState != LOADING) {
            return;
        }
        if (refreshResult == SUCCEED) {
            mFooterView.loadSucceed(EmptyUtils.isNotEmpty(message) || mListModelMsg == null ? message : mListModelMsg.getLoadSucceedText());
        } else {
            mFooterView.loadFailed(EmptyUtils.isNotEmpty(message) || mListModelMsg == null ? message : mListModelMsg.getLoadFailText());
        }
        mState = DONE;
        postDelayed(mHideRunnable, HIDE_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Signed step since the last event; a positive step means the finger moved down.
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // No new pull while a refresh or load runs or its result is showing.
                if (mState != INIT && mState != RELEASE_TO_REFRESH && mState != RELEASE_TO_LOAD) {
                    break;
                }
                // A pull that is already open keeps tracking in its direction even if the finger
                // reverses. A new down-pull needs a downward step, no open up-pull, pulling down
                // enabled, and the main view at its top.
                if (mPullDownY > 0 || (dy > 0 && mPullUpY == 0 && mCanPullDown && ((IPullable) mMainView).isPullDown())) {
                    // Example: a 30-pixel finger step moves the header 15 pixels. With a 60-pixel
                    // header, four such steps reach RELEASE_TO_REFRESH, and pushing back stops at
                    // 0.
                    mPullDownY = Math.max(0, mPullDownY + dy / RESISTANCE);
                    changeState(mPullDownY >= mHeaderView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (mPullUpY < 0 || (dy < 0 && mCanPullUp && ((IPullable) mMainView).isPullUp())) {
                    // The up-pull distance stays at or below 0 and is compared with the footer
                    // height by its magnitude.
                    mPullUpY = Math.min(0, mPullUpY + dy / RESISTANCE);
                    changeState(-mPullUpY >= mFooterView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                requestLayout();
                // While pulling, the main view must neither scroll nor take the touch as a click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                // Returning true keeps this move from reaching the main view a second time.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the release is handled, the event still goes on to the children below.
                onRelease();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void changeState(int state) {
        // Returning on no change means the texts are set only on transitions. Any target other
        // than the two release states resets both texts.
        if (mState == state) {
            return;
        }
        mState = state;
        if (state == RELEASE_TO_REFRESH) {
            mHeaderView.release(mListModelMsg != null ? mListModelMsg.getReleaseRefreshText() : null);
        } else if (state == RELEASE_TO_LOAD) {
            mFooterView.release(mListModelMsg != null ? mListModelMsg.getReleaseLoadText() : null);
        } else {
            mHeaderView.init(mListModelMsg != null ? mListModelMsg.getRefreshText() : null);
            mFooterView.init(mListModelMsg != null ? mListModelMsg.getLoadText() : null);
        }
    }

    /**
     * Past the header or footer height the refresh or load starts and the header or footer stays
     * open; otherwise the pull springs back.
     */
    private void onRelease() {
        // Without a listener, a pull past the threshold falls through to the last branch and
        // springs back.
        if (mState == RELEASE_TO_REFRESH && mOnRefreshListener != null) {
            mState = REFRESHING;
            mPullDownY = mHeaderView.getMeasuredHeight();
            mHeaderView.loading(mListModelMsg != null ? mListModelMsg.getRefreshingText() : null);
            requestLayout();
            mOnRefreshListener.onDownPullRefresh();
        } else if (mState == RELEASE_TO_LOAD && mOnRefreshListener != null) {
            mState = LOADING;
            mPullUpY = -mFooterView.getMeasuredHeight();
            mFooterView.loading(mListModelMsg != null ? mListModelMsg.getLoadingText() : null);
            requestLayout();
            mOnRefreshListener.onLoadingMore();
        } else if (mState == INIT || mState == RELEASE_TO_REFRESH || mState == RELEASE_TO_LOAD) {
            changeState(INIT);
            mPullDownY = 0;
            mPullUpY = 0;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Header and footer are measured at full width and their natural height. The main view
        // gets exactly this view's height, so it fills the view when nothing is pulled.
        int freeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(childWidthSpec, freeHeightSpec);
        mFooterView.measure(childWidthSpec, freeHeightSpec);
        mMainView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The pull logic keeps at most one distance non-zero, so offset is the signed shift of the
        // whole column. For example, mPullDownY 60 shows the header at 0 to 60 with the main view
        // below it, and mPullUpY -60 lifts the main view by 60 so the footer fills the bottom 60
        // pixels.
        int offset = (int) (mPullDownY + mPullUpY);
        int mainBottom = offset + mMainView.getMeasuredHeight();
        mHeaderView.layout(0, offset - mHeaderView.getMeasuredHeight(), width, offset);
        mMainView.layout(0, offset, width, mainBottom);
        mFooterView.layout(0, mainBottom, width, mainBottom + mFooterView.getMeasuredHeight());
    }
}
