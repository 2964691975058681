/*
 * Builds and runs SQLite DDL from annotated entity classes. At construction it scans the given
 * packages for classes marked with Table and with AlterTable. createTable then emits one CREATE
 * TABLE IF NOT EXISTS per Table class, and alterTable emits renames and ADD COLUMN statements for
 * AlterTable classes whose version matches. Column lists are gathered by reflection over each
 * class's declared fields and then its superclasses, with getColumnType choosing the SQL type.
 * Both write methods run inside a single transaction on the database given to getInstance and
 * return this for chaining, while a static, lazily loaded map of table info stays apart from the
 * instances.
 */
package com.pelroria.ormlibrary.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.ormlibrary.annotation.AddColumn;
import com.pelroria.ormlibrary.annotation.AlterTable;
import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.db.OrmSQLDataBaseDao;
import com.pelroria.ormlibrary.entity.TableMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.java.JAVAUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 主要的类:
 * 1:获取包中带有表注解的所有class
 * 2:根据这些类的字段定义,创建或修改表
 */
@SuppressWarnings("all")
public class TableUtil {
    private final String TAG="TableUtil";
    /**
     * Shared by every instance and filled by getTableMsgByKey on first use; once it holds a
     * non-null map it is not reloaded here.
     */
    private static JSONObject mTableMsgs;
    /**
     * Classes found with the Table annotation; only createTable reads them.
     */
    private List<Class> packClasses;
    /**
     * Classes found with the AlterTable annotation; only alterTable reads them.
     */
    private List<Class> alterPackClasses;
    //上下文对象
    private Context mContext = null;
    /**
     * Database that every statement runs on; createTable and alterTable each open and close their
     * own transaction on it.
     */
    private SQLiteDatabase db = null;


    /**
     * Both package scans run once, here, so classes added to the packages later are not seen by
     * this instance.
     */
    private TableUtil(Context context, SQLiteDatabase db, String... packageNames) {
        this.db = db;
        mContext = context;
        JAVAUtil javaUtil = JAVAUtil.getInstance(mContext);
        packClasses = javaUtil.getClazzByPackage(Table.class, packageNames);
        alterPackClasses = javaUtil.getClazzByPackage(AlterTable.class,packageNames);
    }
    /**
     * Builds a new instance on every call, so each call repeats the package scan instead of
     * reusing an earlier result.
     */
    public static TableUtil getInstance(Context context, SQLiteDatabase db, String... packageNames) {
        return new TableUtil(context, db, packageNames);
    }

