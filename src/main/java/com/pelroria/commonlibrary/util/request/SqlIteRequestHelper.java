/*
 * Runs one SQLite request message against a local database file and reports the outcome through
 * the RequestHelper given to newInstance. execSqlite first reuses or rebuilds the SqlExecutor for
 * the request's database path. It then fills placeholders in the SQL from the request parameters
 * and dispatches on the operation type to the insert, update, remove, raw-execute or query
 * handler. Each handler calls sendSuccessResult or sendErrorResult on that helper. The executors
 * and the bound path stay in fields across calls, so one instance serves many requests on the same
 * database without reopening it.
 */
package com.pelroria.commonlibrary.util.request;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.OperationTypeMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.commonlibrary.util.sql.TableSqlExecutor;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.io.Serializable;
import java.util.List;

public class SqlIteRequestHelper {

    private final String TAG = "SqlIteRequestHelper";

    /**
     * Receives every success and error result; it is set only through newInstance.
     */
    private RequestHelper mRequestHelper;

    /**
     * Kept between calls while the database path is unchanged; it is null before the first request
     * or after a failed open, which makes the next request try to open the database again.
     */
    private SqlExecutor mSqlExecutor = null;

    /**
     * Used only for SELECTTABLE and created lazily in execSqliteSelect; it is cleared whenever
     * mSqlExecutor is rebuilt, so it binds to the new path on its next use.
     */
    private TableSqlExecutor mTableSqlExecutor = null;

    /**
     * The database path the executors are bound to; a request naming another path gets new ones.
     */
    private String mDatabasePath = null;

    private SqlIteRequestHelper(RequestHelper requestHelper) {
        mRequestHelper = requestHelper;
    }

    private SqlIteRequestHelper() {
    }

    public static SqlIteRequestHelper newInstance(RequestHelper requestHelper) {
        return new SqlIteRequestHelper(requestHelper);
    }

    /**
     * A null request is ignored without any callback; an exception thrown by any handler is logged
     * and sent as an error result with its message as the text.
     */
    public void execSqlite(SqliteRequestMsg sqliteRequest) {
        if (sqliteRequest == null) {
            return;
        }
        try {
            // TextUtils.equals treats two nulls as equal, so repeated requests with no path keep
            // the same executor instead of rebuilding it each time.
            if (mSqlExecutor == null || !TextUtils.equals(mDatabasePath, sqliteRequest.getDatabasePath())) {
                mSqlExecutor = SqlExecutor.newInstance();
                mTableSqlExecutor = null;
                mDatabasePath = sqliteRequest.getDatabasePath();
                // With an empty path a fresh executor is created, but this code opens no database
                // for it.
                if (EmptyUtils.isNotEmpty(sqliteRequest.getDatabasePath())) {
                    try {
                        mSqlExecutor.setSQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(sqliteRequest.getDatabasePath(), null));
                    } catch (Exception e) {
                        // Clearing the executor makes the next call retry the open instead of
                        // using an executor with no database.
                        mSqlExecutor = null;
                        mRequestHelper.sendErrorResult(sqliteRequest, sqliteRequest.getKey(), e, "打开数据库失败,或许是数据库文件被加密...");
                        return;
                    }
                }
            }
            OperationTypeMsg operationTypeMessage = sqliteRequest.getOperationType();
            // Only EXECUTESQL and the query branches use this substituted SQL; insert, update and
            // remove work from the table name, parameters and where clause instead.
            String executeSql = RegexHelper.replace$(sqliteRequest.getExecuteSQL(), sqliteRequest.getRequestParam());
            // Any type not matched below, including SELECT, SELECTLIST and SELECTTABLE, falls
            // through to execSqliteSelect.
            if (OperationTypeMsg.INSERT == operationTypeMessage) {
                execInsertSql(sqliteRequest, executeSql);
            } else if (OperationTypeMsg.UPDATE == operationTypeMessage) {
                execUpdateSql(sqliteRequest, executeSql);
            } else if (OperationTypeMsg.REMOVE == operationTypeMessage) {
                execRemoveSql(sqliteRequest, executeSql);
            } else if (OperationTypeMsg.EXECUTESQL == operationTypeMessage) {
                executeSql(sqliteRequest, executeSql);
            } else {
                execSqliteSelect(sqliteRequest, executeSql);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            mRequestHelper.sendErrorResult(sqliteRequest, sqliteRequest.getKey(), e, e.getMessage());
        }
    }

    /**
     * Saves the request parameter object as a row of the named table; a null id from the executor
     * counts as failure.
     */
    protected void execInsertSql(SqliteRequestMsg sqliteRequest, String executeSql) throws Exception {
        Long result = mSqlExecutor.save(sqliteRequest.getRequestParam(), sqliteRequest.getTableName());
        if (result != null) {
            mRequestHelper.sendSuccessResult(sqliteRequest, sqliteRequest.getKey(), result);
        } else {
            mRequestHelper.sendErrorResult(sqliteRequest, sqliteRequest.getKey(), result, "保存数据失败...");
        }
    }

