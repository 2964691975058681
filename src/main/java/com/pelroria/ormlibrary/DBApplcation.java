/*
 * Keeps a static reference to the running Application, set in onCreate; getInstance returns null
 * until onCreate has run.
 */
package com.pelroria.ormlibrary;

import android.app.Application;

/**
 * 数据库Application: 保存进程的Application, OrmDatabaseManager由它读取清单的meta-data并打开数据库
 */
public class DBApplcation extends Application {
    private static DBApplcation sDBInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sDBInstance = this;
    }

    public static DBApplcation getInstance() {
        return sDBInstance;
    }
}
