/*
 * Base class letting an entity read all rows of its table and insert itself through SqlExecutor;
 * the table is the @Table value when not empty, else the class's simple name.
 */
package com.pelroria.ormlibrary.entity;

import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.io.Serializable;
import java.util.List;

public class BaseORM implements Serializable{
    protected final String TABLENAME = getClass().getSimpleName();


    /**
     * 根据类名生成其对应表的数据
     */
    public List<? extends BaseORM> findAll() {
        // The subclass must carry @Table; without it table is null and the call throws.
        Table table = getClass().getAnnotation(Table.class);
        String sql = "SELECT * FROM " + (EmptyUtils.isNotEmpty(table.value()) ? table.value() : TABLENAME);
        return SqlExecutor.newInstance().queryList(sql, getClass());
    }

    /**
     * 插入一条数据
     *
     * @return
     */
    public Long save() {
        Table table = getClass().getAnnotation(Table.class);
        String tablename = EmptyUtils.isNotEmpty(table.value()) ? table.value() : TABLENAME;
        return SqlExecutor.newInstance().save(this, tablename);
    }


}
