/*
 * Application subclass that, after its parent's onCreate, stores itself in a static field for
 * global access and then runs annotation-based class initialization.
 */
package com.pelroria.commonlibrary;

import com.pelroria.commonlibrary.util.engine.AnnotationUtil;
import com.pelroria.ormlibrary.DBApplcation;

/**
 * 自定义Application
 */
public class CommonApplcation extends DBApplcation {
    public static CommonApplcation mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init, so code run by init can already call getInstance.
        mInstance = this;
        init();
    }

    protected void init(){
        //首先进行初始化,
        AnnotationUtil.getInstance(this).initAllClass();
    }

    public static CommonApplcation getInstance(){
        return mInstance;
    }
}
