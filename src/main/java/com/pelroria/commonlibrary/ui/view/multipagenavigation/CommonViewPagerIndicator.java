/*
 * A tab strip of equal-width titles with an underline that follows page-scroll callbacks.
 * setPageDataMessages stores the messages and rebuilds one TextView per entry. onSizeChanged and
 * setPageDataMessages keep mTabWidth at the view width divided by the tab count. onPageScrolled
 * moves mTranslationX and recolours the titles, and dispatchDraw draws the line at that offset on
 * top of the children. Clicks and quick double taps on a title are reported to the
 * OnNavigationListener by position. The colours are read from resources once, in the constructor.
 */
package com.pelroria.commonlibrary.ui.view.multipagenavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.INavigationIndicator;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.OnNavigationListener;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonViewPagerIndicator extends LinearLayout implements INavigationIndicator {
    private final String TAG = getClass().getName();
    private final String TAGKEY = "_" + TAG;
    /**
     * 绘制指示器的paint
     */
    private Paint mPaint = new Paint();
    /**
     * 默认tab页数
     */
    private int mTabCount;
    /**
     * 指示器的宽度
     */
    private int mTabWidth;
    /**
     * 指示器的X轴偏移量
     */
    private float mTranslationX;
    /**
     * 默认指示器颜色
     */
    private int COLOR_INDICATOR_COLOR;
    /**
     * 默认未选中文本颜色
     */
    private int COLOR_TEXT_NORMAL;
    /**
     * 默认选中文本颜色
     */
    private int COLOR_TEXT_SELECTED;

    private List<TextView> mTextViews;

    private List<PageDataMessage> mPageDataMessages;

    private OnNavigationListener mOnNavigationListener;

    public CommonViewPagerIndicator(Context context, AttributeSet set) {
        super(context, set);

        setBackgroundColor(getResources().getColor(R.color.indicator_bg_color));

        COLOR_INDICATOR_COLOR = getResources().getColor(R.color.indicator_color);
        COLOR_TEXT_NORMAL = getResources().getColor(R.color.indicator_color_text_normal);
        COLOR_TEXT_SELECTED = getResources().getColor(R.color.indicator_color_text_selected);

        mPaint.setColor(COLOR_INDICATOR_COLOR);
        mPaint.setStrokeWidth(6);
    }

    public CommonViewPagerIndicator(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // For example, a width of 1080 px with 4 tabs gives 270 px. Before any titles are set
            // the tab count is 0, so the division throws and is caught, and the width stays at its
            // old value.
            mTabWidth = w / mTabCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tab的标题文本
     *
     * @param mPageDataMessages
     */
    @Override
    public INavigationIndicator setPageDataMessages(List<PageDataMessage> mPageDataMessages) {
        this.mPageDataMessages = mPageDataMessages;
        this.mTabCount = this.mPageDataMessages.size();
        // The line width follows the new tab count at once, also when the list comes after the
        // first layout.
        if (mTabCount > 0) {
            mTabWidth = getWidth() / mTabCount;
        }
        this.generateTitleView();
        return this;
    }

    @Override
    public PageDataMessage getPageDataMessage(int position) {
        if (EmptyUtils.isNotEmpty(mPageDataMessages)) {
            return mPageDataMessages.get(position);
        }
        return null;
    }

    @Override
    public List<PageDataMessage> getPageDataMessage() {
        return mPageDataMessages;
    }

    @Override
    public INavigationIndicator updateMessage(int position, PageDataMessage pageDataMessage) {
        try {
            this.mPageDataMessages.set(position, pageDataMessage);
            // Only the title text is refreshed here; the message's other fields do not affect this
            // strip's views.
            this.mTextViews.get(position).setText(pageDataMessage.getTitle());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return this;
    }

    @Override
    public INavigationIndicator onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The integer division runs before the float product. For example, a width of 1080 with 4
        // tabs, position 1 and offset 0.5 gives 270 × 1.5 = 405 px, and a width of 1000 with 3
        // tabs uses 333 px per tab.
        mTranslationX = getWidth() / mTabCount * (position + positionOffset);

        // invalidate schedules a redraw so that dispatchDraw paints the line at the new offset.
        invalidate();
        if (EmptyUtils.isNotEmpty(mTextViews)) {
            for (int index = 0; index < mTextViews.size(); index++) {
                TextView textView = mTextViews.get(index);
                // Colours switch on the integer position only, so during a swipe the page being
                // left keeps the highlight until the position advances.
                if (index == position) {
                    textView.setTextColor(COLOR_TEXT_SELECTED);
                } else {
                    textView.setTextColor(COLOR_TEXT_NORMAL);
                }
            }
        }
        return this;
    }

    @Override
    public INavigationIndicator setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.mOnNavigationListener = onNavigationListener;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so the line is painted over them.
        super.dispatchDraw(canvas);

        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(mTranslationX, getHeight() - 2);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    /**
     * 初始化所有TextView,并且设置点击监听以及设置文本
     */
    private void generateTitleView() {
        // 在新添加View之前移除所有View
        if (getChildCount() > 0) {
            this.removeAllViews();
        }

        int size = mPageDataMessages.size();
        // 初始化LinearLayout属性
        setWeightSum(size);

        mTextViews = new ArrayList<TextView>();

        for (int i = 0; i < size; i++) {
            final int position = i;

            PageDataMessage pageDataMessage = mPageDataMessages.get(i);

            TextView indicatorBottomTextView = new TextView(getContext());
            // Width 0 with weight 1 against a weight sum equal to the tab count gives each title
            // an equal share of the width.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            indicatorBottomTextView.setGravity(Gravity.CENTER);
            indicatorBottomTextView.setTextColor(COLOR_TEXT_NORMAL);
            indicatorBottomTextView.setText(pageDataMessage.getTitle());
            indicatorBottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            indicatorBottomTextView.setLayoutParams(layoutParams);

            indicatorBottomTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnNavigationListener != null) {
                        mOnNavigationListener.onNavigationClick(position);
                    }
                }
            });

            // Each title keeps its own tap counter. A second ACTION_DOWN within 1000 ms of the
            // first reports a double tap, and the counter resets after every second press whether
            // or not it was quick enough. Returning false leaves the touch to the click listener,
            // so each tap of a double tap also reports a click.
            indicatorBottomTextView.setOnTouchListener(new View.OnTouchListener() {
                int count = 0;
                int firClick = 0;
                int secClick = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        count++;
                        if (count == 1) {
                            firClick = (int) System.currentTimeMillis(); //记录第一次点击时间
                        } else if (count == 2) {
                            secClick = (int) System.currentTimeMillis();  //记录第二次点击时间
                            if (secClick - firClick < 1000) {
                                if (mOnNavigationListener != null) {
                                    mOnNavigationListener.onNavigationDoubleClick(position);
                                }
                            }
                            count = 0;
                            firClick = 0;
                            secClick = 0;
                        }
                    }
                    return false;
                }
            });
            addView(indicatorBottomTextView);
            mTextViews.add(indicatorBottomTextView);
        }
    }
}
