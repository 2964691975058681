/*
 * Receives the navigation string that a touch changed to.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.listmodel;

public interface OnTouchNavigationChangedListener {

    void onTouchNavigationChanged(String s);
}
