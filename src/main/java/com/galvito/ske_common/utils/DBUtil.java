/*
 * Opens the database file of a downloaded book through a single shared instance. getBookDb builds
 * an xUtils configuration that points at the app's files directory and a file named after the book
 * id, then hands it to x.getDb. It depends on MyApplication.getInstance being set and on xUtils
 * having been initialised, both of which happen in the application's onCreate.
 */
package com.galvito.ske_common.utils;

import com.galvito.ske_common.ui.MyApplication;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 书籍数据库工具:每本书下载为 <filesDir>/<bookId>.db
 */
public class DBUtil {

    private static DBUtil instance;

    private DBUtil() {
    }

    public static DBUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DBUtil.class) {
                if (instance == null) {
                    instance = new DBUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 打开书籍数据库(xutils按配置缓存已打开的库)
     */
    public DbManager getBookDb(int bookId) {
        // For book id 12 this opens 12.db in the files directory, so any non-negative id gives a
        // separate file.
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbDir(MyApplication.getInstance().getFilesDir())
                .setDbName(bookId + ".db")
                // 下载的库由服务端生成,版本不同也不能删表重建
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    // Does nothing on a version change, so the downloaded tables are kept as they
                    // are.
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        return x.getDb(config);
    }
}
