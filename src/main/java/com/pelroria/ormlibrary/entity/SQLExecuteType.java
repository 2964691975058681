package com.pelroria.ormlibrary.entity;

/**
 * 数据库执行语句的方式  根据其方式来处理其数据逻辑
 */
public enum SQLExecuteType {
    /**
     * 插入单条语句
     */
    SAVE,
    /**
     * 批量新增语句
     */
    SAVELIST,
    /**
     * 更新语句
     */
    UPDATE,
    /**
     * 删除语句,可删除单张表的单条或多条或全部数据
     */
    REMOVE,
    /**
     * 删除多张表全部数据
     */
    REMOVEALL,
    /**
     * 执行sql语句
     */
    EXECUTESQL,
    /**
     * 其他语句
     */
    OTHER
}
