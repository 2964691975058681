/*
 * Builds a title bar by inflating a layout into itself that has a left slot, a right slot, a
 * center slot holding the title text, and a progress bar. The constructor inflates first and then
 * wires click listeners, so the view fields are looked up before any public method runs. Callers
 * usually call init with a TopBarStyle to hide some slots and set the title, and may then swap
 * icons and colors or inflate custom content into a slot with setLayout. Clicks on the three slots
 * go to an optional OnTopBarListener. A left click can also finish the hosting Activity while
 * leftIcon still holds the back icon.
 */
package com.pelroria.commonlibrary.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.OnTopBarListener;
import com.pelroria.utillibrary.util.res.LayoutUtils;

@SuppressLint("NewApi")
public class CommonTitleBarView extends LinearLayout implements View.OnClickListener, ITitleBarView {
    /**
     * Root of the inflated bar; setBackground, setAlpha, setTitleBarColor and addRightLayout all
     * act on it.
     */
    protected RelativeLayout tbLayout;
    /**
     * 标题部分的左边布局
     */
    protected LinearLayout leftLayout;
    /**
     * 标题部分的右边布局
     */
    protected LinearLayout rightLayout;
    /**
     * 标题部分的中间布局
     */
    protected LinearLayout centerLayout;
    /**
     * 标题部分的视图
     */
    protected TextView centerTv;
    /**
     * 标题部分左边的图标
     */
    protected ImageView leftIv;
    /**
     * 标题部分右边的图标
     */
    protected ImageView rightIv;
    /**
     * 加载数据的滚动条
     */
    protected ProgressBar progress;
    /**
     * Used for inflation and, in onClick, cast to Activity to finish it, so back handling needs an
     * Activity context or it throws ClassCastException.
     */
    private Context mContext;
    private int rightIcon = R.mipmap.ic_launcher;
    /**
     * Compared against the back icon in onClick; setLeftIcon replaces it, so setting any other
     * left icon turns off the automatic finish on left click.
     */
    private int leftIcon = R.mipmap.ic_bar_back;
    /**
     * topbar的左 右 中间布局的监听
     */
    private OnTopBarListener onTopbarListener = null;

    public CommonTitleBarView(Context context) {
        this(context, null);
    }

