/*
 * Extends AutoIntoValAdapter with letter sections: each item that implements INavigationMsg yields
 * a string, and the upper-cased first character of that string is its section. conver first lets
 * the superclass fill the row, then shows the view whose id was set through setItemFirstId only on
 * the first row of each section and hides it on every other row. Sections are found by linear
 * scans, so binding each row walks the list from the start.
 */
package com.pelroria.commonlibrary.adapter.navigation;

import android.view.View;

import com.pelroria.commonlibrary.adapter.base.AutoIntoValAdapter;
import com.pelroria.commonlibrary.adapter.base.BaseViewHolder;
import com.pelroria.commonlibrary.inter.navigation.INavigationAdapter;
import com.pelroria.commonlibrary.inter.navigation.INavigationMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

public class CommonNavigationAdapter<T> extends AutoIntoValAdapter<T> implements INavigationAdapter {
    /**
     * Null means no section view is configured, and setFirstView then changes nothing.
     */
    private Integer mItemFirstViewId;

    @Override
    public void conver(BaseViewHolder holder, int position, int type, T item) {
        super.conver(holder, position, type, item);
        setFirstView(holder, position);
    }

    protected void setFirstView(BaseViewHolder holder, int position) {
        if (mItemFirstViewId != null) {
            // By id: an Integer argument would pick the lookup by tag.
            View firstView = holder.getView((int) mItemFirstViewId);
            int section = getSectionForPosition(position);
            // With values "Amy", "Bob" and "bill", position 2 has section 66 and
            // getPositionForSection(66) returns 1, so row 2 hides the view while row 1 shows it; a
            // row without a value has section -1, which no position matches, so it is hidden.
            if (position == getPositionForSection(section)) {
                firstView.setVisibility(View.VISIBLE);
            } else {
                firstView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The section is the char code of the upper-cased first character, e.g. "Bob" and "bob" give
     * 66. Returns -1 for an empty value or an item that is not an INavigationMsg.
     */
    @Override
    public int getSectionForPosition(int position) {
        try {
            String value = getNavigationValue(position);
            if (EmptyUtils.isNotEmpty(value)) {
                return value.toUpperCase().charAt(0);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getSectionForPosition:报错了:" + e.getMessage());
        }
        return -1;
    }

    @Override
    public int getPositionForSection(int section) {
        try {
            // Returns the first matching index from the start of the list, or -1 when no item
            // matches or the scan throws.
            for (int i = 0; i < getCount(); i++) {
                String value = getNavigationValue(i);
                if (EmptyUtils.isNotEmpty(value)) {
                    char firstChar = value.toUpperCase().charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getPositionForSection:报错了:" + e.getMessage());
        }
        return -1;
    }

    /**
     * Returns null for null items and for items that do not implement INavigationMsg, which makes
     * both section methods skip them.
     */
    public String getNavigationValue(int position) {
        T item = getItem(position);
        if (item != null && item instanceof INavigationMsg) {
            INavigationMsg msg = (INavigationMsg) item;
            return msg.getNavigationValue();
        }
        return null;
    }

    @Override
    public void setItemFirstId(Integer id) {
        this.mItemFirstViewId = id;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
