/*
 * Application class that keeps a static reference to itself and sets up libraries before the base
 * application starts. The order inside onCreate matters: instance is set first, then xUtils is
 * initialised, then Glide's view tag id is set, and only then does the base onCreate run, so
 * anything the base triggers can already use getInstance and the book databases.
 */
package com.galvito.ske_common.ui;

import com.bumptech.glide.request.target.ViewTarget;
import com.galvito.ske_common.R;
import com.pelroria.commonlibrary.CommonApplcation;

import org.xutils.x;

/**
 * 应用的Application
 */
public class MyApplication extends CommonApplcation {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        // Set before anything else runs, so code reached from the steps below, or from the base
        // onCreate, gets a non-null getInstance.
        instance = this;
        // xutils 打开书籍数据库前需要初始化
        x.Ext.init(this);
        // 图片控件的 tag 留给模板按字段名填值, Glide 改用 glide_tag_id 存放请求(每个进程只能设一次)
        try {
            ViewTarget.setTagId(R.id.glide_tag_id);
        } catch (IllegalArgumentException e) {
            // 同一进程里已经设过
        }
        // Runs last, after the setup above, so the base application starts with xUtils and Glide
        // already configured.
        super.onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
