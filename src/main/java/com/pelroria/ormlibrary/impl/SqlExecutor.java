/*
 * Runs SQLite inserts, updates, deletes, raw statements and queries, turning entity objects into
 * ContentValues by reflection and cursor rows back into objects or maps. When no listener of the
 * kind a method checks is set, the method works on the calling thread and returns its result. When
 * one is set, the work goes to ThreadUtil.runInThread, the method returns null, and the worker
 * posts its outcome through the shared HandlerUtils as a message. Its what code marks success or
 * failure, and arg1 names the write operation; onHandleMessage then passes it to the matching
 * listener. The writable connection is cached until endTransaction clears it.
 */
package com.pelroria.ormlibrary.impl;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.db.OrmDatabaseManager;
import com.pelroria.ormlibrary.entity.SQLExecuteType;
import com.pelroria.ormlibrary.entity.TableMsg;
import com.pelroria.ormlibrary.factory.DataBaseFactory;
import com.pelroria.ormlibrary.inter.ISqlExecutor;
import com.pelroria.ormlibrary.inter.OnQueryListListener;
import com.pelroria.ormlibrary.inter.OnQueryListener;
import com.pelroria.ormlibrary.inter.OnSqlListener;
import com.pelroria.ormlibrary.util.SqlHelper;
import com.pelroria.utillibrary.util.Basic2ObjUtil;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.java.ReflectUtil;
import com.pelroria.utillibrary.util.thread.ThreadUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cursor.getType, used in getCursorValue, is only available from API level 11 (HONEYCOMB), which
 * is why the class carries this target.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SqlExecutor implements ISqlExecutor, HandlerUtils.OnHandlerListener {
    public static final String TAG = SqlExecutor.class.getName();
    private static SqlExecutor inst;
    // 抽象数据库连接
    private SQLiteDatabase mWritableDatabase = null;
    private SQLiteDatabase mReadableDatabase = null;
    /**
     * These are the arg1 codes put on sqlSuccess and sqlFailed messages; getExecuteType turns them
     * back into SQLExecuteType values, and any code it does not match becomes
     * SQLExecuteType.OTHER.
     */
    private int SAVE = 6;
    private int SAVELIST = 7;
    private int UPDATE = 8;
    private int REMOVE = 9;
    private int REMOVEALL = 10;
    private int OTHER = 11;
    private int EXECUTESQL = 12;
    private OrmDatabaseManager mDatabaseManager = null;
    private OnSqlListener mSqlListener = null;
    private OnQueryListener mQueryListener = null;
    private OnQueryListListener mQueryListListener = null;
    private HandlerUtils mHandlerUtils;
    private DataBaseFactory mDataBaseFactory = null;
    /**
     * These are the what codes of posted messages. Their values 0 to 5 are all different, so
     * exactly one branch of onHandleMessage handles each message. Only the two sql codes carry an
     * arg1 operation code.
     */
    private int sqlSuccess = 4;
    private int sqlFailed = 5;
    private int querySuccess = 2;
    private int queryFailed = 3;
    private int queryListSuccess = 0;
    private int queryListFailed = 1;

    /**
     * Each singleton is fetched in turn. An exception is swallowed, so every field after the one
     * that failed stays null.
     */
    protected SqlExecutor() {
        try {
            this.mDataBaseFactory = DataBaseFactory.getInstance();
            this.mDatabaseManager = OrmDatabaseManager.getInstance();
            this.mHandlerUtils = HandlerUtils.getInstance().setOnHandlerListener(this);
        } catch (Exception e) {

        }
    }

    /**
     * Each call builds a new executor, so its listeners and cached connection belong to that
     * instance alone.
     */
    public static SqlExecutor newInstance() {
        return new SqlExecutor();
    }

    /**
     * All three transaction methods go through getWritableDatabase, so they act on the same cached
     * connection as the inserts made between them.
     */
    @Override
    public ISqlExecutor beginTransaction() {
        getWritableDatabase().beginTransaction();
        return this;
    }

    @Override
    public ISqlExecutor setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
        return this;
    }

    /**
     * Clearing the cache here makes the next write ask the manager for a connection again. This
     * also drops a database given through setSQLiteDatabase from the writable slot, while the
     * readable slot keeps it.
     */
    @Override
    public ISqlExecutor endTransaction() {
        getWritableDatabase().endTransaction();
        mWritableDatabase = null;
        return this;
    }

    @Override
    public Exception executeSql(final String sql, final Object... bindArgs) {
        if (mSqlListener == null) {
            try {
                getWritableDatabase().execSQL(sql, bindArgs);
                return null;
            } catch (Exception e) {
                LogUtils.e(TAG, "executeSql报错啦:" + e.getMessage());
                return e;
            }
        }
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    getWritableDatabase().execSQL(sql, bindArgs);
                    mHandlerUtils.putWhat(sqlSuccess).putArg1(EXECUTESQL);
                } catch (Exception e) {
                    LogUtils.e(TAG, "executeSql报错啦:" + e.getMessage());
                    mHandlerUtils.putWhat(sqlFailed).putArg1(EXECUTESQL).put(e.getMessage());
                }
                mHandlerUtils.send();
            }
        });
        return null;
    }

    @Override
    public Long save(final Object data, final String tableName) {
        if (mSqlListener == null) {
            if (data == null) {
                return null;
            }
            try {
                ContentValues values = objToValues(data, tableName);
                return getWritableDatabase().insert(tableName, null, values);
            } catch (Exception e) {
                LogUtils.e(TAG, tableName + "表添加失败!");
            }
            return null;
        }
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    mHandlerUtils.putWhat(sqlFailed).putArg1(SAVE).put("数据为空!");
                } else {
                    try {
                        ContentValues values = objToValues(data, tableName);
                        Long id = getWritableDatabase().insert(tableName, null, values);
                        mHandlerUtils.putWhat(sqlSuccess).putArg1(SAVE).put(id);
                    } catch (Exception e) {
                        mHandlerUtils.putWhat(sqlFailed).putArg1(SAVE).put(e.getMessage());
                    }
                }
                mHandlerUtils.send();
            }
        });
        return null;
    }

    @Override
    public List<Long> saveList(final List datas, final String tableName) {
        if (mSqlListener == null) {
            List<Long> ids = null;
            Long startTime = System.currentTimeMillis();
            LogUtils.d(tableName + "开始插入" + datas.size() + "条数据,开始时间:" + startTime);
            if (EmptyUtils.isNotEmpty(datas)) {
                try {
                    ids = new ArrayList<Long>();
                    beginTransaction();
                    for (Object object : datas) {
                        ContentValues values = objToValues(object, tableName);
                        ids.add(getWritableDatabase().insert(tableName, null, values));
                    }
                    setTransactionSuccessful();
                } catch (Exception e) {
                    ids = null;
                    LogUtils.e(TAG, "saveList报错了:" + e.getMessage());
                } finally {
                    endTransaction();
                }
            }
            Long endTime = System.currentTimeMillis();
            LogUtils.d(tableName + "结束插入" + datas.size() + "条数据,结束时间:" + endTime);
            LogUtils.d(tableName + "用时:" + (endTime - startTime));
            return ids;
        }
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                // The worker thread opens and ends the transaction on the cached writable
                // connection. endTransaction clears that cache once it finishes.
                if (EmptyUtils.isEmpty(datas)) {
                    mHandlerUtils.putWhat(sqlFailed).putArg1(SAVELIST).put("数据为空!");
                } else {
                    List<Long> ids = new ArrayList<Long>();
                    try {
                        beginTransaction();
                        for (Object object : datas) {
                            ContentValues values = objToValues(object, tableName);
                            ids.add(getWritableDatabase().insert(tableName, null, values));
                        }
                        setTransactionSuccessful();
                        mHandlerUtils.putWhat(sqlSuccess).putArg1(SAVELIST).put(ids);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "saveList报错了:" + e.getMessage());
                        mHandlerUtils.putWhat(sqlFailed).putArg1(SAVELIST).put(e.getMessage());
                    } finally {
                        endTransaction();
                    }
                }
                mHandlerUtils.send();
            }
        });
        return null;
    }

    @Override
    public Integer deleteAll(final String tableName) {
        if (mSqlListener == null) {
            return delete(tableName, null);
        } else {
            ThreadUtil.runInThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Integer count = getWritableDatabase().delete(tableName, null, null);
                        mHandlerUtils.putWhat(sqlSuccess).putArg1(REMOVEALL).put(count);
                    } catch (Exception e) {
                        mHandlerUtils.putWhat(sqlFailed).putArg1(REMOVEALL).put(e.getMessage());
                    }
                    mHandlerUtils.send();
                }
            });
            return null;
        }
    }

    @Override
    public Integer delete(final String tableName, final String whereClause, final String... whereArgs) {
        if (mSqlListener == null) {
            try {
                return getWritableDatabase().delete(tableName, whereClause, whereArgs);
            } catch (Exception e) {

            }
            return null;
        }
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Integer count = getWritableDatabase().delete(tableName, whereClause, whereArgs);
                    mHandlerUtils.putWhat(sqlSuccess).putArg1(REMOVE).put(count);
                } catch (Exception e) {
                    mHandlerUtils.putWhat(sqlFailed).putArg1(REMOVE).put(e.getMessage());
                }
                mHandlerUtils.send();
            }
        });
        return null;
    }

    @Override
    public Integer update(final String tableName, final Object data, final String whereClause, final String... whereArgs) {
        if (mSqlListener == null) {
            try {
                ContentValues values = objToValues(data, tableName);
                return getWritableDatabase().update(tableName, values, whereClause, whereArgs);
            } catch (Exception e) {

            }
            return null;
        }
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = objToValues(data, tableName);
                    Integer count = getWritableDatabase().update(tableName, values, whereClause, whereArgs);
                    mHandlerUtils.putWhat(sqlSuccess).putArg1(UPDATE).put(count);
                } catch (Exception e) {
                    mHandlerUtils.putWhat(sqlFailed).putArg1(UPDATE).put(e.getMessage());
                }
                mHandlerUtils.send();
            }
        });
        return null;
    }

    @Override
    public Integer update(final String tableName, final ContentValues values, final String whereClause, final String... whereArgs) {
        if (mSqlListener == null) {
            try {
                return getWritableDatabase().update(tableName, values, whereClause, whereArgs);
            } catch (Exception e) {

            }
            return null;
        }
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Integer count = getWritableDatabase().update(tableName, values, whereClause, whereArgs);
                    mHandlerUtils.putWhat(sqlSuccess).putArg1(UPDATE).put(count);
                } catch (Exception e) {
                    mHandlerUtils.putWhat(sqlFailed).putArg1(UPDATE).put(e.getMessage());
                }
                mHandlerUtils.send();
            }
        });
        return null;
    }

    @Override
    public <T> List<T> queryList(final String sql, final Class clzz, final String... selectionArgs) {
        if (mQueryListListener != null) {
            ThreadUtil.runInThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
                        List<T> list = cursorToList(cursor, clzz);
                        mHandlerUtils.putWhat(queryListSuccess).put(list);
                    } catch (Exception e) {
                        mHandlerUtils.putWhat(queryListFailed).put(e.getMessage());
                    }
                    mHandlerUtils.send();
                }
            });
        } else {
            try {
                Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
                return cursorToList(cursor, clzz);
            } catch (Exception e) {
                LogUtils.e(TAG, "queryList报错了:" + e.getMessage());
            }
        }
        return null;
    }

    @Override
    public <T> T query(final String sql, final Class clzz, final String... selectionArgs) {
        if (EmptyUtils.isNotEmpty(mQueryListener)) {
            ThreadUtil.runInThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        T t = queryOne(sql, clzz, selectionArgs);
                        mHandlerUtils.putWhat(querySuccess).put(t);
                    } catch (Exception e) {
                        mHandlerUtils.putWhat(queryFailed).put(e.getMessage());
                    }
                    mHandlerUtils.send();
                }
            });
        } else {
            try {
                return queryOne(sql, clzz, selectionArgs);
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * Only the first row is mapped, and any further rows are ignored. The cursor is closed on both
     * the empty and the found path.
     */
    private <T> T queryOne(final String sql, final Class clzz, final String... selectionArgs) throws Exception {
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        // cursor的下标从-1开始，要调用movetoNext向下移动一位
        cursor.moveToNext();
        Object obj = cursorToObj(cursor, clzz);
        cursor.close();
        return (T) obj;
    }

    @Override
    public Long queryCount(final String sql, final String... selectionArgs) {
        String sqlCount = SqlHelper.getSqlCount(sql);
        if (EmptyUtils.isNotEmpty(sqlCount)) {
            Cursor cursor = getReadableDatabase().rawQuery(sqlCount, selectionArgs);
            Long count = null;
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
            }
            cursor.close();
            return count;
        }
        return null;
    }

    @Override
    public ISqlExecutor setSQLiteDatabase(SQLiteDatabase database) {
        mWritableDatabase = database;
        mReadableDatabase = database;
        return this;
    }

    @Override
    public ISqlExecutor setOnSqlListener(OnSqlListener listener) {
        mSqlListener = listener;
        return this;
    }

    @Override
    public ISqlExecutor setOnQueryListener(OnQueryListener listener) {
        mQueryListener = listener;
        return this;
    }

    @Override
    public ISqlExecutor setOnQueryListListener(OnQueryListListener listener) {
        mQueryListListener = listener;
        return this;
    }

    /**
     * This closes the cursor in every non-null case. It returns null for zero rows, otherwise one
     * mapped element per row; an element is null when cursorToObj failed for that row.
     */
    public List cursorToList(Cursor cursor, Class clzz) {
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List list = new ArrayList();
        // cursor的下标从-1开始，要调用movetoNext向下移动一位
        while (cursor.moveToNext()) {
            Object obj = cursorToObj(cursor, clzz);
            list.add(obj);
        }
        cursor.close();
        return list;
    }

    /**
     * clzz must be instantiable through newInstance, that is, with an accessible no-argument
     * constructor, or the whole row maps to null. A Map target receives every column by name.
     * Otherwise each column is matched to a field through ReflectUtil.getObjectField, and columns
     * with no field are skipped.
     */
    public Object cursorToObj(Cursor cursor, Class clzz) {
        try {
            String[] clums = cursor.getColumnNames();
            Object object = clzz.newInstance();
            if (object instanceof Map) {
                for (String clum : clums) {
                    Object value = getCursorValue(cursor, clum);
                    ((Map) object).put(clum, value);
                }
            } else {
                for (String clum : clums) {
                    try {
                        Field field = ReflectUtil.getObjectField(clzz, clum);
                        if (field != null) {
                            Class clz = field.getType();
                            clz = Basic2ObjUtil.getInstance().getWrapperClass(clz);
                            Object value = getCursorValue(cursor, clum);
                            // Non-basic field types are read back from the JSON text that
                            // objToValues stored. A List field gets a JSONArray, for example
                            // '["a","b"]' becomes a two-element JSONArray, and any other type goes
                            // through parseObject. A NULL column makes value.toString throw here;
                            // that is logged, value stays null, and the field is left untouched.
                            if (!Basic2ObjUtil.getInstance().isBasicType(clz)) {
                                try {
                                    if (clz.getSimpleName().equals("List")) {
                                        value = JSON.parseArray(value.toString());
                                    } else {
                                        value = JSON.parseObject(value.toString(), clz);
                                    }
                                    LogUtils.d(TAG, "注入" + clz + "对象成功");
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "注入" + clz + "对象失败!数据库保存数据请传入JSON" + value);
                                }
                            }
                            if (value != null) {
                                // INTEGER and FLOAT columns come back as Long and Double, so
                                // Integer and Float fields are converted first. A stored 5 arrives
                                // as Long 5 and is set as Integer 5, and 1.5 arrives as a Double
                                // and is set as Float 1.5; Short and Byte fields likewise, and a
                                // Boolean field is true for a stored 1. Any other type mismatch
                                // makes field.set throw, and only that column is skipped.
                                if (clz.equals(Integer.class)) {
                                    value = Integer.valueOf(String.valueOf(value));
                                } else if (clz.equals(Float.class)) {
                                    value = Float.valueOf(String.valueOf(value));
                                } else if (clz.equals(Short.class)) {
                                    value = Short.valueOf(String.valueOf(value));
                                } else if (clz.equals(Byte.class)) {
                                    value = Byte.valueOf(String.valueOf(value));
                                } else if (clz.equals(Boolean.class)) {
                                    value = "1".equals(String.valueOf(value)) || Boolean.parseBoolean(String.valueOf(value));
                                }
                                field.setAccessible(true);
                                field.set(object, value);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "反射对象的列字段出现异常:" + e.getMessage());
                    }
                }
            }
            return object;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Column names come from the cursor itself in cursorToObj, so getColumnIndex finds them there.
     * A failure falls back to null.
     */
    private Object getCursorValue(Cursor cursor, String clum) {
        try {
            return getCursorValue(cursor, cursor.getColumnIndex(clum));
        } catch (Exception e) {
            LogUtils.e(TAG, "getCursorValue报错了:" + e.getMessage());
        }
        return null;
    }

    /**
     * The branch follows the storage class of this row's value, not the declared column type: BLOB
     * gives byte[], FLOAT gives Double, INTEGER gives Long, NULL gives null, and text or anything
     * else gives String.
     */
    private Object getCursorValue(Cursor cursor, int index) {
        Object value = null;
        try {
            int type = cursor.getType(index);
            if (Cursor.FIELD_TYPE_BLOB == type) {
                value = cursor.getBlob(index);
            } else if (Cursor.FIELD_TYPE_FLOAT == type) {
                value = cursor.getDouble(index);
            } else if (Cursor.FIELD_TYPE_INTEGER == type) {
                value = cursor.getLong(index);
            } else if (Cursor.FIELD_TYPE_NULL == type) {
                value = null;
            } else if (Cursor.FIELD_TYPE_STRING == type) {
                value = cursor.getString(index);
            } else {
                value = cursor.getString(index);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getCursorValue报错了:" + e.getMessage());
        }
        return value;
    }

    /**
     * Each key is copied into the field of the same name without conversion, so a value whose type
     * differs from the field makes set throw, and only that key is skipped. A null values leaves
     * obj unchanged. The same obj is returned, cast to the caller's type.
     */
    public <T> T valueToObj(ContentValues values, Object obj) {
        try {
            if (values != null) {
                Class clzz = obj.getClass();
                Iterator<String> iterator = values.keySet().iterator();
                while (iterator.hasNext()) {
                    try {
                        String key = iterator.next();
                        Field field = ReflectUtil.getObjectField(clzz, key);
                        if (field != null) {
                            field.setAccessible(true);
                            field.set(obj, values.get(key));
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "valueToObj注入Field报错了:" + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "valueToObj:报错了:" + e.getMessage());
        }
        return (T) obj;
    }

    /**
     * 对象转ContentValues
     *
     * @param data      需要转换的数据
     * @param tableName 表名
     * @return ContentValues
     */
    private ContentValues objToValues(Object data, String tableName) {
        TableMsg tableMsg = mDataBaseFactory.getTableMessage(getReadableDatabase(), tableName);
        if (tableMsg == null) {
            return null;
        }
        String[] columns = tableMsg.getColumnNames();
        Map map = objToMap(data, data.getClass());
        ContentValues values = new ContentValues();
        for (String column : columns) {
            try {
                Object object = map.get(column);
                if (object != null) {
                    if (object instanceof Integer) {
                        values.put(column, (Integer) object);
                    } else if (object instanceof Long) {
                        values.put(column, (Long) object);
                    } else if (object instanceof Float) {
                        values.put(column, (Float) object);
                    } else if (object instanceof Byte) {
                        values.put(column, (Byte) object);
                    } else if (object instanceof Short) {
                        values.put(column, (Short) object);
                    } else if (object instanceof Double) {
                        values.put(column, (Double) object);
                    } else if (object instanceof String) {
                        values.put(column, (String) object);
                    } else if (object instanceof Boolean) {
                        values.put(column, (Boolean) object);
                    } else if ("byte[]".equals(object.getClass().getSimpleName())) {
                        values.put(column, (byte[]) object);
                    } else if (object instanceof Object) {
                        values.put(column, JSON.toJSONString(object));
                    } else {
                        LogUtils.d(TAG, column + "插入失败:save");
                    }
                } else {
                    LogUtils.d(TAG, column + "没有值:save");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "save方法:" + e.getMessage());
            }
        }
        return values;
    }

    /**
     * 对象转Map
     *
     * @param data  需要转换的数据
     * @param clazz 字节class
     * @return Map
     */
    private Map objToMap(Object data, Class clazz) {
        if (data instanceof Map) {
            return (Map) data;
        } else {
            Map map = new HashMap();
            Field[] fields = clazz.getDeclaredFields();
            if (EmptyUtils.isNotEmpty(fields)) {
                for (Field field : fields) {
                    try {
                        String key = field.getName();
                        Column column = field.getAnnotation(Column.class);
                        if (column != null) {
                            String columnName = column.columnName();
                            if (EmptyUtils.isNotEmpty(columnName) && !columnName.equals(key)) {
                                key = column.columnName();
                            }
                        } else {
                            Primary primary = field.getAnnotation(Primary.class);
                            if (primary != null) {
                                String columnName = primary.columnName();
                                if (EmptyUtils.isNotEmpty(columnName) && !columnName.equals(key)) {
                                    key = primary.columnName();
                                }
                            }
                        }
                        field.setAccessible(true);
                        map.put(key, field.get(data));
                    } catch (Exception e) {
                        LogUtils.e("objToMap: 报错了:" + e.getMessage());
                    }
                }
                // Superclass entries are merged with putAll after the subclass's own, so a key
                // found in both ends up with the superclass value. The recursion ends when
                // getSuperclass returns null. A superclass is only visited from a class that
                // declares at least one field.
                Class superClazz = clazz.getSuperclass();
                if (superClazz != null) {
                    Map superMap = objToMap(data, superClazz);
                    map.putAll(superMap);
                }
            }
            return map;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        int what = msg.what;
        Object object = msg.obj;
        if (queryListSuccess == what) {
            if (mQueryListListener != null) {
                mQueryListListener.queryListSuccess((List) object);
            }
        } else if (queryListFailed == what) {
            if (mQueryListListener != null) {
                mQueryListListener.queryListFailed((String) object);
            }
        } else if (querySuccess == what) {
            if (mQueryListener != null) {
                mQueryListener.querySuccess(object);
            }
        } else if (queryFailed == what) {
            if (mQueryListener != null) {
                mQueryListener.queryFailed((String) object);
            }
        } else if (sqlSuccess == what) {
            if (mSqlListener != null) {
                mSqlListener.success(getExecuteType(msg.arg1), object);
            }
        } else if (sqlFailed == what) {
            if (mSqlListener != null) {
                mSqlListener.failed(getExecuteType(msg.arg1), object);
            }
        }
    }

    /**
     * This maps the arg1 code set by the write methods back to the enum passed to mSqlListener.
     */
    private SQLExecuteType getExecuteType(int arg1) {
        if (SAVE == arg1) {
            return SQLExecuteType.SAVE;
        }
        if (SAVELIST == arg1) {
            return SQLExecuteType.SAVELIST;
        }
        if (REMOVE == arg1) {
            return SQLExecuteType.REMOVE;
        }
        if (REMOVEALL == arg1) {
            return SQLExecuteType.REMOVEALL;
        }
        if (UPDATE == arg1) {
            return SQLExecuteType.UPDATE;
        }
        if (EXECUTESQL == arg1) {
            return SQLExecuteType.EXECUTESQL;
        }
        return SQLExecuteType.OTHER;
    }

    /**
     * The manager's connection is fetched once and cached, so transactions and the inserts inside
     * them share it until endTransaction resets the cache.
     */
    public SQLiteDatabase getWritableDatabase() {
        if (mWritableDatabase == null) {
            mWritableDatabase = mDatabaseManager.getWritableDatabase();
        }
        return mWritableDatabase;
    }

    /**
     * Unlike the writable side, nothing is cached here: without setSQLiteDatabase, every call asks
     * the manager again.
     */
    public SQLiteDatabase getReadableDatabase() {
        if (mReadableDatabase == null) {
            return mDatabaseManager.getReadableDatabase();
        }
        return mReadableDatabase;
    }

}
