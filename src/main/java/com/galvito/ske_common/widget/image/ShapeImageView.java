/*
 * An ImageView that loads an image URL with Glide and crops it to a circle or to rounded corners.
 * The shape comes from the type attribute, which the constructor reads once. Both shapes use a
 * 1000 ms cross-fade and the same placeholder and error icons, and they differ only in the bitmap
 * transform.
 */
package com.galvito.ske_common.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.glide.GlideCircleTransform;
import com.galvito.ske_common.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;

public class ShapeImageView extends ImageView{

    /**
     * Starting value of mRoundBorderRadius. The constructor replaces it with the borderRadius
     * attribute, or with 10 when that attribute is absent.
     */
    public static final int DEFAULT_ROUND_BORDER_RADIUS = 12;

    /**
     * 图片的类型，圆形or圆角
     */
    private int mType;
    /**
     * These values are compared with the integer read from the MyImageView_type attribute.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private int mRoundBorderRadius = DEFAULT_ROUND_BORDER_RADIUS;

    private Paint mPaint;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyImageView);
        // This radius is passed to GlideRoundTransform only when the type is TYPE_ROUND.
        mRoundBorderRadius = a.getInteger(R.styleable.MyImageView_borderRadius, 10);
        mType = a.getInteger(R.styleable.MyImageView_type, TYPE_CIRCLE);
        // The TypedArray is recycled after both reads, because it cannot be used once recycled.
        a.recycle();
        mPaint = new Paint();

    }

    /**
     * 图片处理
     */
    public ShapeImageView setImgUrl(String mImgUrl) {
        // A type other than 0 or 1 loads nothing, but the method still returns this.
        if(mType == TYPE_CIRCLE) {
            Glide.with(getContext())
                    .load(mImgUrl)
                    .bitmapTransform(new GlideCircleTransform(getContext()))
                    .crossFade(1000)
                    .placeholder(R.mipmap.user_not_login_icon)
                    .error(R.mipmap.user_logined_icon)
                    .into(this);
        } else if(mType == TYPE_ROUND) {
            Glide.with(getContext())
                    .load(mImgUrl)
                    .bitmapTransform(new GlideRoundTransform(getContext(), mRoundBorderRadius))
                    .crossFade(1000)
                    .placeholder(R.mipmap.user_not_login_icon)
                    .error(R.mipmap.user_logined_icon)
                    .into(this);
        }

        return this;
    }

}
