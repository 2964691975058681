/*
 * A Serializable holder for one table's data: a title, the raw source list, the rows as lists of
 * cell strings, the header, the column values, column widths, row heights and one horizontal
 * scroll view per row. Every list field starts empty, so the add methods work without a setter
 * call first. Getters return the live lists, so callers that change a returned list change this
 * object. Setters swap in the caller's list without copying it.
 */
package com.pelroria.commonlibrary.ui.view.tableview.entity;

import android.widget.HorizontalScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableDataMessage implements Serializable {

    /**
     * Description:整个表的第一行数据
     */
    private String columnTitle;
    /**
     * Description:原始的表的所有数据
     */
    @SuppressWarnings("rawtypes")
    private List tableOldDatas = new ArrayList<>();
    /**
     * Each element is one row, held as a list of cell strings; addTableData appends one row.
     */
    private List<List<String>> tableDatas = new ArrayList<>();

    //表头数据
    private List<String> tableHeadDatas = new ArrayList<>();

    /**
     * Description:列的数据集合
     */
    private List<String> tableColumnDatas = new ArrayList<>();
    /**
     * Description:每列的最大宽度
     */
    private List<Integer> columnMaxWidths = new ArrayList<Integer>();

    /**
     * Description:每行的最大高度
     */
    private List<Integer> rowMaxHeights = new ArrayList<Integer>();
    /**
     * Description:表里所有的行数据
     */
    private List<List<String>> tableRowDatas = new ArrayList<List<String>>();
    /**
     * Description:每行的滚动条集合
     * Views cannot be serialized, so a serialized copy leaves them out.
     */
    private transient List<HorizontalScrollView> scrollViews = new ArrayList<HorizontalScrollView>();

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    @SuppressWarnings("rawtypes")
    public List getTableOldDatas() {
        return tableOldDatas;
    }

    @SuppressWarnings("rawtypes")
    public void setTableOldDatas(List tableOldDatas) {
        this.tableOldDatas = tableOldDatas;
    }

    public List<List<String>> getTableDatas() {
        return tableDatas;
    }

    /**
     * Passing null here makes a later addTableData throw NullPointerException.
     */
    public void setTableDatas(List<List<String>> tableDatas) {
        this.tableDatas = tableDatas;
    }

    public void addTableData(List<String> dtData) {
        this.tableDatas.add(dtData);
    }

    public List<String> getTableHeadDatas() {
        return tableHeadDatas;
    }

    public void setTableHeadDatas(List<String> tableHeadDatas) {
        this.tableHeadDatas = tableHeadDatas;
    }

    public List<String> getTableColumnDatas() {
        return tableColumnDatas;
    }

    public void setTableColumnDatas(List<String> tableColumnDatas) {
        // Passing null here makes a later addTableColumnData throw NullPointerException.
        this.tableColumnDatas = tableColumnDatas;
    }

    /**
     * Appends to whichever list the last setTableColumnDatas call supplied, so that caller's list
     * changes too.
     */
    public void addTableColumnData(String columnData) {
        tableColumnDatas.add(columnData);
    }

    public List<Integer> getColumnMaxWidths() {
        return columnMaxWidths;
    }

    public void setColumnMaxWidths(List<Integer> columnMaxWidths) {
        this.columnMaxWidths = columnMaxWidths;
    }

    public List<Integer> getRowMaxHeights() {
        return rowMaxHeights;
    }

    public void setRowMaxHeights(List<Integer> rowMaxHeights) {
        this.rowMaxHeights = rowMaxHeights;
    }

    public List<List<String>> getTableRowDatas() {
        return tableRowDatas;
    }

    public void setTableRowDatas(List<List<String>> tableRowDatas) {
        // Passing null here makes a later addTableRowData throw NullPointerException.
        this.tableRowDatas = tableRowDatas;
    }

    public void addTableRowData(List<String> rowData) {
        tableRowDatas.add(rowData);
    }

    /**
     * After deserialization this transient field is null, because field initializers do not run
     * then; call setScrollViews before addScrollView on such a copy.
     */
    public List<HorizontalScrollView> getScrollViews() {
        return scrollViews;
    }

    public void setScrollViews(List<HorizontalScrollView> scrollViews) {
        this.scrollViews = scrollViews;
    }

    /**
     * Appends to the live list; it throws NullPointerException if the field is null.
     */
    public void addScrollView(HorizontalScrollView scrollView) {
        scrollViews.add(scrollView);
    }
}
