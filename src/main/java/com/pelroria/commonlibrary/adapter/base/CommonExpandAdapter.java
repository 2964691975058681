/*
 * Backs an ExpandableListView with a list of group items, where each group's children are read
 * from a property named by mChildName. That property is looked up as a JSONArray key when the
 * group is a fastjson JSONObject, and otherwise through a public no-arg getter built from "get"
 * plus CommonUtils.captureName of the name. init, called directly or through a constructor, sets
 * the context, inflater, data list and child name, so it must run before the list view queries the
 * adapter. getGroupView and getChildView get a BaseViewHolder for the matching layout id and pass
 * it to the abstract converGroupView or converChildView. The mutators edit mDatas in place and
 * call notifyDataSetChanged.
 */
package com.pelroria.commonlibrary.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.util.CommonUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class CommonExpandAdapter<T> extends BaseExpandableListAdapter implements IAdapter<T> {

    /**
     * init stores the caller's list reference itself, so add, remove and update change that same
     * list object.
     */
    protected List<T> mDatas;
    // 界面帮助类
    protected LayoutInflater mInflater;
    // 上下文
    protected Context mContext;
    // ListView
    protected ExpandableListView mListView;
    // 分组与子项的布局文件
    protected int mGroupLayoutId;
    /**
     * Both layout ids stay 0 unless init receives them, and an init call with null ids keeps
     * whatever values were set before.
     */
    protected int mChildLayoutId;
    // 滚动状态
    protected boolean mScrollState = false;
    //TAG
    private String TAG = getClass().getName();
    //子名称
    protected String mChildName;

    /**
     * Leaves every field unset, so init must be called before the adapter is attached.
     */
    public CommonExpandAdapter() {
    }

    /**
     * Passes null layout ids, so both layout ids stay at their current values (0 on a new
     * instance).
     */
    public CommonExpandAdapter(Context context, List<T> mDatas, String childName) {
        init(context, mDatas, childName);
    }

    public CommonExpandAdapter(Context context, List<T> mDatas, String childName, int groupLayoutId, int childLayoutId) {
        init(context, mDatas, childName, groupLayoutId, childLayoutId);
    }

    public CommonExpandAdapter init(Context context, List<T> list, String name) {
        return init(context, list, name, null, null);
    }

    /**
     * Returns this so setup can be chained; a null id means "keep the current id" rather than
     * reset it to 0.
     */
    public CommonExpandAdapter init(Context context, List<T> list, String name, Integer groupLayoutId, Integer childLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = list;
        this.mChildName = name;
        if (groupLayoutId != null) {
            this.mGroupLayoutId = groupLayoutId;
        }
        if (childLayoutId != null) {
            this.mChildLayoutId = childLayoutId;
        }
        return this;
    }

    /**
     * The ILifecycleListener callbacks do nothing here: the boolean ones return true and
     * onCreateView returns null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public boolean onDestroy() {
        return true;
    }

    @Override
    public boolean onDestroyView() {
        return true;
    }

    @Override
    public boolean onPause() {
        return true;
    }

    @Override
    public boolean onResume() {
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public boolean onStop() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {

    }

    @Override
    public boolean onDetach() {
        return true;
    }

    @Override
    public boolean onRestart() {
        return true;
    }

    /**
     * 转化视图
     *
     * @param holder        通过ViewHolder可以简便设置布局的值
     * @param groupPosition 分组位置
     * @param type          类型
     * @param isExpanded    是否展开
     * @param item          实体类
     */
    public abstract void converGroupView(BaseViewHolder holder, int groupPosition, int type, boolean isExpanded, T item);

    /**
     * The child item is an untyped Object because it comes from a JSON array or a reflective
     * getter; it is null when getChild failed.
     */
    public abstract void converChildView(BaseViewHolder holder, int groupPosition, int childPosition, int type, boolean isLastChild, Object item);

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public T getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    /**
     * Group ids are simply the group positions, so a group's id changes when items before it are
     * added or removed.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Any failure, or a child value that is not a List, is logged and counted as 0 children, so
     * that group shows no rows instead of throwing; e.g. a JSONObject whose child key holds a
     * 3-element array reports 3.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            Object val = getChildrenVal(groupPosition);
            if (val instanceof List) {
                return ((List) val).size();
            } else {
                LogUtils.e(TAG, "getChildrenCount请选择Child为集合数据!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getChildrenCount出错了:" + e.getMessage());
        }
        return 0;
    }

    /**
     * An out-of-range childPosition or a failed lookup is caught and logged, and null is returned.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            Object val = getChildrenVal(groupPosition);
            if (val instanceof List) {
                return ((List) val).get(childPosition);
            } else {
                LogUtils.e(TAG, "请选择Child为集合数据!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getChild出错了:" + e.getMessage());
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its index inside its own group, so children of different groups share
        // ids.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 从JSONObject或getter中取出子数据
    private Object getChildrenVal(int groupPosition) throws Exception {
        T item = getGroup(groupPosition);
        Object val;
        // For JSON groups the child list is read under the key mChildName as a JSONArray.
        if (item instanceof JSONObject) {
            JSONObject json = (JSONObject) item;
            val = json.getJSONArray(mChildName);
        } else {
            // getMethod finds only public methods; if no matching getter exists, the exception
            // reaches getChildrenCount or getChild, which log it.
            Method method = item.getClass().getMethod("get" + CommonUtils.captureName(mChildName));
            val = method.invoke(item);
        }
        return val;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        try {
            // The type comes from getGroupType, which subclasses can override to tell group kinds
            // apart in converGroupView.
            int type = getGroupType(groupPosition);
            // The holder is obtained from the recycled convertView and the group layout id, keyed
            // by the group position.
            holder = BaseViewHolder.get(mContext, convertView, parent, mGroupLayoutId, groupPosition);
            T item = getGroup(groupPosition);
            converGroupView(holder, groupPosition, type, isExpanded, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        try {
            int type = getChildType(groupPosition, childPosition);
            // Child holders use the child layout id and are keyed by the child position within its
            // group.
            holder = BaseViewHolder.get(mContext, convertView, parent, mChildLayoutId, childPosition);
            Object item = getChild(groupPosition, childPosition);
            converChildView(holder, groupPosition, childPosition, type, isLastChild, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder.getConvertView();
    }

    @Override
    public CommonExpandAdapter remove(int position) {
        // Removes by index and refreshes; the index must be within the current group list.
        mDatas.remove(position);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public CommonExpandAdapter remove(T data) {
        // Null is ignored; otherwise the first element equal to data is removed, and the view
        // refreshes even if none matched.
        if (data != null) {
            mDatas.remove(data);
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public CommonExpandAdapter removeAll() {
        // Clears the shared list in place instead of replacing it, so outside holders of the list
        // see it empty.
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public CommonExpandAdapter update(int position, T data) {
        // A null replacement is ignored, so update cannot be used to blank a slot.
        if (data != null) {
            mDatas.set(position, data);
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public CommonExpandAdapter addAll(int position, List<T> list) {
        // An empty or null list is a no-op, which skips a needless refresh.
        if (EmptyUtils.isNotEmpty(list)) {
            mDatas.addAll(position, list);
            this.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public CommonExpandAdapter addAll(List<T> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            mDatas.addAll(list);
            this.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public CommonExpandAdapter add(int position, T data) {
        // Insertion is skipped whenever EmptyUtils.isNotEmpty rejects data.
        if (EmptyUtils.isNotEmpty(data)) {
            mDatas.add(position, data);
            this.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public CommonExpandAdapter add(T data) {
        if (data != null) {
            mDatas.add(data);
            this.notifyDataSetChanged();
        }
        return this;
    }

    public void setListView(ExpandableListView listView) {
        this.mListView = listView;
    }

    @Override
    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // Counts groups only, matching getGroupCount.
        return mDatas.size();
    }

    @Override
    public void setScrollState(boolean scrollState) {
        // Stored in the protected mScrollState so subclasses can read it while binding rows.
        this.mScrollState = scrollState;
    }
}
