package com.pelroria.commonlibrary.entity.engine.model.table;

import com.pelroria.commonlibrary.entity.base.BaseObj;

import java.util.List;

/**
 * One page of a table: the column keys (shown as the head row and used as the keys into each row),
 * the rows, the current page (counted from 1) and the number of pages.
 */
public class TableResultMessage extends BaseObj {

    private List<String> columns;

    private List datas;

    private Integer nowPageNumber;

    private Long maxPageNumber;

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List getDatas() {
        return datas;
    }

    public void setDatas(List datas) {
        this.datas = datas;
    }

    public Integer getNowPageNumber() {
        return nowPageNumber;
    }

    public void setNowPageNumber(Integer nowPageNumber) {
        this.nowPageNumber = nowPageNumber;
    }

    public Long getMaxPageNumber() {
        return maxPageNumber;
    }

    public void setMaxPageNumber(Long maxPageNumber) {
        this.maxPageNumber = maxPageNumber;
    }
}
