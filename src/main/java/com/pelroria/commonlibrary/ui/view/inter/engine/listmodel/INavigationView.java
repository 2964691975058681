/*
 * Describes a navigation strip built from an array of strings. Touches on it are reported to a
 * listener and may be shown in a TextView.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.listmodel;

import android.widget.TextView;

public interface INavigationView {

    void setOnTouchNavigationChangedListener(OnTouchNavigationChangedListener onTouchNavigationChangedListener);

    void setCharArray(String[] charArray);

    void setDialogView(TextView dialogView);
}
