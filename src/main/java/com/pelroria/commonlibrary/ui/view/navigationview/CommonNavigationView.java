/*
 * Draws the index entries evenly along the view's long side and turns touches into entry
 * selections. onTouchEvent maps the touch position to an entry index and stores it in mChoose.
 * Only when the index changes does it tell the listener, update the dialog view and invalidate;
 * onDraw then reads mChoose to draw that entry bold. Lifting or cancelling the touch clears
 * mChoose, the background and the dialog.
 */
package com.pelroria.commonlibrary.ui.view.navigationview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.INavigationView;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.OnTouchNavigationChangedListener;
import com.pelroria.commonlibrary.util.CommonConstant;

/**
 * The letter index bar of the list model. The entries are spread evenly along the long side: top
 * to bottom, or left to right when the bar is wider than tall. Touching an entry reports it to the
 * listener, shows it in the dialog view and draws it bold until the finger lifts.
 */
public class CommonNavigationView extends View implements INavigationView {

    /**
     * Starts as CommonConstant.CHARARRAY and is replaced by setCharArray. An empty array draws
     * nothing and selects nothing.
     */
    private String[] mCharArray = CommonConstant.CHARARRAY;
    private OnTouchNavigationChangedListener mOnTouchNavigationChangedListener;
    private TextView mDialogView;
    /**
     * 当前选中的索引, -1表示没有选中
     */
    private int mChoose = -1;
    private Paint mPaint;

    public CommonNavigationView(Context context) {
        this(context, null);
    }

    public CommonNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.navigationview_color));
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.navigation_view_text_size));
        // Centre alignment makes drawText centre each entry on the x it is given, which is why
        // onDraw passes slot centres.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean isHorizontal() {
        // A square view counts as vertical.
        return getWidth() > getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mCharArray.length;
        if (count == 0) {
            return;
        }
        boolean horizontal = isHorizontal();
        // Example: 27 entries in a 540-pixel-tall view give 20-pixel slots, so entry 0 is centred
        // at 10 and entry 1 at 30.
        float slot = (horizontal ? getWidth() : getHeight()) / (float) count;
        // Moves the baseline down by half the text height, so each entry is centred in its slot.
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            mPaint.setTypeface(i == mChoose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float center = slot * i + slot / 2;
            if (horizontal) {
                canvas.drawText(mCharArray[i], center, getHeight() / 2f - baseline, mPaint);
            } else {
                canvas.drawText(mCharArray[i], getWidth() / 2f, center - baseline, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mCharArray.length;
        int action = event.getAction();
        // Up and cancel are handled before the empty check, so the bar always resets when the
        // finger lifts, even with no entries.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundResource(0);
            mChoose = -1;
            if (mDialogView != null) {
                mDialogView.setVisibility(View.GONE);
            }
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // The pressed background is set only on down; move events keep it.
            setBackgroundResource(R.drawable.navigationview_background);
        }
        if (count == 0) {
            return true;
        }
        float position = isHorizontal() ? event.getX() / getWidth() : event.getY() / getHeight();
        // Example: with 27 entries, a touch at half the height gives 0.5 × 27 = 13.5, which
        // truncates to index 13. Touches outside the view clamp to the first or last entry.
        int index = Math.max(0, Math.min(count - 1, (int) (position * count)));
        // Only changes are reported, so sliding within one entry gives a single callback and a
        // single dialog update.
        if (index != mChoose) {
            mChoose = index;
            if (mOnTouchNavigationChangedListener != null) {
                mOnTouchNavigationChangedListener.onTouchNavigationChanged(mCharArray[index]);
            }
            if (mDialogView != null) {
                mDialogView.setText(mCharArray[index]);
                mDialogView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }

    @Override
    public void setOnTouchNavigationChangedListener(OnTouchNavigationChangedListener onTouchNavigationChangedListener) {
        this.mOnTouchNavigationChangedListener = onTouchNavigationChangedListener;
    }

    @Override
    public void setCharArray(String[] charArray) {
        this.mCharArray = charArray;
        invalidate();
    }

    /**
     * The dialog view stays hidden until an entry is touched.
     */
    @Override
    public void setDialogView(TextView dialogView) {
        this.mDialogView = dialogView;
        dialogView.setVisibility(View.GONE);
    }
}
