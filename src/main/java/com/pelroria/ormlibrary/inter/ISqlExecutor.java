package com.pelroria.ormlibrary.inter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Operations on one SQLite database. Setters and transaction calls return an ISqlExecutor so they
 * can be chained.
 */
public interface ISqlExecutor {

    /**
     * 查询表数量
     *
     * @param sql
     */
    public Long queryCount(String sql, String... whereArgs);

    /**
     * 根据实体添加数据
     *
     * @param object
     * @param tableName
     * @return 影响的行数
     */
    public Long save(Object object, String tableName);

    /**
     * 根据实体批量添加数据
     *
     * @param objects
     * @param tableName
     * @return 影响的行数
     */
    public List<Long> saveList(List objects, String tableName);

    /**
     * 根据ContentValues更新数据
     *
     * @param values
     * @param tableName
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public Integer update(String tableName, ContentValues values, String whereClause, String... whereArgs);

    /**
     * 根据实体更新数据
     *
     * @param object
     * @param tableName
     * @param whereClause
     * @return
     */
    public Integer update(String tableName, Object object, String whereClause, String... whereArgs);

    /**
     * 删除所有数据
     *
     * @param tableName
     * @return
     */
    public Integer deleteAll(String tableName);

    /**
     * 根据SQL语句删除数据
     *
     * @param tableName
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public Integer delete(String tableName, String whereClause, String... whereArgs);

    /**
     * 根据SQL语句查询结果集列表数据
     *
     * @param sql
     * @param mclass
     * @param whereArgs
     * @return
     */
    public <T> List<T> queryList(String sql, Class mclass, String... whereArgs);

    /**
     * 根据SQL语句查询结果集对象数据
     *
     * @param sql
     * @param mclass
     * @param whereArgs
     * @return
     */
    public <T> T query(String sql, Class mclass, String... whereArgs);


    /**
     * Reports the outcome as a returned Exception instead of throwing one.
     */
    public Exception executeSql(String sql, Object... whereArgs);

    /**
     * 设置事务开启
     *
     * @return
     */
    public ISqlExecutor beginTransaction();

    /**
     * 设置事务执行语句
     *
     * @return
     */
    public ISqlExecutor setTransactionSuccessful();

    /**
     * 设置事务关闭
     *
     * @return
     */
    public ISqlExecutor endTransaction();

    /**
     * 设置数据库,以便操作其他数据库
     *
     * @param database
     * @return
     */
    public ISqlExecutor setSQLiteDatabase(SQLiteDatabase database);

    /**
     * 设置SQL语句执行监听
     *
     * @param onSqlListener
     * @return
     */
    public ISqlExecutor setOnSqlListener(OnSqlListener onSqlListener);

    /**
     * 设置单个对象执行监听
     *
     * @param onQueryListener
     * @return
     */
    public ISqlExecutor setOnQueryListener(OnQueryListener onQueryListener);

    /**
     * 设置批量添加监听
     *
     * @param onQueryListListener
     * @return
     */
    public ISqlExecutor setOnQueryListListener(OnQueryListListener onQueryListListener);
}
