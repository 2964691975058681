/*
 * Maps extension annotation values to the names of the classes that carry them, so callers can
 * look up a class name by an int id or a raw file name. A single instance, built from a Context,
 * reads pipe-separated package lists from the application's manifest meta-data. initAllClass then
 * asks JAVAUtil for the classes in those packages that carry any of the four annotations, and
 * fills four lookup maps, one per annotation. Each getter refills its map when it is empty, so
 * initAllClass must have run first for any lookup to find something.
 */
package com.pelroria.commonlibrary.util.engine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.annotation.ListModelExtend;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.annotation.MultiPageExtend;
import com.pelroria.commonlibrary.annotation.TableModelExtend;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.java.JAVAUtil;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注解帮助类
 *
 */

public class AnnotationUtil {
    private final String TAG = getClass().getName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AnnotationUtil mInstance;
    private Context mContext = null;
    private IdHelper idHelper = null;
    private JAVAUtil mJAVAUtil = null;
    /**
     * Union of the four package lists in the order model, list, multi-page, table. Duplicates are
     * kept, and the list stays empty when no meta-data entry is present.
     */
    private List<String> ALLEXTENDPACKS = new ArrayList<String>();
    //带有扩展注解的类
    private List<Class> mAllClass;
    /**
     * Each of the four maps keys a boxed int id, a raw resource id or an unresolved file name to
     * the name of the annotated class. Each map is filled by its matching init method.
     */
    private Map<Object, String> mModelExtends = new HashMap<Object, String>();
    private Map<Object, String> mListModelExtends = new HashMap<Object, String>();
    private Map<Object, String> mMultiPageExtends = new HashMap<Object, String>();
    private Map<Object, String> mTableModelExtends = new HashMap<Object, String>();

    //实现了ModelExtend方法的包路径
    private String[] MODELEXTENDPACKS;
    //实现了ListModelExtend的包路径
    private String[] LISTMODELEXTENDPACKS;
    //实现了MultiPageExtend的包路径
    private String[] MULTIPAGEEXTENDPACKS;
    //实现了TableModelExtend的包路径
    private String[] TABLEMODELEXTENDPACKS;

    /**
     * Throws, so no instance can be built without a Context; the Context constructor is reached
     * only through getInstance.
     */
    private AnnotationUtil() {
        throw new UnsupportedOperationException("不能初始化AnnotationUtil");
    }

