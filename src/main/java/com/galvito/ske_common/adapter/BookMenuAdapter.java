/*
 * Renders an expandable book menu. Group rows show an arrow matching their expanded state and
 * toggle expansion when tapped. Child rows forward taps to a BookMenuExtend listener set through
 * setExtend. Each override first lets the base adapter fill the standard fields, then sets the
 * arrow and click handlers.
 */
package com.galvito.ske_common.adapter;

import android.view.View;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.BookMenuInfo;
import com.galvito.ske_common.ui.extend.listmodel.BookMenuExtend;
import com.pelroria.commonlibrary.adapter.base.AutoIntoValExpandAdapter;
import com.pelroria.commonlibrary.adapter.base.BaseViewHolder;

public class BookMenuAdapter extends AutoIntoValExpandAdapter<BookMenuInfo> {

    /**
     * Listener for child taps; it may stay null, and then child taps do nothing.
     */
    private BookMenuExtend extend;

    @Override
    public void converGroupView(BaseViewHolder viewHolder, final int groupPosition,
                                int viewType, final boolean isExpanded, BookMenuInfo data) {
        super.converGroupView(viewHolder, groupPosition, viewType, isExpanded, data);

        if (isExpanded)
            viewHolder.setImageResource(R.id.id_group_arrow, R.mipmap.icon_below);
        else
            viewHolder.setImageResource(R.id.id_group_arrow, R.mipmap.icon_left);

        // The listener uses isExpanded as it was at bind time, so a tap collapses a group bound as
        // expanded and expands one bound as collapsed.
        viewHolder.setClick(R.id.id_team_group_layout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isExpanded)
                    mListView.collapseGroup(groupPosition);
                else
                    mListView.expandGroup(groupPosition);
            }
        });
    }

    @Override
    public void converChildView(BaseViewHolder vh, final int groupPosition, int childPosition, final int viewType, final boolean isLastChild, final Object data) {
        super.converChildView(vh, groupPosition, childPosition, viewType, isLastChild, data);

        vh.setClick(R.id.book_menu_child_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is passed on only for a non-null BookMenuInfo child and a set listener,
                // together with the group item taken from mDatas at groupPosition.
                if (data != null && data instanceof BookMenuInfo && extend != null) {
                    extend.menuClick(mDatas.get(groupPosition), (BookMenuInfo) data);
                }
            }
        });
    }

    public void setExtend(BookMenuExtend extend) {
        this.extend = extend;
    }
}
