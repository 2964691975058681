/*
 * Read-only holder for one column description. It has getters only, so its private fields can be
 * filled only from outside, by reflection or deserialization.
 */
package com.pelroria.ormlibrary.entity;

import java.io.Serializable;

/**
 * pragma table_info 的一行, 字段名与其列名相同
 */
public class TableColumnMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer cid;
    // 列名
    private String name;
    // 列类型
    private String type;
    // 是否非空
    private Integer notnull;
    // 默认值
    private String dflt_value;
    // 是否主键
    private Integer pk;

    public Integer getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getNotnull() {
        return notnull;
    }

    public String getDflt_value() {
        return dflt_value;
    }

    /**
     * 0 when the column is not in the primary key, otherwise its 1-based position within the key,
     * as SQLite's table_info reports.
     */
    public Integer getPk() {
        return pk;
    }
}
