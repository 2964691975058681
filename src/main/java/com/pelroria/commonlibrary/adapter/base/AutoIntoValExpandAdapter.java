/*
 * Expandable-list counterpart of AutoIntoValAdapter. Group rows and child rows are both bound by
 * parse, which hands each tagged view in the row, with its tag text and the row's object, to
 * ViewUtils.injectView. The private parseObj and parseJson methods map property names or JSON keys
 * to view ids and record the pairs in a caller-supplied map, so a later pass can reuse the ids
 * instead of resolving them again.
 */
package com.pelroria.commonlibrary.adapter.base;

import android.annotation.SuppressLint;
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
import java.util.Map;
import java.util.Set;

/**
 * 自动注入值的适配器
 *
 *
 */
@SuppressLint("all")
public class AutoIntoValExpandAdapter<T> extends CommonExpandAdapter<T> {
    /**
     * This class keeps its own logging tag, built from the simple class name.
     */
    private String TAG = this.getClass().getSimpleName();
    //注入的id生成帮助
    protected IdHelper mIdHelper = null;
    protected ViewUtils mViewUtils = null;

    public AutoIntoValExpandAdapter() {
        super();
    }

    public AutoIntoValExpandAdapter(Context mContext, List<T> mDatas, String childName) {
        super(mContext, mDatas, childName);
    }

    public AutoIntoValExpandAdapter(Context mContext, List<T> mDatas, String childName, int groupLayoutId, int childLayoutId) {
        super(mContext, mDatas, childName, groupLayoutId, childLayoutId);
    }

    @Override
    public void converGroupView(BaseViewHolder holder, int position, int viewType, boolean isExpand, T t) {
        parse(holder, t);
    }

    @Override
    public void converChildView(BaseViewHolder holder, int groupPosition, int childPosition, int viewType, boolean isLastChild, Object object) {
        // Child rows arrive as an untyped object, so both row kinds share the Object-based parse.
        parse(holder, object);
    }

    /**
     * There are two levels of catch: the inner one skips a single failing view, and the outer one
     * guards fetching the tag list itself.
     */
    private void parse(BaseViewHolder holder, Object item){
        try {
            List<Object> viewTags = holder.getViewTags();
            if (EmptyUtils.isNotEmpty(viewTags)) {
                for (Object tag : viewTags) {
                    if (tag != null) {
                        try {
                            View view = holder.getView(tag);
                            injectView(item, tag.toString(), view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<T> getDatas() {
        return null;
    }

    private void parseObj(BaseViewHolder holder, Object obj, Map<Integer, Object> viewIds){
        Class<?> c = obj.getClass();
        // A non-empty map means the ids were already resolved, so values are read through getters
        // named from the stored property names. An empty map triggers a full scan of declared
        // fields, which fills the map.
        if (!viewIds.isEmpty()) {
            Set<Integer> keys = viewIds.keySet();
            for (Integer key : keys) {
                try {
                    Method m = c.getMethod("get" + CommonUtils.captureName(viewIds.get(key).toString()));
                    holder.setValue(key, m.invoke(obj));
                } catch (Exception e) {
                    LogUtils.e(TAG, "注入失败:" + e.getMessage());
                }
            }
        }else {
            Field[] fields = c.getDeclaredFields();
            for (Field field : fields) {//遍历属性
                try {
                    String name = field.getName();   //属性名
                    if(mIdHelper == null){
                        mIdHelper = IdHelper.newInstance(mContext);

                    }
                    int id = mIdHelper.getViewId(name);
                    Method m = c.getMethod("get" + CommonUtils.captureName(name));
                    holder.setValue(id, m.invoke(obj));
                    // A pair is recorded only after its value was set, so fields that failed here
                    // are left out of the map and skipped on later passes.
                    viewIds.put(id, name);
                } catch (Exception e) {
                    LogUtils.e(TAG, "注入失败:" + e.getMessage());
                }
            }
        }

    }
    private void parseJson(BaseViewHolder holder, JSONObject object, Map<Integer, Object> viewIds){
        // With cached ids, the JSON is read by the stored key for each view id; a key absent from
        // the object yields null.
        if (!viewIds.isEmpty()) {
            Set<Integer> keySet = viewIds.keySet();
            for (Integer key : keySet) {
                try {
                    holder.setValue(key, object.get(viewIds.get(key)));
                } catch (Exception e) {
                    LogUtils.e(TAG, "注入失败:" + e.getMessage());
                }
            }
        }else {
            Set<String> keys = object.keySet();
            for (String key : keys) {
                try {
                    if(mIdHelper == null){
                        mIdHelper = IdHelper.newInstance(mContext);
                    }
                    int viewId = mIdHelper.getViewId(key);
                    holder.setValue(viewId, object.get(key));
                    viewIds.put(viewId, key);
                } catch (Exception e) {
                    LogUtils.e(TAG, "注入失败:" + e.getMessage());
                }
            }
        }
    }

    /**
     * ViewUtils is created lazily on the first tagged view and then shared by all rows.
     */
    protected void injectView(Object obj, String tag, View view) {
        if(mViewUtils == null) {
            mViewUtils = ViewUtils.newInstance();
        }
        mViewUtils.injectView(obj, tag, view);
    }

}
