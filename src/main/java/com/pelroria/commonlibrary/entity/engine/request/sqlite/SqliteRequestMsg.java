/*
 * Describes a SQLite request: operation type, table name or raw SQL, database path, operation
 * parameters and a where clause with its arguments. initData resolves the table name, SQL and path
 * through StringHelper and normalizes the SQL with SqlUtil.getSqlFrom. It runs the base
 * preparation keyed by the table name, or else the SQL, then records which opertionParams entries
 * need runtime substitution. initOpertionParams and initRequestParam fill values from a runtime
 * object afterwards.
 */
package com.pelroria.commonlibrary.entity.engine.request.sqlite;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.util.RegexHelper;
import com.pelroria.commonlibrary.util.SqlUtil;
import com.pelroria.commonlibrary.util.ValueUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.List;

public class SqliteRequestMsg extends BaseRequestMsg {
    /**
     * Entry name that initRequestParam looks up in the runtime object to override databasePath.
     */
    public final static String DATABASEPATH = "DATABASEPATH";

    public final static String LIMIT = "limit";
    public final static String OFFSET = "offset";
    //操作类型
    private OperationTypeMsg operationType;
    //表名
    private String tableName;
    //执行的sql语句
    private String executeSQL;
    //数据库路径
    private String databasePath;

    //请求参数
    private List<String> requestParamName;

    //table的数据
    private JSONObject opertionParams;
    //opertionParams的key值正则解析
    private JSONObject opertionParamsKeys;

    //用于过滤条件
    private String whereClause;
    private String[] whereArgs;

    //是否需要limit回传参
    private boolean isLimit = true; //默认都需要limit

    public void initData(StringHelper stringHelper) {
        this.tableName = stringHelper.getStringText(tableName);
        this.executeSQL = stringHelper.getStringText(executeSQL);
        this.executeSQL = SqlUtil.getSqlFrom(this.executeSQL);
        this.databasePath = stringHelper.getStringText(databasePath);

        RegexHelper.replaceSys(opertionParams);
        // Example: tableName "user" gives the base fallback key "user"; with an empty tableName,
        // the normalized SQL text becomes the fallback key instead.
        super.initData(stringHelper, EmptyUtils.isNotEmpty(tableName) ? tableName : executeSQL);

        // Set only here, so initOpertionParams relies on initData having run.
        this.opertionParamsKeys = RegexHelper.getReplaceKeys(opertionParams);
    }

    public String getDatabasePath() {
        return databasePath;
    }

    public void setDatabasePath(String databasePath) {
        this.databasePath = databasePath;
    }

    public OperationTypeMsg getOperationType() {
        return operationType;
    }

    public void setOperationType(OperationTypeMsg operationType) {
        this.operationType = operationType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getExecuteSQL() {
        return executeSQL;
    }

    public void setExecuteSQL(String executeSQL) {
        this.executeSQL = executeSQL;
    }

    public List<String> getRequestParamName() {
        return requestParamName;
    }

    public void setRequestParamName(List<String> requestParamName) {
        this.requestParamName = requestParamName;
    }

    public JSONObject getOpertionParams() {
        return opertionParams;
    }

    public void setOpertionParams(JSONObject opertionParams) {
        this.opertionParams = opertionParams;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    public void setWhereArgs(String[] whereArgs) {
        this.whereArgs = whereArgs;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    /**
     * 替换请求服务时添加的特殊参数
     */
    public void initOpertionParams(Object obj) {
        RegexHelper.replace(opertionParams, opertionParamsKeys, obj);
    }

    @Override
    public void initRequestParam(Object obj) {
        // The base substitution of requestParam runs first. A non-empty DATABASEPATH value in obj
        // then replaces databasePath, converted with String.valueOf.
        super.initRequestParam(obj);
        try {
            // Any exception while reading DATABASEPATH leaves databasePath as configured.
            Object objValue = ValueUtils.getObjValue(obj, DATABASEPATH);
            if(EmptyUtils.isNotEmpty(objValue)) {
                databasePath = String.valueOf(objValue);
            }
        } catch (Exception e) {

        }
    }
}
