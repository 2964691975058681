/*
 * Shows answer HTML with images fetched over the network and makes each image tappable to open a
 * zoomable copy in a dialog. setHtmlText removes p tags and then parses on a new thread, because
 * imgGetter downloads each image synchronously while Html.fromHtml runs. The parsed text is posted
 * back to the UI thread only when the context is an Activity. During the parse, handleTag wraps an
 * image span in a ClickableImage when it is called for an img tag, and ClickableMovementMethod
 * passes taps to those spans.
 */
package com.galvito.ske_common.widget.textview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.utils.PromptUtil;
import com.galvito.ske_common.widget.tiku.ClickableMovementMethod;
import com.bumptech.glide.Glide;
import com.pelroria.utillibrary.util.ConvertUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.xml.sax.XMLReader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description: 试卷解答html显示
 */
public class HtmlTikuTextView extends TextView implements Html.TagHandler{

    public HtmlTikuTextView(Context context) {
        this(context, null);
    }

    public HtmlTikuTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTikuTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The movement method sends touches on the text to its clickable spans.
        setMovementMethod(ClickableMovementMethod.getInstance());
        // The view itself takes no focus, click or long click, so taps on images are handled by
        // the movement method and the spans.
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    /**
     * Matches opening or closing p tags with any attributes, such as "<p class=x>" or "</P>", so
     * each one is removed.
     */
    public static final String optionrule = "\\</?[p|P][^>]*>";

    /**
     * The html last given to setHtmlText. A parse that finishes after a newer call is dropped.
     */
    private String htmlText;

    public void setHtmlText(final String htmlText) {
        this.htmlText = htmlText;
        // htmlText must not be null, or this throws on the caller's thread before any thread
        // starts.
        final String text = htmlText.replaceAll(optionrule, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned spanned = Html.fromHtml(text, imgGetter, HtmlTikuTextView.this);
                final Context context = getContext();
                // When the context is not an Activity, the parsed text is dropped and the view
                // keeps its old text.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Suppose call A and then call B: if A's parse finishes after B's, the
                            // field already holds B's html, so A's result is skipped.
                            if (htmlText.equals(HtmlTikuTextView.this.htmlText)) {
                                HtmlTikuTextView.this.setText(spanned);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs on the parsing thread and blocks on one download for each img tag.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String url) {
            Drawable drawable = null;
            URL imageUrl = null;
            try {
                imageUrl = new URL(url);
                try (InputStream stream = imageUrl.openStream()) {
                    // The stream is closed by try-with-resources, even when decoding fails.
                    drawable = Drawable.createFromStream(stream, "");
                }
            } catch (Exception e) {
                // A bad URL, an I/O error or an undecodable image gives null for that image.
                return null;
            }
            if (drawable == null) {
                return null;
            }
            // The intrinsic size is treated as dp and converted, then 20 px is added. At a density
            // of 2, a 100×50 image gets bounds of 220×120.
            drawable.setBounds(0, 0, ConvertUtils.dp2px(getContext(), drawable.getIntrinsicWidth()) + 20, ConvertUtils.dp2px(getContext(), drawable.getIntrinsicHeight()) + 20);
            return drawable;
        }


    };

    /*使图片可以点击*/
    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {

        // Reads the last character of the output, where an image span was placed, and takes the
        // source of that span.
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            // 获取长度
            int len = output.length();
            // 获取图片地址
            ImageSpan[] images = output.getSpans(len - 1, len,
                    ImageSpan.class);
            // This assumes at least one ImageSpan covers that character. With none, indexing the
            // empty array throws.
            String imgURL = images[0].getSource();

            // 使图片可点击并监听点击事件
            output.setSpan(new ClickableImage(getContext(), imgURL), len - 1, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Holds an image URL and, on each tap, builds a dialog that shows the full image in a zoomable
     * PhotoView.
     */
    private class ClickableImage extends ClickableSpan{

        private Context context;
        private String url;

        public ClickableImage(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {

            View imageWindow = LayoutInflater.from(context).inflate(R.layout.doctor_book_show_image_dialog, null);
            PhotoView imageView =  imageWindow.findViewById(R.id.iv_show_big_image);
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.color.line_color)
                    .error(R.color.line_color)
                    .into(imageView);
            // The dialog closes on back, on an outside tap, or on a tap on the image as set below.
            final Dialog dialog = PromptUtil.showImageDialog(context, imageWindow, true);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // A single tap on the enlarged image dismisses the dialog.
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dialog.dismiss();
                }
            });
        }
    }
}
