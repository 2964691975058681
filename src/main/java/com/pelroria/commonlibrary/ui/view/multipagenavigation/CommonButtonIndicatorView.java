/*
 * A Button that serves as one tab of a horizontal navigation strip. The constructors give it an
 * equal-weight slot and compact centred styling, and setPageDataMessage fills its top icon, its
 * text colour list and its title from a PageDataMessage, then returns the view for chaining.
 */
package com.pelroria.commonlibrary.ui.view.multipagenavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;
import com.pelroria.commonlibrary.ui.view.inter.engine.multipage.INavigationIndicatorView;

public class CommonButtonIndicatorView extends Button implements INavigationIndicatorView {

    public CommonButtonIndicatorView(Context context) {
        this(context, null);
    }

    public CommonButtonIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButtonIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A width of 0 with weight 1 lets a LinearLayout parent split its width evenly among such
        // buttons; the margins, the padding and the drawable gap are raw pixel values.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 8;
        setLayoutParams(layoutParams);
        setTextSize(12);
        setPadding(10, 7, 10, 10);
        // With no background, only the icon and the text show whether the tab is selected.
        setBackground(null);
        setCompoundDrawablePadding(10);
        setGravity(Gravity.CENTER);
    }

    @Override
    public INavigationIndicatorView setPageDataMessage(PageDataMessage pageDataMessage) {
        try {
            // The icon and the colour are optional, and a null id leaves what the button already
            // shows.
            if (pageDataMessage.getIconId() != null) {
                Drawable drawable = getResources().getDrawable(pageDataMessage.getIconId());
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            if (pageDataMessage.getNavBgId() != null) {
                // A colour state list lets the text colour follow the selected state that the
                // owning strip toggles.
                setTextColor(getResources().getColorStateList(pageDataMessage.getNavBgId()));
            }
            setText(pageDataMessage.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
