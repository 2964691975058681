/*
 * Custom view that fills its whole area with a rounded background, then draws a rounded bar on top
 * whose width is proportional to progress divided by max. Colours, corner radius, inner padding,
 * max and starting progress come from XML attributes, with defaults when they are absent. setMax
 * and setProgress store the new value and request a redraw, and onDraw reuses one RectF for both
 * shapes.
 */
package com.galvito.ske_common.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvito.ske_common.R;

/**
 * 圆角进度条:圆角背景上画出当前进度
 */
public class RoundCornerProgressBar extends View {

    private float max = 100;
    private float progress;
    private float radius;
    private float padding;
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // With a null AttributeSet, as the one-argument constructor passes, every read below
        // returns its default value: grey background, blue bar, a 5 dp radius, no padding, max 100
        // and progress 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress);
        backgroundPaint.setColor(a.getColor(R.styleable.RoundCornerProgress_rcBackgroundColor, Color.parseColor("#DDDDDD")));
        progressPaint.setColor(a.getColor(R.styleable.RoundCornerProgress_rcProgressColor, Color.parseColor("#2196F3")));
        radius = a.getDimension(R.styleable.RoundCornerProgress_rcRadius, 5 * density);
        padding = a.getDimension(R.styleable.RoundCornerProgress_rcBackgroundPadding, 0);
        // Falls back to the field's current value of 100 when the attribute is missing.
        max = a.getFloat(R.styleable.RoundCornerProgress_rcMax, max);
        progress = a.getFloat(R.styleable.RoundCornerProgress_rcProgress, 0);
        a.recycle();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps to the range 0 to max: with max 100, a value of 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // Skipping this step when max is 0 or less avoids dividing by zero, and skipping it at
        // zero progress avoids drawing a zero-width rounded shape.
        if (max > 0 && progress > 0) {
            // The bar fills the width left after padding on both sides: a 200-pixel view with
            // padding 4, progress 30 and max 100 gives (200 - 8) * 30 / 100 = 57.6 pixels.
            float width = (getWidth() - 2 * padding) * progress / max;
            rect.set(padding, padding, padding + width, getHeight() - padding);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
