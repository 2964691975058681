/*
 * Caches table descriptions per database file as a map from database path to a map from table name
 * to TableMsg. getTableMessage returns a cached entry or builds it once with queryTableMessage,
 * which reads the table's sqlite_master row and the column names of a one-row query. Errors are
 * logged and give null.
 */
package com.pelroria.ormlibrary.factory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelroria.ormlibrary.entity.TableMsg;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class DataBaseFactory {

    private final String TAG = getClass().getName();
    private static DataBaseFactory mFactory;
    /**
     * The outer key is the database file path, so two databases with same-named tables keep
     * separate entries.
     */
    private Map<String, Map<String, TableMsg>> dataBaseMap = null;

    private DataBaseFactory() {
        initDataBaseMap();
    }

    public static DataBaseFactory getInstance() {
        if (mFactory == null) {
            synchronized (DataBaseFactory.class) {
                if (mFactory == null) {
                    mFactory = new DataBaseFactory();
                }
            }
        }
        return mFactory;
    }

    private void initDataBaseMap() {
        if (dataBaseMap == null) {
            dataBaseMap = new HashMap<>();
        }
    }

    public TableMsg getTableMessage(SQLiteDatabase database, String tableName) {
        try {
            String dbPath = database.getPath();
            initDataBaseMap();
            Map<String, TableMsg> tableMessageMap = null;
            if (dataBaseMap.containsKey(dbPath)) {
                tableMessageMap = dataBaseMap.get(dbPath);
            } else {
                tableMessageMap = new HashMap<>();
            }
            if (tableMessageMap.containsKey(tableName)) {
                return tableMessageMap.get(tableName);
            } else {
                TableMsg tableMsg = queryTableMessage(database, tableName);
                tableMessageMap.put(tableName, tableMsg);
                // Stores the inner map back, needed when it was newly made for a path seen for the
                // first time.
                dataBaseMap.put(dbPath, tableMessageMap);
                return tableMsg;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return null;
    }

    private TableMsg queryTableMessage(SQLiteDatabase database, String tblName) throws Exception {
        SqlExecutor sqlExecutor = SqlExecutor.newInstance();
        // Points the executor at the given database so the lookup reads the one the caller passed.
        sqlExecutor.setSQLiteDatabase(database);
        TableMsg tableMsg = sqlExecutor.query("select * from sqlite_master where type = 'table' AND tbl_name = ?;", TableMsg.class, tblName);
        if (tableMsg != null) {
            Cursor cursor = sqlExecutor.getReadableDatabase().query(tableMsg.getTbl_name(), null, null, null, null, null, "1");
            if (cursor != null) {
                tableMsg.setColumnNames(cursor.getColumnNames());
                cursor.close();
            }
        }
        return tableMsg;
    }


}