    /**
     * 创建所有的表
     * @return
     */
    public TableUtil createTable() {
        // With no Table classes the method returns before a transaction is opened.
        if(EmptyUtils.isEmpty(packClasses)){
            return this;
        }

        // All tables are created in one transaction. If any statement throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every table from this
        // call. The error is logged and thrown again.
        db.beginTransaction();
        try{
            for (Class mClass : packClasses) {
                Table annot = (Table) mClass.getAnnotation(Table.class);
                String tabName = annot.value();
                // An empty Table value falls back to the class's simple name, e.g. class User
                // gives table User.
                tabName = EmptyUtils.isNotEmpty(tabName) ? tabName : mClass.getSimpleName();
                //建表sql
                StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS " + tabName + "(");
                //属性字段
                sql = new StringBuffer(getColumnSql(sql, mClass));

                // getColumnSql returned the columns with the last comma cut, so closing here
                // gives, for a class User with Primary long id and Column String name (no type,
                // length, check or default), CREATE TABLE IF NOT EXISTS User( id INTEGER PRIMARY
                // KEY AUTOINCREMENT, name TEXT ); with a newline and tab before each column.
                sql.append("\n);");

                db.execSQL(sql.toString());
                LogUtils.d(TAG,sql.toString());
            }

            db.setTransactionSuccessful();
        }catch(Exception ex){
            LogUtils.e(TAG,ex.getMessage());
            throw ex;
        }finally {
            db.endTransaction();
        }

        return this;
    }

    /**
     * 修改版本号与version相同的表:
     * 有新旧表名时重命名表,再添加带有AddColumn注解的字段
     * @param version
     * @return
     */
    public TableUtil alterTable(int version) {
        // No AlterTable classes means no transaction is opened.
        if(EmptyUtils.isEmpty(alterPackClasses)){
            return this;
        }

        StringBuffer sql=null;
        db.beginTransaction();
        try{
            for (Class mClass : alterPackClasses) {
                AlterTable annot = (AlterTable) mClass.getAnnotation(AlterTable.class);

                // Only classes whose AlterTable version equals the argument are applied; the rest
                // produce no SQL.
                if(version!=annot.version()){
                    continue;
                }

                // A fresh buffer per class keeps one class's statements from being executed again
                // for the next class.
                sql=new StringBuffer();
                String newTableName = annot.newTableName();
                String oldTableName = annot.oldTableName();
                // The rename is emitted only when both names are set; with just one name the table
                // is altered in place.
                if(EmptyUtils.isNotEmpty(oldTableName)&&EmptyUtils.isNotEmpty(newTableName)){
                    sql.append("ALTER TABLE " + oldTableName + " RENAME TO " + newTableName+";\n");
                }

                String tableName=newTableName;
                // Columns go to the new name when one is given, because after the rename the old
                // name no longer exists; otherwise they go to the old name.
                tableName=EmptyUtils.isNotEmpty(tableName)?tableName:oldTableName;

                //字段处理
                sql = new StringBuffer(getAddColumn(sql, mClass,tableName));
                //execSQL只执行一条语句,逐条执行
                for (String statement : sql.toString().split(";\n")) {
                    // Blank pieces are skipped so execSQL never gets an empty statement. Example:
                    // old a, new b and one int AddColumn field age give ALTER TABLE a RENAME TO b,
                    // then ALTER TABLE b ADD COLUMN age INTEGER.
                    if (EmptyUtils.isNotEmpty(statement.trim())) {
                        db.execSQL(statement);
                    }
                }
            }
            // As in createTable, one failing statement rolls back the renames and added columns of
            // every class in this call, and the error is thrown again.
            db.setTransactionSuccessful();
        }catch(Exception ex){
            LogUtils.e(TAG,ex.getMessage());
            throw ex;
        }finally {
            db.endTransaction();
        }

        return this;
    }


    /**
     * 获取添加字段的sql
     *
     * @param sql       : 初始化的sql
     * @param mClass    : 当前表的类
     * @param tableName : 表名
     * @return
     */
    public String getAddColumn(StringBuffer sql,
                               Class mClass, String tableName) {
        //属性字段
        Field[] fields = mClass.getDeclaredFields();
        AddColumn addColumn=null;
        String columnName = null;
        //遍历所有的表字段
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];

            // Only fields carrying AddColumn produce a statement; every other field is passed
            // over.
            boolean hasAddColumn = field.isAnnotationPresent(AddColumn.class);
            if (hasAddColumn) {
                addColumn = field.getAnnotation(AddColumn.class);
            }else{
                continue;
            }

            columnName = addColumn.columnName();
            columnName = EmptyUtils.isNotEmpty(columnName) ? columnName : field.getName();
            StringBuffer sqlCol=new StringBuffer();
            // One ALTER TABLE ... ADD COLUMN per field, since SQLite adds a single column per
            // ALTER statement.
            sqlCol.append("ALTER TABLE " + tableName + " ADD COLUMN " + columnName);
            //字段类型
            sqlCol.append(getColumnType(field, addColumn.columnType(), addColumn.length()));

            //主键
            if (addColumn.isPrimary()) {
                sqlCol.append(" PRIMARY KEY");
            }

            //自增长
            if (addColumn.isAutoIncrement()) {
                sqlCol.append(" AUTOINCREMENT");
            }

            //非空
            if (addColumn.isNotNull()) {
                sqlCol.append(" NOT NULL");
            }

            //唯一性
            if (addColumn.isUnique()) {
                sqlCol.append(" UNIQUE");
            }

            //检验
            sqlCol.append(EmptyUtils.isNotEmpty(addColumn.check()) ? " CHECK (" + addColumn.check() + ")" : "");
            //默认值
            sqlCol.append(EmptyUtils.isNotEmpty(addColumn.defaultVal()) ? " DEFAULT " + addColumn.defaultVal() : "");

            // This terminator is the separator alterTable splits on, so each column ends up as its
            // own execSQL call.
            sqlCol.append(";\n");

            sql.append(sqlCol.toString());
        }

