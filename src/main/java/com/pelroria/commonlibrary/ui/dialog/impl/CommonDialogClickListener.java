/*
 * Button click callback receiving the builder, its dialog and the button's current text.
 */
package com.pelroria.commonlibrary.ui.dialog.impl;

import android.app.Dialog;

import com.pelroria.commonlibrary.ui.dialog.CommonModelDialogBuilder;

public interface CommonDialogClickListener {
    void onClick(CommonModelDialogBuilder builder, Dialog dialog, String tag);
}
