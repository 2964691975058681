/*
 * Four model view kinds: base, table, list and multi-page.
 */
package com.pelroria.commonlibrary.entity.engine;

public enum ModelViewType {
    /**
     * 继承的统一ModelView的类型
     */

    ModelBaseView, TableModelView, ListModelBaseView, MultiPageModelView
}
