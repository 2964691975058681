package com.pelroria.ormlibrary.db;

import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.ormlibrary.entity.TableColumnMsg;
import com.pelroria.ormlibrary.entity.TableMsg;
import com.pelroria.ormlibrary.impl.SqlExecutor;

import java.util.List;

public class OrmSQLDataBaseDao {
    public static JSONObject queryAllTableMsg() {
        SqlExecutor sqlExecutor = SqlExecutor.newInstance();
        JSONObject jsonObject = new JSONObject();
        List<TableMsg> tableMsgs = sqlExecutor.queryList("select * from sqlite_master where type = 'table';", TableMsg.class);
        for (TableMsg tableMsg : tableMsgs) {
            // A query limited to one row is enough to learn the column names, even for an empty
            // table.
            Cursor cursor = sqlExecutor.getReadableDatabase().query(tableMsg.getTbl_name(), null, null, null, null, null, "1");
            if (cursor != null) {
                tableMsg.setColumnNames(cursor.getColumnNames());
                cursor.close();
            }
            jsonObject.put(tableMsg.getTbl_name(), tableMsg);
        }
        return jsonObject;
    }

    public static List<TableColumnMsg> queryColumnsByTable(SqlExecutor sqlExecutor, String tableName) {
        return sqlExecutor.queryList("pragma table_info(" + tableName + ")", TableColumnMsg.class);
    }
}
