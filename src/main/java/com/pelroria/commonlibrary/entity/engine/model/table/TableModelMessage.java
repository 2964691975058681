/*
 * Display settings for a table view: row height bounds, column width bounds, the filler text for
 * cells with no value, colours given as resource ids from the library's R class, text size, and
 * whether the header row and first column stay locked. It also carries a page name, a page number
 * and a limit flag. Every int and boolean setting has a default, so only the values that differ
 * need setting. initData adds nothing to the base class setup.
 */
package com.pelroria.commonlibrary.entity.engine.model.table;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

public class TableModelMessage extends BaseModelMsg {

    // 表格最大高度
    private int maxRowHeight = 60;
    // 表格最小高度
    private int minRowHeight = 20;
    // 表格最大列宽
    private int maxColumnWidth = 100;
    // 表格最小列宽
    private int minColumnWidth = 70;
    // 不设置填充文字
    private String nullableString = "N/A";
    // 第一行表格背景颜色
    private int fristRowBackGroudColor = R.color.table_view_head_color;
    // 表格内容文字大小
    private int textViewSize = 14;
    // 表格头颜色
    private int tableHeadTextColor = R.color.beijin;
    // 表格内容颜色
    private int tableContentTextColor = R.color.border_color;
    // 是否锁定表格头部
    private boolean isLockHeadRow = true;
    // 是否锁定表格首列
    private boolean isLockFristColumn = true;

    /**
     * Set only through the setter; initData does not resolve it through the string helper.
     */
    private String pageName;
    /**
     * Boxed, so it is null until set, unlike the int settings, which always carry their defaults.
     */
    private Integer pageNum;

    /**
     * Defaults to true; the getter is isLimit and the setter is setIsLimit.
     */
    private boolean isLimit = true;

    @Override
    public void initData(StringHelper stringHelper, IdHelper idHelper, LayoutHelper layoutHelper) {
        // Only the base setup runs; no field of this class is resolved here, so the colour fields
        // keep their R.color ids.
        super.initData(stringHelper, idHelper, layoutHelper);
    }

    public int getMaxRowHeight() {
        return maxRowHeight;
    }

    public void setMaxRowHeight(int maxRowHeight) {
        this.maxRowHeight = maxRowHeight;
    }

    public int getMinRowHeight() {
        return minRowHeight;
    }

    public void setMinRowHeight(int minRowHeight) {
        this.minRowHeight = minRowHeight;
    }

    public int getMaxColumnWidth() {
        return maxColumnWidth;
    }

    public void setMaxColumnWidth(int maxColumnWidth) {
        this.maxColumnWidth = maxColumnWidth;
    }

    public int getMinColumnWidth() {
        return minColumnWidth;
    }

    public void setMinColumnWidth(int minColumnWidth) {
        this.minColumnWidth = minColumnWidth;
    }

    public String getNullableString() {
        return nullableString;
    }

    public void setNullableString(String nullableString) {
        this.nullableString = nullableString;
    }

    /**
     * Returns a colour resource id, not a colour value; it has to be resolved through Android
     * resources before use.
     */
    public int getFristRowBackGroudColor() {
        return fristRowBackGroudColor;
    }

    public void setFristRowBackGroudColor(int fristRowBackGroudColor) {
        this.fristRowBackGroudColor = fristRowBackGroudColor;
    }

    public int getTextViewSize() {
        return textViewSize;
    }

    public void setTextViewSize(int textViewSize) {
        this.textViewSize = textViewSize;
    }

    public int getTableHeadTextColor() {
        return tableHeadTextColor;
    }

    public void setTableHeadTextColor(int tableHeadTextColor) {
        this.tableHeadTextColor = tableHeadTextColor;
    }

    public int getTableContentTextColor() {
        return tableContentTextColor;
    }

    public void setTableContentTextColor(int tableContentTextColor) {
        this.tableContentTextColor = tableContentTextColor;
    }

    public boolean isLockHeadRow() {
        return isLockHeadRow;
    }

    /**
     * The setter name carries the Is prefix while the getter is isLockHeadRow; the first-column
     * flag pairs its getter and setter the same way.
     */
    public void setIsLockHeadRow(boolean lockHeadRow) {
        isLockHeadRow = lockHeadRow;
    }

    public boolean isLockFristColumn() {
        return isLockFristColumn;
    }

    public void setIsLockFristColumn(boolean lockFristColumn) {
        isLockFristColumn = lockFristColumn;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setIsLimit(boolean limit) {
        isLimit = limit;
    }
}
