/*
 * Sets a page's layout id with its data and finds child views by id.
 */
package com.pelroria.commonlibrary.ui.view.inter;

import android.view.View;

public interface IPageDataView {

    void setLayout(Integer layout, Object data);

    <T extends View> T findViewById(int resId);
}
