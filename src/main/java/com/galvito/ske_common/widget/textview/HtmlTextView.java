/*
 * A TextView that shows an HTML string as styled text. The scrolling movement method lets content
 * taller than the view scroll.
 */
package com.galvito.ske_common.widget.textview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setHtmlValue(String html) {
        try {
            // If parsing throws, the trace is printed and the text set earlier stays unchanged.
            setText(Html.fromHtml(html));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