    /**
     * Success needs at least one changed row; a count of zero is sent as an error, with the count
     * as the data.
     */
    protected void execUpdateSql(SqliteRequestMsg sqliteRequest, String executeSql) throws Exception {
        Integer result = mSqlExecutor.update(sqliteRequest.getTableName(), sqliteRequest.getRequestParam(), sqliteRequest.getWhereClause(), sqliteRequest.getWhereArgs());
        if (result != null && result > 0) {
            mRequestHelper.sendSuccessResult(sqliteRequest, sqliteRequest.getKey(), result);
        } else {
            mRequestHelper.sendErrorResult(sqliteRequest, sqliteRequest.getKey(), result, "更新数据失败...");
        }
    }

    /**
     * Follows the same rule as update: zero deleted rows is reported as an error carrying the
     * count.
     */
    private void execRemoveSql(SqliteRequestMsg sqliteRequest, String executeSql) throws Exception {
        Integer result = mSqlExecutor.delete(sqliteRequest.getTableName(), sqliteRequest.getWhereClause(), sqliteRequest.getWhereArgs());
        if (result != null && result > 0) {
            mRequestHelper.sendSuccessResult(sqliteRequest, sqliteRequest.getKey(), result);
        } else {
            mRequestHelper.sendErrorResult(sqliteRequest, sqliteRequest.getKey(), result, "删除数据失败...");
        }
    }

    /**
     * The executor returns the exception instead of throwing it, so null means success and is
     * passed on as the result data.
     */
    protected void executeSql(SqliteRequestMsg sqliteRequest, String executeSql) throws Exception {
        Exception throwable = mSqlExecutor.executeSql(executeSql);
        if (throwable == null) {
            mRequestHelper.sendSuccessResult(sqliteRequest, sqliteRequest.getKey(), throwable);
        } else {
            mRequestHelper.sendErrorResult(sqliteRequest, sqliteRequest.getKey(), throwable, throwable.getMessage());
        }
    }

    protected void execSqliteSelect(SqliteRequestMsg sqliteRequest, String executeSql) throws Exception {
        // Named parameters become positional bind arguments in the order given by
        // getRequestParamName.
        String[] requestParams = getQueryRequestParams(sqliteRequest);

        Object result = null;
        OperationTypeMsg operationTypeMsg = sqliteRequest.getOperationType();
        if (OperationTypeMsg.SELECT == operationTypeMsg) {
            result = mSqlExecutor.query(executeSql, sqliteRequest.getResultClass(), requestParams);
        } else if (OperationTypeMsg.SELECTLIST == operationTypeMsg || OperationTypeMsg.SELECTTABLE == operationTypeMsg) {
            StringBuffer sql = new StringBuffer(executeSql);
            JSONObject jsonObject = sqliteRequest.getRequestParam();
            // Paging is added only when the parameters hold "offset" and the request allows a
            // limit; otherwise the whole result is queried.
            if (jsonObject.containsKey("offset") && sqliteRequest.isLimit()) {
                // The page size defaults to 20, so offset 2 with no "limit" appends " LIMIT 40 ,
                // 20".
                int limit = 20;
                if (jsonObject.containsKey("limit")) {
                    limit = jsonObject.getIntValue("limit");
                }
                // "offset" is a page index, so the row offset is page index times page size
                sql.append(" LIMIT " + ((Integer) sqliteRequest.getRequestParam("offset")).intValue() * limit + " , " + limit);
            }
            LogUtils.d(TAG, "得到最后Sql:" + sql.toString());
            if (OperationTypeMsg.SELECTTABLE == operationTypeMsg) {
                // Created once per bound path and given its own handle to the request's database
                // file.
                if (mTableSqlExecutor == null) {
                    mTableSqlExecutor = TableSqlExecutor.newInstance();
                    if (EmptyUtils.isNotEmpty(sqliteRequest.getDatabasePath())) {
                        mTableSqlExecutor.setSQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(sqliteRequest.getDatabasePath(), null));
                    }
                }
                // The executor gets both the paged SQL and the unpaged SQL, because the table
                // result is built from both.
                result = mTableSqlExecutor.queryTableResult(sql.toString(), executeSql, sqliteRequest.getResultClass(), requestParams);
            } else
                result = mSqlExecutor.queryList(sql.toString(), sqliteRequest.getResultClass(), requestParams);
            LogUtils.d(TAG, "得到结果:" + JSON.toJSONString(result));
        }
        // For a type that matches no query branch, result stays null and is still sent as a
        // success.
        mRequestHelper.sendSuccessResult(sqliteRequest, sqliteRequest.getKey(), (Serializable) result);
    }

    /**
     * Returns null when no parameter names are given; a name with no value becomes the string
     * "null" through String.valueOf.
     */
    private String[] getQueryRequestParams(SqliteRequestMsg sqliteRequest) throws Exception {
        String[] requestParams = null;
        List requestParamName = sqliteRequest.getRequestParamName();
        if (EmptyUtils.isNotEmpty(requestParamName)) {
            requestParams = new String[requestParamName.size()];
            for (int i = 0; i < requestParamName.size(); i++) {
                Object requestParamNameObj = sqliteRequest.getRequestParam((String) requestParamName.get(i));
                requestParams[i] = String.valueOf(requestParamNameObj);
            }
        }
        return requestParams;
    }
}
