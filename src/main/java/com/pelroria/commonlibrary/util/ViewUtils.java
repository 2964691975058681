package com.pelroria.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.commonlibrary.inter.IOverallConfig;
import com.pelroria.utillibrary.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 tag 读写 View 的值；自定义 View 交给全局配置的 setViewValue / getViewVal。
 */
public class ViewUtils {
    private static final String TAG = "ViewUtils";

    public static ViewUtils newInstance() {
        return new ViewUtils();
    }

    /**
     * The String tags of all descendants of root (not root itself), in traversal order, without
     * duplicates.
     */
    public static List<Object> getViewTags(ViewGroup root) {
        List<Object> tags = new ArrayList<>();
        collectTags(root, tags);
        return tags;
    }

    private static void collectTags(ViewGroup group, List<Object> tags) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && !tags.contains(tag)) {
                tags.add(tag);
            }
            if (child instanceof ViewGroup) {
                collectTags((ViewGroup) child, tags);
            }
        }
    }

    /**
     * Binds value to the common views, then hands it to the overall config's setViewValue (not for
     * null). A null view is ignored.
     */
    public void setValue(View view, Object value) {
        if (view == null) {
            return;
        }
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(value instanceof Boolean ? (Boolean) value : "true".equals(String.valueOf(value)));
        } else if (view instanceof TextView) {
            ((TextView) view).setText(value == null ? "" : String.valueOf(value));
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (value instanceof Integer) {
                imageView.setImageResource((Integer) value);
            } else if (value instanceof Drawable) {
                imageView.setImageDrawable((Drawable) value);
            } else if (value instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) value);
            }
        } else if (view instanceof ProgressBar && value instanceof Number) {
            ((ProgressBar) view).setProgress(((Number) value).intValue());
        }
        IOverallConfig overallConfig = value == null ? null : CommonConfig.getInstance().getOverallExtend();
        if (overallConfig != null) {
            try {
                overallConfig.setViewValue(view, value);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    }

    /**
     * The value of the view with that tag under root: the overall config's getViewVal first, else
     * the checked state, text, rating, progress or selected item; null when there is none.
     */
    public Object getViewVal(View root, String tag) {
        View view = root == null ? null : root.findViewWithTag(tag);
        if (view == null) {
            return null;
        }
        IOverallConfig overallConfig = CommonConfig.getInstance().getOverallExtend();
        Object value = overallConfig == null ? null : overallConfig.getViewVal(view);
        if (value != null) {
            return value;
        }
        if (view instanceof CompoundButton) {
            return ((CompoundButton) view).isChecked();
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else if (view instanceof RatingBar) {
            return ((RatingBar) view).getRating();
        } else if (view instanceof ProgressBar) {
            return ((ProgressBar) view).getProgress();
        } else if (view instanceof Spinner) {
            return ((Spinner) view).getSelectedItem();
        }
        return null;
    }

    /**
     * Sets view to the value of key in data (ValueUtils.getObjValue).
     */
    public void injectView(Object data, String key, View view) {
        if (view != null) {
            setValue(view, ValueUtils.getObjValue(data, key));
        }
    }

    /**
     * Fills every tagged view under root from data.
     */
    public void inJectViewByTag(Object data, View root) {
        if (!(root instanceof ViewGroup)) {
            return;
        }
        for (Object tag : getViewTags((ViewGroup) root)) {
            injectView(data, (String) tag, root.findViewWithTag(tag));
        }
    }
}