    public CommonTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. initView must run before initEvent because the
     * listeners attach to layouts found during inflation.
     */
    public CommonTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initEvent();
    }

    /**
     * 初始化TopBar的样式
     *
     * @param showLayout 显示哪些布局
     * @param text       标题
     */
    public CommonTitleBarView init(TopBarStyle showLayout, CharSequence text) {
        // Each style only hides views and none makes anything visible, so hides from an earlier
        // init call stay in place; for example, showLeft then showRight leaves both sides hidden.
        // INVISIBLE keeps a slot's space so the title stays centered, while GONE releases it.
        switch (showLayout) {
            /**显示左布局*/
            case showLeft:
                rightIv.setVisibility(View.INVISIBLE);
                rightLayout.setVisibility(View.INVISIBLE);
                break;
            /**显示右布局*/
            case showRight:
                leftIv.setVisibility(View.INVISIBLE);
                leftLayout.setVisibility(View.INVISIBLE);
                break;
            /**显示中间布局*/
            case showCenter:
                // Only the icons are hidden here; the side layouts stay visible and still take
                // clicks.
                rightIv.setVisibility(View.GONE);
                leftIv.setVisibility(View.GONE);
                break;
            /**隐藏中间文字*/
            case displayCenter:
                // setTitle at the end of init makes the title VISIBLE again when text is non-null,
                // so this style only keeps the title hidden when text is null.
                centerTv.setVisibility(View.GONE);
                break;
            /**隐藏右边布局*/
            case hideRight:
                rightIv.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                break;
            /**隐藏所有*/
            case hideAll:
                leftIv.setVisibility(View.GONE);
                leftLayout.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                break;
            case showAll:
            default:
                break;
        }
        // A null text hides the title, whatever style was chosen above.
        setTitle(text);
        return this;
    }

    /**
     * 初始化布局
     */
    protected void initView() {
        LayoutInflater layout = LayoutInflater.from(mContext);
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // findViewById calls below search the bar's own children.
        View view = layout.inflate(R.layout.view_top_bar, this);
        tbLayout = (RelativeLayout) view.findViewById(R.id.topbar_layout);
        leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
        centerLayout = (LinearLayout) view.findViewById(R.id.center_layout);
        progress = (ProgressBar) view.findViewById(R.id.topbar_progress);

        leftIv = (ImageView) view.findViewById(R.id.left_iv);
        rightIv = (ImageView) view.findViewById(R.id.right_iv);
        centerTv = (TextView) view.findViewById(R.id.center_text);
    }

    /**
     * 设置TopBar的背景
     *
     * @param bg R.resource.id
     */
    public void setBackground(int bg) {
        tbLayout.setBackgroundResource(bg);
    }

    /**
     * progressState is a View visibility constant (VISIBLE, INVISIBLE or GONE). A non-null status
     * replaces the title text but leaves the title's visibility as it was.
     */
    public void setProg(String status, int progressState) {
        if (status != null) {
            centerTv.setText(status);
        }
        progress.setVisibility(progressState);
    }

    public void setProg(int progressState) {
        progress.setVisibility(progressState);
    }

    /**
     * 添加监听
     */
    protected void initEvent() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
    }

    /**
     * 获取标题的字符串
     *
     * @return
     */
    public String getTitleName() {
        // Returns the current text even when the title is hidden.
        return centerTv.getText().toString();
    }

    @Override
    public void setTitle(CharSequence text) {
        if (text != null) {
            centerTv.setText(text);
            centerTv.setVisibility(View.VISIBLE);
        } else {
            centerTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLeftIcon(int leftIconId) {
        // Also re-shows the left icon and slot, undoing any hiding done by init.
        leftIcon = leftIconId;
        leftIv.setImageResource(leftIconId);
        leftIv.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRightIcon(int rightIconId) {
        rightIcon = rightIconId;
        rightIv.setImageResource(rightIconId);
        rightIv.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAlpha(int alpha) {
        // alpha uses the drawable range 0 to 255. The side backgrounds follow it only at full
        // opacity; any other value makes them fully transparent. For example, 128 gives a
        // half-transparent bar with invisible side backgrounds. All three layouts must have a
        // background drawable, or getBackground returns null here.
        tbLayout.getBackground().setAlpha(alpha);
        if (alpha == 255) {//不透明
            leftLayout.getBackground().setAlpha(alpha);
            rightLayout.getBackground().setAlpha(alpha);
        } else {
            leftLayout.getBackground().setAlpha(0);
            rightLayout.getBackground().setAlpha(0);
        }
    }

    @Override
    public void setTitleBarColor(int color) {
        // color is a color resource id, not an ARGB value; it is resolved through getColor.
        tbLayout.setBackgroundColor(getContext().getResources().getColor(color));
    }

    @Override
    public void setTitleBarTextColor(int color) {
        centerTv.setTextColor(getContext().getResources().getColor(color));
    }

    @Override
    public void setLeftBgResource(int resId) {
        leftLayout.setBackgroundResource(resId);
    }

    @Override
    public void setRightBgResource(int resId) {
        rightLayout.setBackgroundResource(resId);
    }

    /**
     * Hides the slot's default icon or title text, makes the slot visible, and inflates resId into
     * it.
     */
    public <T> T setLayout(int resId, LayoutStyle style) {
        LinearLayout parentLayout = null;
        switch (style) {
            case left:
                leftIv.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);
                parentLayout = leftLayout;
                break;
            case right:
                rightIv.setVisibility(View.GONE);
                rightLayout.setVisibility(View.VISIBLE);
                parentLayout = rightLayout;
                break;
            case center:
                centerTv.setVisibility(View.GONE);
                centerLayout.setVisibility(View.VISIBLE);
                parentLayout = centerLayout;
                break;
        }
        // The result is cast unchecked to whatever type the caller assigns it to, so a mismatched
        // type fails at the caller with ClassCastException.
        return (T) LayoutUtils.inflate(mContext, resId, parentLayout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_layout) {
            if (onTopbarListener != null) {
                // With a listener, a true return asks for the Activity to finish, but only while
                // leftIcon is still the back icon; false keeps the Activity open. Without a
                // listener, the back icon alone decides.
                if (onTopbarListener.onLeftLayoutClick(leftIv) && leftIcon == R.mipmap.ic_bar_back) {
                    ((Activity) mContext).finish();
                }
            } else {
                if (leftIcon == R.mipmap.ic_bar_back) {
                    ((Activity) mContext).finish();
                }
            }
        } else if (id == R.id.right_layout) {
            if (onTopbarListener != null) {
                // Right and center clicks only reach the listener; nothing happens without one,
                // and the return value of onRightLayoutClick is ignored.
                onTopbarListener.onRightLayoutClick(rightIv);
            }
        } else if (id == R.id.center_layout) {
            if (onTopbarListener != null) {
                onTopbarListener.onCenterLayoutClick(view);
            }
        }
    }

    @Override
    public void setOnTopbarListener(OnTopBarListener listener) {
        onTopbarListener = listener;
    }

    /**
     * 添加右边布局的View
     *
     * @param resId
     */
    public void addRightLayout(int resId) {
        // The view is added to the root RelativeLayout, placed left of the right slot at full bar
        // height, rather than inside the right slot.
        View view = LayoutUtils.inflate(mContext, resId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.LEFT_OF, R.id.right_layout);
        tbLayout.addView(view, params);
    }

    public ProgressBar getProgressView() {
        return progress;
    }

    /**
     * These getters cast unchecked to the caller's chosen View subtype.
     */
    @Override
    public  <T extends View> T getCenterLayout() {
        return (T) centerLayout;
    }

    @Override
    public  <T extends View> T getLeftLayout() {
        return (T) leftLayout;
    }

    @Override
    public  <T extends View> T  getRightLayout() {
        return (T) rightLayout;
    }

    public TextView getCenterText() {
        return centerTv;
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    /**
     * Each constant picks a set of views that init hides; showAll hides nothing.
     */
    public enum TopBarStyle {
        showAll,
        showLeft,
        showRight,
        showCenter,
        displayCenter,
        hideRight,
        hideAll,
    }

    /**
     * Chooses which slot setLayout fills and which default icon or text it hides.
     */
    public enum LayoutStyle {
        left,
        right,
        center
    }
}
