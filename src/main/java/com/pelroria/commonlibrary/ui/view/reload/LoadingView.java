/*
 * Draws one filled shape sized to the view's bounds, picking it from mShape on every onDraw.
 * changeShape replaces mShape and calls invalidate, so the new shape and colour appear on the next
 * frame, and getCurrentShape reads the same field. The Paint and Path are created once in the
 * constructor chain and reused on each draw.
 */
package com.pelroria.commonlibrary.ui.view.reload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelroria.commonlibrary.R;

/**
 * The bouncing shape of the reload view. It draws one filled shape, each in its own colour, and
 * changeShape moves to the next one in the cycle triangle, circle, rectangle.
 */
public class LoadingView extends View {

    public enum Shape {
        TRIANGLE, CIRCLE, RECT
    }

    /**
     * Starts as TRIANGLE, so a freshly inflated view shows the red triangle.
     */
    private Shape mShape = Shape.TRIANGLE;
    private Paint mPaint;
    private Path mPath;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
    }

    public Shape getCurrentShape() {
        return mShape;
    }

    /**
     * 切换到当前形状的下一个形状
     */
    public void changeShape(Shape shape) {
        Shape[] shapes = Shape.values();
        // The result depends only on the argument, not on mShape, and wraps by values().length:
        // RECT (ordinal 2) gives (2 + 1) % 3 = 0, which is TRIANGLE.
        mShape = shapes[(shape.ordinal() + 1) % shapes.length];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        switch (mShape) {
            case TRIANGLE:
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.commonlibrary_circular_red));
                // The Path is reused across draws and keeps earlier segments, so it must be reset
                // before the triangle is rebuilt.
                mPath.reset();
                mPath.moveTo(width / 2f, 0);
                mPath.lineTo(0, height);
                mPath.lineTo(width, height);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                break;
            case CIRCLE:
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.commonlibrary_circular_green));
                // The radius is half the shorter side, so a 100 by 60 view gets a circle of radius
                // 30 centred at (50, 30).
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mPaint);
                break;
            // default covers RECT, which fills the whole view.
            default:
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.commonlibrary_circular_blue));
                canvas.drawRect(0, 0, width, height, mPaint);
                break;
        }
    }
}