        //父類
        Class superClass = mClass.getSuperclass();
        if (superClass != null) {
            // Recurses up the superclass chain into the same buffer so inherited AddColumn fields
            // are added too; the chain ends after Object, whose superclass is null.
            getAddColumn(sql, superClass,tableName);
        }
        return sql.toString();
    }

    /**
     * 获取字段
     *
     * @param sql    : 初始化的sql
     * @param mClass : 当前表的类
     * @return
     */
    private String getColumnSql(StringBuffer sql,
                                Class mClass) {
        //属性字段
        Field[] fields = mClass.getDeclaredFields();
        Column column = null;
        String columnName = null;
        //遍历所有的表字段
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // A Primary field takes precedence: its fixed definition is appended, and any Column
            // annotation on the same field is ignored.
            String primaryStr=getPrimarySql(field);

            if(EmptyUtils.isNotEmpty(primaryStr)){
                sql.append(primaryStr);
                continue;
            }
            else if (field.isAnnotationPresent(Column.class)) {
                column = field.getAnnotation(Column.class);
            }else{
                continue;
            }

            columnName = column.columnName();
            columnName = EmptyUtils.isNotEmpty(columnName) ? columnName : field.getName();
            // Each column starts on a new indented line and ends with a comma, which is cut from
            // the last one before returning.
            sql.append("\n\t" + columnName);
            //字段类型
            sql.append(getColumnType(field, column.columnType(), column.length()));

            //主键
            if (column.isPrimary()) {
                sql.append(" PRIMARY KEY");
            }

            //自增长
            if (column.isAutoIncrement()) {
                sql.append(" AUTOINCREMENT");
            }

            //非空
            if (column.isNotNull()) {
                sql.append(" NOT NULL");
            }

            //唯一性
            if (column.isUnique()) {
                sql.append(" UNIQUE");
            }

            //检验
            sql.append(EmptyUtils.isNotEmpty(column.check()) ? " CHECK (" + column.check() + ")" : "");
            //默认值
            sql.append(EmptyUtils.isNotEmpty(column.defaultVal()) ? " DEFAULT " + column.defaultVal() : "");
            sql.append(",");
        }

        //父類
        Class superClass = mClass.getSuperclass();
        if (superClass != null) {
            // Superclass fields follow the subclass's own in the same buffer; the trimmed string
            // this recursive call returns is discarded, so only the outermost call's trim shapes
            // the final text.
            getColumnSql(sql, superClass);
        }
        // Removes the single trailing comma; with no annotated fields the text comes back
        // unchanged.
        if (sql.toString().endsWith(",")) {
            return sql.substring(0, sql.toString().length() - 1);
        }
        return sql.toString();
    }


    /**
     * Returns null for a field without Primary, which getColumnSql's isNotEmpty check reads as no
     * primary column; otherwise it returns a full column definition ending in a comma, named by
     * columnName or the field name.
     */
    private String getPrimarySql(Field field) {

        boolean isPrimary = field.isAnnotationPresent(Primary.class);
        LogUtils.d("getColumnSql",(field.getName()+"-->"+isPrimary));
        if(!isPrimary){
            return null;
        }
        Primary primary=field.getAnnotation(Primary.class);

        StringBuffer primarySql=new StringBuffer("\n\t");
        primarySql.append(EmptyUtils.isNotEmpty(primary.columnName())?primary.columnName():field.getName());
        // The type is always INTEGER here, whatever the Java type of the field.
        primarySql.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");

        LogUtils.d("getColumnSql",primarySql.toString());
        return primarySql.toString();

    }

    /**
     * 得到字段类型
     *
     * @return
     */
    private String getColumnType(Field field, String type, String length) {
        StringBuffer typeStr = new StringBuffer(" ");
        // An explicit type from the annotation is used as written; only when it is empty is the
        // type derived from the field's Java type, boxed and primitive alike.
        if (EmptyUtils.isNotEmpty(type)) {
            typeStr.append(type);
        } else {

            Class columnTpe = field.getType();
            if (columnTpe == String.class) {
                typeStr.append("TEXT");
            } else if (columnTpe == Short.class || columnTpe == short.class) {
                typeStr.append("SMALLINT");
            } else if (columnTpe == Integer.class || columnTpe == int.class) {
                typeStr.append("INTEGER");
            } else if (columnTpe == Long.class || columnTpe == long.class) {
                typeStr.append("BIGINT");
            } else if (columnTpe == Boolean.class || columnTpe == boolean.class) {
                typeStr.append("BOOLEAN");
            }else if (columnTpe == Float.class || columnTpe == float.class) {
                typeStr.append("FLOAT");
            } else if (columnTpe == Double.class || columnTpe == double.class) {
                typeStr.append("DOUBLE");
            } else if (columnTpe == Byte[].class || columnTpe == byte[].class) {
                typeStr.append("BLOB");
            } else {
                // Any type not listed above, such as a Date or a List, gets a TEXT column.
                typeStr.append("TEXT");
            }
        }
        // A length is appended in parentheses, e.g. a String field with length 20 gives " TEXT
        // (20)"; the leading space separates the type from the column name.
        typeStr.append(EmptyUtils.isNotEmpty(length) ? " (" + length + ")" : "");
        return typeStr.toString();
    }

    /**
     * 根据表名获取表信息
     *
     * @param key
     * @return
     */
    @Deprecated
    public synchronized static TableMsg getTableMsgByKey(String key) {
        try{
            // Class-level synchronization keeps concurrent first calls from loading twice; a load
            // that throws or yields null leaves the cache empty, so the next call tries again.
            if (mTableMsgs ==null){
                mTableMsgs = OrmSQLDataBaseDao.queryAllTableMsg();
            }

            // getObject converts the entry for the key into a TableMsg; any failure is logged and
            // reported as null instead of being thrown.
            return mTableMsgs.getObject(key, TableMsg.class);
        }catch (Exception ex){
            ex.printStackTrace();
            LogUtils.e("getTableMsgByKey","根据表名得到表信息失败:"+ex.getMessage());
            return null;
        }
    }
}
