package com.galvito.ske_common.ui;

import com.pelroria.commonlibrary.CommonApplcation;

import org.xutils.x;

/**
 * 应用的Application
 */
public class MyApplication extends CommonApplcation {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        // xutils 打开书籍数据库前需要初始化
        x.Ext.init(this);
        super.onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
