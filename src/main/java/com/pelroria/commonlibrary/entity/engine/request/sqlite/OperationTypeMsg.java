package com.pelroria.commonlibrary.entity.engine.request.sqlite;

/**
 * The action a SqliteRequestMsg performs, held in its operationType field.
 */
public enum OperationTypeMsg {
    INSERT,//插入
    REMOVE,//删除
    UPDATE,//更新

    //查询
    SELECT,
    EXECUTESQL,
    SELECTLIST,
    SELECTTABLE,
}
