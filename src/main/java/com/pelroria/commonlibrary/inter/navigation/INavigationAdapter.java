package com.pelroria.commonlibrary.inter.navigation;

import android.widget.SectionIndexer;

/**
 * 选中Item的接口
 *
 */
public interface INavigationAdapter extends SectionIndexer {

    /**
     * 设置导航的要显示的字段
     * 
     * @param navigationKey
     */
    void setItemFirstId(Integer navigationKey);

}
