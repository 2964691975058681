/*
 * Opens the app's SQLite database, with name, version and entity package list read from the
 * application's manifest meta-data under keys that come from string resources. getInstance builds
 * the helper once and hands it out. onCreate and onUpgrade pass the open database and the package
 * list to TableUtil, which creates the tables and, on upgrade, also alters them from the old
 * version.
 */
package com.pelroria.ormlibrary.db;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.pelroria.ormlibrary.DBApplcation;
import com.pelroria.ormlibrary.R;
import com.pelroria.ormlibrary.util.TableUtil;
import com.pelroria.utillibrary.util.LogUtils;

public class OrmDatabaseManager extends SQLiteOpenHelper {
    private Context mContext = null;

    public static OrmDatabaseManager mDatabaseManager;
    private String[] mDBPackNames = null;

    private OrmDatabaseManager(Context context, Bundle bundle) {
        // The meta-data keys are string resources, so the names looked up in the bundle are set in
        // resources, not in this class.
        super(context, bundle.getString(context.getString(R.string.db_name)), null, bundle.getInt(context.getString(R.string.db_version)));
        this.mContext = context;
        // Package names are separated by semicolons, e.g. "a.model;b.model" gives two entries
        // passed to TableUtil.
        mDBPackNames = bundle.getString(context.getString(R.string.db_packnames)).split(";");
    }

    /**
     * Returns null when the manifest has no meta-data or reading it throws; the field stays null,
     * so a later call tries again.
     */
    public static OrmDatabaseManager getInstance() {
        if (mDatabaseManager == null) {
            synchronized (OrmDatabaseManager.class) {
                if (mDatabaseManager == null) {
                    try {
                        DBApplcation application = DBApplcation.getInstance();
                        Bundle bundle = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
                        if (bundle != null) {
                            mDatabaseManager = new OrmDatabaseManager(application, bundle);
                        } else {
                            LogUtils.e("创建数据库请配置参数!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mDatabaseManager;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            TableUtil.getInstance(mContext, sqLiteDatabase, mDBPackNames).createTable();
        } catch (Exception e) {
            LogUtils.e(getClass(), "新增数据库失败:" + e.getMessage());
            // Rethrowing lets SQLiteOpenHelper roll back its creation transaction, so no
            // half-built schema is kept under a version number.
            throw e;
        }
    }


    /**
     * Creates any new tables before altering from oldVersion. Errors are logged and thrown again,
     * so the helper keeps oldVersion and upgrades again at the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            TableUtil.getInstance(mContext, sqLiteDatabase, mDBPackNames).createTable().alterTable(oldVersion);
        } catch (Exception e) {
            LogUtils.e(getClass(), "更新数据库失败:" + e.getMessage());
            throw e;
        }

    }
}
