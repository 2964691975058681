/*
 * An ImageView that loads a remote URL or a local file with Glide and shows line_color while
 * loading and on failure. Both setters return the view for chaining, and they print any exception
 * raised while starting the load instead of throwing it. Only setUrl records its argument, so
 * getImgUrl returns the last URL given to setUrl and never a local path.
 */
package com.galvito.ske_common.widget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvito.ske_common.R;
import com.bumptech.glide.Glide;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class LoadImageView extends ImageView{
    public LoadImageView(Context context) {
        super(context);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadImageView setUrl(String mImgUrl) {
        try {
            // The URL is stored before the load starts, so it is kept even if Glide throws.
            this.mImgUrl = mImgUrl;
            Glide.with(getContext())
                    .load(mImgUrl)
                    .placeholder(R.color.line_color)
                    .error(R.color.line_color)
                    .into(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }

    public LoadImageView setLocalFile(String localPath) {
        try {
            // A null path throws here, and the catch below handles it, so nothing is loaded.
            File file = new File(localPath);
            Glide.with(getContext())
                    .load(file)
                    .placeholder(R.color.line_color)
                    .error(R.color.line_color)
                    .into(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }


    private String mImgUrl;

    public String getImgUrl() {
        return mImgUrl;
    }
}
