/*
 * Pairs a table name with its column names. tbl_name has no setter and is filled from outside by
 * reflection or deserialization, while columnNames is set through setColumnNames.
 */
package com.pelroria.ormlibrary.entity;

import java.io.Serializable;

/**
 * sqlite_master中一张表的信息, 字段名与sqlite_master的列名相同, 外加该表的列名
 */
public class TableMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    // 表名
    private String tbl_name;

    // 表的所有列名
    private String[] columnNames;

    public String getTbl_name() {
        return tbl_name;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }
}
