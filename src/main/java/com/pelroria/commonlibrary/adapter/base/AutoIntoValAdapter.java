/*
 * Adapter that fills each row's views from its item by reflection instead of hand-written binding.
 * CommonAdapter.getView calls conver, which times injectObj. injectObj walks every tagged view in
 * the row and passes the item, the tag text and the view to ViewUtils.injectView. injectObj2Id is
 * a separate path: it matches JSON keys or field names to view ids through IdHelper and writes the
 * values with BaseViewHolder.setValue. The IdHelper and ViewUtils helpers are created on first use
 * and reused for every row.
 */
package com.pelroria.commonlibrary.adapter.base;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.util.CommonUtils;
import com.pelroria.commonlibrary.util.ViewUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.IdHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 *
 * 适配器注入数据
 */

public class AutoIntoValAdapter<T> extends CommonAdapter<T>{
    //注入的id生成帮助
    protected IdHelper mIdHelper = null;
    protected ViewUtils mViewUtils = null;
    /**
     * The no-argument constructor leaves context and data unset, so init must run before the
     * adapter is used.
     */
    public AutoIntoValAdapter() {
        super();
    }

    public AutoIntoValAdapter(Context mContext, List<T> mDatas) {
        super(mContext, mDatas);
    }

    public AutoIntoValAdapter(Context mContext, List mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void conver(BaseViewHolder holder, int position, int viewType, T t) {
        try {
            Long start = System.currentTimeMillis();
            injectObj(holder, t);
            Long end = System.currentTimeMillis();
            LogUtils.d(TAG, "结束自动注入:" + end + "用时:" + (end - start));
        }catch (Exception e){
            LogUtils.e(TAG, "conver函数调用报错了:" + e.getMessage());
        }
    }
    /**
     * 注入一个对象
     * @param holder
     * @param obj
     */
    public void injectObj(BaseViewHolder holder, Object obj) {
        List<Object> viewTags = holder.getViewTags();
        // A failure on one view is logged and the loop moves on, so a single bad binding does not
        // stop the rest of the row.
        if (EmptyUtils.isNotEmpty(viewTags)) {
            for (Object tag : viewTags) {
                if (tag != null) {
                    try {
                        View view = holder.getView(tag);
                        injectView(obj, tag.toString(), view);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "injectObj报错了:"+e.getMessage());
                    }
                }
            }
        }
    }

    public void injectObj2Id(BaseViewHolder holder, Object obj){
        try {
            if(obj instanceof JSONObject){
                parseJson(holder, (JSONObject) obj);
            }else {
                parseObj(holder, obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void parseObj(BaseViewHolder holder, Object obj){
        Class<?> c = obj.getClass();
        // getDeclaredFields covers only fields declared on the item's own class, not on its
        // superclasses. A field with no matching public getter throws inside the try and is only
        // logged.
        Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {//遍历属性
            try {
                String name = field.getName();   //属性名
                if(mIdHelper == null){
                    // IdHelper is built from mContext, so this path depends on init having
                    // supplied a context.
                    mIdHelper = IdHelper.newInstance(mContext);

                }
                Method m = c.getMethod("get" + CommonUtils.captureName(name));
                holder.setValue(mIdHelper.getViewId(name), m.invoke(obj));
            } catch (Exception e) {
                LogUtils.e(TAG, "注入失败:" + e.getMessage());
            }
        }
    }
    protected void parseJson(BaseViewHolder holder, JSONObject object){
        Set<String> keys = object.keySet();
        for (String key : keys) {
            try {
                if(mIdHelper == null){
                    mIdHelper = IdHelper.newInstance(mContext);
                }
                holder.setValue(mIdHelper.getViewId(key), object.get(key));
            } catch (Exception e) {
                LogUtils.e(TAG, "注入失败:" + e.getMessage());
            }
        }

    }

    protected void injectView(Object obj, String tag, View view) {
        if(mViewUtils == null) {
            mViewUtils = ViewUtils.newInstance();
        }
        mViewUtils.injectView(obj, tag, view);
    }

}
