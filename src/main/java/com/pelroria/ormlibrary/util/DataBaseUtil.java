/*
 * Static helpers that move data between Java objects and the database opened by
 * OrmDatabaseManager. Writes turn a bean or JSONObject into ContentValues with objToValues, which
 * takes column names from TableUtil's TableMsg and reads each through a getter. Reads run raw SQL
 * and map each cursor row back with cursorToObj, matching columns to declared fields by name. Most
 * failures are logged and come back as null or -1.
 */
package com.pelroria.ormlibrary.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.ormlibrary.db.OrmDatabaseManager;
import com.pelroria.ormlibrary.entity.TableMsg;
import com.pelroria.utillibrary.util.Basic2ObjUtil;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Deprecated
@SuppressLint("NewApi")
public class DataBaseUtil {
    public final static String TAG = DataBaseUtil.class.getName();


    /**
     * Inserts every element in one transaction; save(Object, String) gets the same helper's
     * writable database, so each insert joins it. Per-row errors are caught inside save, so the
     * loop goes on and the batch still commits.
     */
    public static Long save(List jsonObjects, String tbName) {
        Long startTime = System.currentTimeMillis();
        LogUtils.e(tbName + "开始插入" + jsonObjects.size() + "条数据,开始时间:" + startTime);
        if (!EmptyUtils.isEmpty(jsonObjects)) {
            SQLiteDatabase database = OrmDatabaseManager.getInstance().getWritableDatabase();
            try {
                database.beginTransaction();
                for (Object json : jsonObjects) {
                    save(json, tbName);
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
        Long endtime = System.currentTimeMillis();
        LogUtils.d(tbName + "结束插入" + jsonObjects.size() + "条数据,结束时间:" + endtime);
        LogUtils.d(tbName + "用时:" + (endtime - startTime));
        return 0l;
    }

    public static Long save(Object object, String tableName) {
        return save(object, tableName, null);
    }

    /**
     * Uses the given database when not null, else the helper's writable one; returns the row id,
     * which insert sets to -1 on failure, or null if insert throws.
     */
    public static Long save(Object object, String tableName, SQLiteDatabase database) {
        ContentValues values = objToValues(object, tableName);
        SQLiteDatabase db = database == null ? OrmDatabaseManager.getInstance().getWritableDatabase() : database;
        try {
            return db.insert(tableName, null, values);
        } catch (Exception e) {
            LogUtils.e(TAG, tableName + "表添加失败!");
        }
        return null;

    }

    public static int deleteAll(String tableName) {
        // A null where clause makes SQLiteDatabase.delete remove every row.
        return delete(tableName, null);
    }

    public static int delete(String tableName, String whereClause, String... whereArgs) {
        // -1 is returned when opening the database or deleting throws, distinct from 0 rows
        // affected.
        int reault = -1;
        try {
            SQLiteDatabase sqLiteDatabase = OrmDatabaseManager.getInstance().getWritableDatabase();
            reault = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        } catch (Exception e) {
        }
        return reault;
    }


    /**
     * Returns the number of rows updated, or -1 if the call throws.
     */
    public static int update(String tbName, ContentValues values, String whereClause, String... whereArgs) {
        int reault = -1;
        try {
            SQLiteDatabase sqLiteDatabase = OrmDatabaseManager.getInstance().getWritableDatabase();
            reault = sqLiteDatabase.update(tbName, values, whereClause, whereArgs);
        } catch (Exception e) {
        }
        return reault;
    }

    /**
     * Unlike the ContentValues overload, exceptions here reach the caller. Columns whose getter
     * gives null are left out, so they keep their stored value.
     */
    public static int update(String tbName, Object object, String whereClause, String... whereArgs) {
        ContentValues values = objToValues(object, tbName);
        SQLiteDatabase sqLiteDatabase = OrmDatabaseManager.getInstance().getWritableDatabase();
        return sqLiteDatabase.update(tbName, values, whereClause, whereArgs);
    }

    /**
     * The cursor is closed inside cursorToList; no rows gives null, not an empty list.
     */
    public static List queryList(String sql, Class clas, String... sqlArgs) {
        SQLiteDatabase sqLiteDatabase = OrmDatabaseManager.getInstance().getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, sqlArgs);
        return cursorToList(cursor, clas);
    }

    public static <T> T queryObject(String sql, Class clas) {
        // An empty argument array means the SQL carries no ? placeholders.
        return queryObject(sql, clas, new String[0]);
    }

    /**
     * Maps only the first row; returns null on no rows or when mapping fails.
     */
    public static <T> T queryObject(String sql, Class clas, String... selectionArgs) {
        SQLiteDatabase sqLiteDatabase = OrmDatabaseManager.getInstance().getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        // Moves from before the first row onto it; without this the getters would read an invalid
        // position.
        cursor.moveToNext();
        T result = (T) cursorToObj(cursor, clas);
        cursor.close();
        return result;
    }

    public static List cursorToList(Cursor cursor, Class clas) {
        List beans = null;
        // 如果是空的 代表取出表里没有数据 返回null
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        beans = new ArrayList<>();

        // A row whose mapping fails adds null to the list, since cursorToObj returns null on
        // error.
        while (cursor.moveToNext()) {
            Object obj = cursorToObj(cursor, clas);
            beans.add(obj);
        }
        cursor.close();
        return beans;
    }

    /**
     * 返回对象
     *
     * @return
     */
    private static Object cursorToObj(Cursor cursor, Class clas) {
        // Needs a public no-argument constructor on clas; an exception from it or from setting a
        // field turns the whole row into null.
        Object object = null;
        try {
            String[] columnNames = cursor.getColumnNames();
            object = clas.newInstance();
            // A JSONObject target takes every non-empty column as a string, e.g. age 30 becomes
            // "30".
            if (object instanceof JSONObject) {
                for (String columnName : columnNames) {
                    int columnIndex = cursor.getColumnIndex(columnName);
                    String value = cursor.getString(columnIndex);
                    if (!TextUtils.isEmpty(value)) {
                        ((JSONObject) object).put(columnName, value);
                    }
                }
            } else {
                // Only fields declared on clas itself are filled; inherited ones such as those of
                // BaseORM are not looked at.
                Field[] fields = clas.getDeclaredFields();
                for (Field field : fields) {
                    Class<?> objClass = field.getType();
                    String fieldName = field.getName();
                    // Only the classes isBasicType lists are built from text; any other result of
                    // getWrapperClass is parsed as JSON.
                    Class basicClass = Basic2ObjUtil.getInstance().getWrapperClass(objClass);
                    // Column names match field names ignoring case, so column USER_ID fills no
                    // field named userId, but column userid does.
                    for (String columnName : columnNames) {
                        if (columnName.equalsIgnoreCase(fieldName)) {
                            int columnIndex = cursor.getColumnIndex(columnName);
                            String value = cursor.getString(columnIndex);
                            boolean isBasicType = isBasicType(basicClass);
                            Object objResult = null;
                            if (isBasicType) {
                                if (!TextUtils.isEmpty(value)) {
                                    // Built from the column text through a String constructor,
                                    // e.g. "42" becomes Integer 42; a Boolean is true for a stored
                                    // 1. Empty text leaves the field at its default.
                                    objResult = basicClass.equals(Boolean.class) ? ("1".equals(value) || Boolean.parseBoolean(value))
                                            : basicClass.getConstructor(String.class).newInstance(value);
                                }
                            } else {
                                try {
                                    // Non-basic fields expect JSON text as written by objToValues:
                                    // a List field gets a JSON array, any other type is parsed
                                    // into that class.
                                    if (basicClass.getSimpleName().equals("List")) {
                                        objResult = JSON.parseArray(value);
                                    } else {
                                        objResult = JSON.parseObject(value, basicClass);
                                    }
                                    LogUtils.e(TAG, "注入" + basicClass + "对象成功");
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "注入" + basicClass + "对象失败!数据库保存数据请传入JSON" + value);
                                }
                            }
                            // objResult stays null for empty text or a failed parse, so the field
                            // keeps its default.
                            if (objResult != null) {
                                field.setAccessible(true);
                                field.set(object, objResult);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.e(DataBaseUtil.class, e.getMessage());
            return null;
        }
        return object;
    }


    /**
     * Copies each ContentValues entry into the declared field of exactly the same name, with no
     * type conversion; a mismatched type throws, is printed and stops the copy, leaving earlier
     * fields set.
     */
    public static <T> T valueToObj(ContentValues values, Object obj) {
        if (values != null) {
            try {
                Field[] fields = obj.getClass().getDeclaredFields();
                Set<String> keys = values.keySet();
                for (String key : keys) {
                    for (Field field : fields) {
                        if (key.equals(field.getName())) {
                            field.setAccessible(true);
                            field.set(obj, values.get(key));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T) obj;
    }

    /**
     * @param object
     * @param tableName
     * @return
     */
    private static ContentValues objToValues(Object object, String tableName) {
        // Column names come from TableUtil's TableMsg for the table, so only columns the table has
        // are read from the object.
        TableMsg tableMsg = TableUtil.getTableMsgByKey(tableName);
        String[] columnNames = tableMsg.getColumnNames();
        Class<? extends Object> objectClass = object.getClass();
        ContentValues values = new ContentValues();
        String name = null;
        Object value = null;
        for (int i = 0; i < columnNames.length; i++) {
            try {
                name = columnNames[i];
                Method method = null;
                if (object instanceof JSONObject) {
                    value = ((JSONObject) object).get(name);
                } else {
                    // For beans the getter is get plus the capitalized column, e.g. column
                    // userName calls getUserName, and that capitalized name also becomes the
                    // ContentValues key, which SQLite accepts because column names are
                    // case-insensitive.
                    name = DBBaseUtil.captureName(name);
                    method = objectClass.getMethod("get" + name);
                    value = method.invoke(object);
                }
                // Null values are left out, so an insert lets the column take its default.
                if (value != null) {
                    if (value instanceof Integer) {
                        values.put(name, (Integer) value);
                    } else if (value instanceof Long) {
                        values.put(name, (Long) value);
                    } else if (value instanceof Float) {
                        values.put(name, (Float) value);
                    } else if (value instanceof Byte) {
                        values.put(name, (Byte) value);
                    } else if (value instanceof Short) {
                        values.put(name, (Short) value);
                    } else if (value instanceof Double) {
                        values.put(name, (Double) value);
                    } else if (value instanceof String) {
                        values.put(name, (String) value);
                    } else if (value instanceof Boolean) {
                        values.put(name, (Boolean) value);
                    } else if ("byte[]".equals(value.getClass().getSimpleName())) {
                        values.put(name, (byte[]) value);
                    } else if (value instanceof Object) {
                        // Any other object is stored as its JSON string, which cursorToObj parses
                        // back.
                        values.put(name, JSON.toJSONString(value));
                    } else {
                        LogUtils.e(TAG, name + "插入失败:save");
                    }
                } else {
                    LogUtils.e(TAG, name + "没有值:save");
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "找不到get" + name + "方法:" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "save方法:" + e.getMessage());
            }
        }
        return values;
    }

    /**
     * Lists the wrapper types and String that cursorToObj builds from column text instead of JSON.
     */
    private static boolean isBasicType(Class objClass) {
        return objClass.equals(Integer.class) || objClass.equals(Long.class) || objClass.equals(Float.class)
                || objClass.equals(Double.class) || objClass.equals(Boolean.class) || objClass.equals(Byte.class)
                || objClass.equals(Short.class) || objClass.equals(String.class);
    }
}
