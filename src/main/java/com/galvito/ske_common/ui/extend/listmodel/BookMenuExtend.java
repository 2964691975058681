/*
 * Abstract list extension for book menus that, after base data setup, registers itself with a
 * BookMenuAdapter so the adapter can report clicks through menuClick.
 */
package com.galvito.ske_common.ui.extend.listmodel;

import com.galvito.ske_common.adapter.BookMenuAdapter;
import com.galvito.ske_common.entity.BookMenuInfo;
import com.galvito.ske_common.ui.extend.listmodel.base.BaseListModelExtend;

public abstract class BookMenuExtend extends BaseListModelExtend {
    @Override
    protected void initData() {
        super.initData();
        if (mAdapter != null && mAdapter instanceof BookMenuAdapter) {
            ((BookMenuAdapter) mAdapter).setExtend(this);
        }
    }

    /**
     * Receives the parent and child menu entries of a click; each subclass decides what it does.
     */
    public abstract void menuClick(BookMenuInfo pInfo, BookMenuInfo cInfo);
}