    /**
     * Resolves each meta-data key from a string resource, splits its value on '|' and appends the
     * parts to ALLEXTENDPACKS. A key that is absent or holds an empty value is skipped.
     */
    private AnnotationUtil(Context context) {
        try {
            mContext = context;
            mJAVAUtil = JAVAUtil.getInstance(context);
            idHelper = IdHelper.newInstance(context);
            // metaData is null when the application declares no meta-data; the check below then
            // leaves every package list empty.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            StringHelper stringHelper = StringHelper.newInstance(context);
            if (metaData != null) {
                //检测模块包
                String MODELEXTEND_KEY = stringHelper.getString(R.string.modelextend_packs);
                if (metaData.containsKey(MODELEXTEND_KEY)) {
                    String MODELEXTEND_VALUE = metaData.getString(MODELEXTEND_KEY);
                    if (EmptyUtils.isNotEmpty(MODELEXTEND_VALUE)) {
                        // The pipe is escaped because split takes a regex; for example "a.b|c.d"
                        // gives ["a.b", "c.d"].
                        MODELEXTENDPACKS = MODELEXTEND_VALUE.split("\\|");
                        ALLEXTENDPACKS.addAll(Arrays.asList(MODELEXTENDPACKS));
                    }
                }
                //检测列表模块包
                String LISTMODELEXTEND_KEY = stringHelper.getString(R.string.listmodelextend_packs);
                if (metaData.containsKey(LISTMODELEXTEND_KEY)) {
                    String LISTMODELEXTEND_VALUE = metaData.getString(LISTMODELEXTEND_KEY);
                    if (EmptyUtils.isNotEmpty(LISTMODELEXTEND_VALUE)) {
                        LISTMODELEXTENDPACKS = LISTMODELEXTEND_VALUE.split("\\|");
                        ALLEXTENDPACKS.addAll(Arrays.asList(LISTMODELEXTENDPACKS));
                    }
                }
                //检测多页代码
                String MULTIPAGEEXTEND_KEY = stringHelper.getString(R.string.multipageextend_packs);
                if (metaData.containsKey(MULTIPAGEEXTEND_KEY)) {
                    String MULTIPAGEEXTEND_VALUE = metaData.getString(MULTIPAGEEXTEND_KEY);
                    if (EmptyUtils.isNotEmpty(MULTIPAGEEXTEND_VALUE)) {
                        MULTIPAGEEXTENDPACKS = MULTIPAGEEXTEND_VALUE.split("\\|");
                        ALLEXTENDPACKS.addAll(Arrays.asList(MULTIPAGEEXTENDPACKS));
                    }
                }
                //检测表格模块代码
                String TABLEMODELEXTEND_KEY = stringHelper.getString(R.string.tablemodelextend_packs);
                if (metaData.containsKey(TABLEMODELEXTEND_KEY)) {
                    String TABLEMODELEXTEND_VALUE = metaData.getString(TABLEMODELEXTEND_KEY);
                    if (EmptyUtils.isNotEmpty(TABLEMODELEXTEND_VALUE)) {
                        TABLEMODELEXTENDPACKS = TABLEMODELEXTEND_VALUE.split("\\|");
                        ALLEXTENDPACKS.addAll(Arrays.asList(TABLEMODELEXTENDPACKS));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as the package lookup throwing, is only logged. The instance
            // is still created with whatever fields were set before the error.
            LogUtils.e(TAG, "初始化:" + e.getMessage());
        }
    }

    /**
     * The first caller's Context is kept for the life of the process; later calls ignore their
     * argument and return the same instance.
     */
    public static AnnotationUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AnnotationUtil.class) {
                if (mInstance == null) {
                    mInstance = new AnnotationUtil(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized and guarded by the empty check, so the class scan runs once. If the scan
     * returns an empty list, the next call scans again.
     */
    public synchronized void initAllClass() {
        if (EmptyUtils.isEmpty(mAllClass)) {
            Long startTime = System.currentTimeMillis();
            List anns = new ArrayList<>();
            anns.add(ModelExtend.class);
            anns.add(ListModelExtend.class);
            anns.add(MultiPageExtend.class);
            anns.add(TableModelExtend.class);
            // JAVAUtil takes the packages as an array, so the list is copied into an array of
            // exactly its size.
            String[] packs = new String[ALLEXTENDPACKS.size()];
            ALLEXTENDPACKS.toArray(packs);
            // Every class the scan returns is stored in mAllClass and shared by the four init
            // methods below.
            mAllClass = mJAVAUtil.getClazzByPackage(anns, packs);
            // Filling all four maps here means the later getters find them non-empty and skip
            // their own scan.
            initModelExtendClass();
            initListModelExtendClass();
            initMultiPageExtendClass();
            initTableModelExtendClass();
            Long endTime = System.currentTimeMillis();
            // Logs the time in milliseconds taken by the scan and the map building.
            LogUtils.d(TAG, "初始化完成所有类;用时:" + (endTime - startTime));
        }
    }

    /**
     * The key must have the boxed type used at insert. An int id such as 5 is stored as Integer 5,
     * so getModelExtendClass(5) matches but a Long 5L does not. A file name is stored as its raw
     * resource id when one exists, and otherwise as the String itself.
     */
    public String getModelExtendClass(Object key) {
        initModelExtendClass();
        return mModelExtends.get(key);
    }

    private void initModelExtendClass() {
        try {
            // Only an empty map is rebuilt, so if no class carries ModelExtend the scan repeats on
            // every lookup. A null mAllClass makes the loop throw, which ends in the catch below
            // with the map still empty.
            if (EmptyUtils.isEmpty(mModelExtends)) {
                for (Class clazz : mAllClass) {
                    ModelExtend e = (ModelExtend) clazz.getAnnotation(ModelExtend.class);
                    if (e != null) {
                        int[] ids = e.value();
                        if (EmptyUtils.isNotEmpty(ids)) {
                            for (int i = 0; i < ids.length; i++) {
                                // When two classes declare the same id, the class later in
                                // mAllClass wins, because put overwrites.
                                mModelExtends.put(ids[i], clazz.getName());
                            }
                        }
                        String[] fileNames = e.fileName();
                        if (EmptyUtils.isNotEmpty(fileNames)) {
                            for (int i = 0; i < fileNames.length; i++) {
                                // changeFileId decides the key type: a name that resolves under
                                // R.raw is stored as its Integer id, not as text.
                                mModelExtends.put(changeFileId(fileNames[i]), clazz.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getModelExtendClass:" + "报错了:" + e.getMessage());
        }

    }

    /**
     * Same lookup rules as getModelExtendClass, over classes annotated with ListModelExtend.
     */
    public String getListModelExtendClass(Object key) {
        initListModelExtendClass();
        return mListModelExtends.get(key);
    }

    private void initListModelExtendClass() {
        try {
            // Rebuilt only while empty, like the ModelExtend map.
            if (EmptyUtils.isEmpty(mListModelExtends)) {
                for (Class clazz : mAllClass) {
                    ListModelExtend e = (ListModelExtend) clazz.getAnnotation(ListModelExtend.class);
                    if (e != null) {
                        int[] ids = e.value();
                        if (EmptyUtils.isNotEmpty(ids)) {
                            for (int i = 0; i < ids.length; i++) {
                                mListModelExtends.put(ids[i], clazz.getName());
                            }
                        }
                        String[] fileNames = e.fileName();
                        if (EmptyUtils.isNotEmpty(fileNames)) {
                            for (int i = 0; i < fileNames.length; i++) {
                                mListModelExtends.put(changeFileId(fileNames[i]), clazz.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getListModelExtendClass:" + "报错了:" + e.getMessage());
        }

    }

    /**
     * Same lookup rules as getModelExtendClass, over classes annotated with MultiPageExtend.
     */
    public String getMultiPageExtendClass(Object key) {
        initMultiPageExtendClass();
        return mMultiPageExtends.get(key);
    }

    private void initMultiPageExtendClass() {
        try {
            if (EmptyUtils.isEmpty(mMultiPageExtends)) {
                for (Class clazz : mAllClass) {
                    MultiPageExtend e = (MultiPageExtend) clazz.getAnnotation(MultiPageExtend.class);
                    if (e != null) {
                        int[] ids = e.value();
                        if (EmptyUtils.isNotEmpty(ids)) {
                            for (int i = 0; i < ids.length; i++) {
                                mMultiPageExtends.put(ids[i], clazz.getName());
                            }
                        }
                        String[] fileNames = e.fileName();
                        if (EmptyUtils.isNotEmpty(fileNames)) {
                            for (int i = 0; i < fileNames.length; i++) {
                                mMultiPageExtends.put(changeFileId(fileNames[i]), clazz.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getMultiPageExtendClass:" + "报错了:" + e.getMessage());
        }

    }

    /**
     * Same lookup rules as getModelExtendClass, over classes annotated with TableModelExtend.
     */
    public String getTableModelExtendClass(Object key) {
        initTableModelExtendClass();
        return mTableModelExtends.get(key);
    }

    private void initTableModelExtendClass() {
        try {
            if (EmptyUtils.isEmpty(mTableModelExtends)) {
                for (Class clazz : mAllClass) {
                    TableModelExtend e = (TableModelExtend) clazz.getAnnotation(TableModelExtend.class);
                    if (e != null) {
                        int[] ids = e.value();
                        if (EmptyUtils.isNotEmpty(ids)) {
                            for (int i = 0; i < ids.length; i++) {
                                mTableModelExtends.put(ids[i], clazz.getName());
                            }
                        }
                        String[] fileNames = e.fileName();
                        if (EmptyUtils.isNotEmpty(fileNames)) {
                            for (int i = 0; i < fileNames.length; i++) {
                                mTableModelExtends.put(changeFileId(fileNames[i]), clazz.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getTableModelExtendClass:" + "报错了:" + e.getMessage());
        }

    }

    /**
     * 检测是否为R.raw.下的文件名称.   替换为文件名称
     *
     * @param fileName
     * @return
     */
    private Object changeFileId(String fileName) {
        // Defaults to the given name, so a file with no raw resource stays a String key.
        Object returnName = fileName;
        Integer fileIdByName = idHelper.getIdByName(fileName, IdHelper.ResType.raw);
        // A non-null result means a raw resource of that name exists. Its Integer id then replaces
        // the name, which lets a lookup by R.raw id hit an entry declared by file name.
        if (fileIdByName != null) {
            returnName = fileIdByName;
        }
        return returnName;
    }
}
