/*
 * Names the three bottom buttons; buttonMap keys for hideButton.
 */
package com.pelroria.commonlibrary.ui.dialog.emnu;

public enum CommonButtonType {
    LEFT_BUTTON,
    RIGHT_BUTTON,
    CENTER_BUTTON
}
