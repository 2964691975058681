/*
 * Feeds a two-level expandable menu of chapters (groups) and sections (children). A group row
 * shows a down arrow when expanded and a left arrow otherwise, and tapping the row toggles the
 * group on mListView. A child row is coloured main blue when its sectionId equals the one held by
 * the ProblemSetsExtend given through setExtend, and dark gray otherwise. Tapping a child passes
 * the group's data and the child to extend.menuClick. Without an extend, every child stays gray
 * and taps do nothing.
 */
package com.galvito.problem_sets.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galvito.problem_sets.R;
import com.galvito.problem_sets.ui.extend.listmodel.ProblemSetsExtend;
import com.galvito.ske_common.entity.BookMenuInfo;
import com.pelroria.commonlibrary.adapter.base.AutoIntoValExpandAdapter;
import com.pelroria.commonlibrary.adapter.base.BaseViewHolder;

/**
 * 刷题题库的左侧菜单
 */
public class ProblemSetsAdapter extends AutoIntoValExpandAdapter<BookMenuInfo> {

    /**
     * Supplies the selected section and receives child clicks; it stays null until setExtend is
     * called.
     */
    private ProblemSetsExtend extend;


    @Override
    public void converGroupView(BaseViewHolder holder, final int groupPosition, int groupViewType, final boolean isExpanded, BookMenuInfo data) {
        super.converGroupView(holder, groupPosition, groupViewType, isExpanded, data);
        if (isExpanded) {//展开
            holder.setImageResource(R.id.id_group_arrow, R.mipmap.icon_below);
        } else {
            holder.setImageResource(R.id.id_group_arrow, R.mipmap.icon_left);
        }

        // The click toggles according to the isExpanded value captured at bind time, so it depends
        // on the group being rebound after each expand or collapse.
        holder.setClick(R.id.id_team_group_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpanded) {
                    mListView.collapseGroup(groupPosition);
                } else {

                    mListView.expandGroup(groupPosition);
                }
            }
        });
    }

    @Override
    public void converChildView(BaseViewHolder holder, final int groupPosition, int childPosition, int viewType, boolean isLastChild, final Object data) {
        super.converChildView(holder, groupPosition, childPosition, viewType, isLastChild, data);
        /**
         * 对子件样式界面背景颜色进行设置（选中存在）
         */
        BookMenuInfo sectionInfo = (BookMenuInfo)data;
        TextView name = holder.getView(R.id.name);
        if(extend != null ){
            // For example, if extend reports sectionId 12, only the child whose sectionId is 12
            // turns blue and all others turn gray.
            int sectionId = extend.getSectionId();
            if(sectionInfo.getSectionId() == sectionId){
                name.setTextColor(mContext.getResources().getColor(R.color.main_blue));
            }else{
                name.setTextColor(Color.parseColor("#444444"));
            }
        }else{
            name.setTextColor(Color.parseColor("#444444"));
        }

        holder.setClick(R.id.book_menu_child_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data != null && data instanceof BookMenuInfo){
                    if(extend != null){
                        // The chapter is taken from mDatas at groupPosition, so it matches the
                        // tapped child only while mDatas holds the groups in their displayed
                        // order.
                        extend.menuClick(mDatas.get(groupPosition), (BookMenuInfo) data);
                    }
                }
            }
        });
    }

    public void setExtend(ProblemSetsExtend extend) {
        this.extend = extend;
    }
}
