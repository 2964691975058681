/*
 * Base ListView adapter that keeps a context, a data list and a layout id, and turns each getView
 * call into a bind step for subclasses. getView picks the layout for the row's view type, obtains
 * a new or recycled BaseViewHolder, asks beforeGetView whether to bind, and then calls the
 * abstract conver. The list-editing methods change mDatas in place and call notifyDataSetChanged
 * so the list redraws. The lifecycle callbacks from IAdapter do nothing. Context and data must be
 * supplied, through a constructor or init, before the adapter is attached.
 */
package com.pelroria.commonlibrary.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.ToastUtils;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter implements IAdapter<T> {
    protected final String TAG = getClass().getName();
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;
    protected boolean mScrollState = false;//是否在滚动

    /**
     * This constructor leaves every field unset; getCount cannot work until init has supplied a
     * list.
     */
    public CommonAdapter() {
    }

    public CommonAdapter(Context mContext, List<T> mDatas) {
        init(mContext, mDatas);
    }

    public CommonAdapter(Context mContext, List<T> mDatas, Integer mLayoutId) {
        init(mContext, mDatas, mLayoutId);
    }


    /**
     *
     * @param mContext 上下文
     * @param mDatas   数据
     * @param mLayoutId 布局文件
     */
    public CommonAdapter init(Context mContext, List<T> mDatas, Integer mLayoutId){
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        // A null layout id leaves mLayoutId as it was, which is 0 unless it was set earlier or by
        // setLayoutIdByViewType.
        if(mLayoutId != null){
            this.mLayoutId = mLayoutId;
        }

        return this;
    }

    /**
     *
     * @param mContext 上下文
     * @param mDatas   数据
     */
    public CommonAdapter init(Context mContext, List<T> mDatas){
        return init(mContext, mDatas, null);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        try {
            // The layout must be chosen before BaseViewHolder.get, which inflates mLayoutId when
            // there is no view to recycle. getItemViewType comes from BaseAdapter and returns 0
            // for every row unless it is overridden.
            int viewType = getItemViewType(position);
            setLayoutIdByViewType(viewType, getItem(position));
            holder = BaseViewHolder.get(mContext, convertView, parent,
                    mLayoutId, position);
            if(beforeGetView(position, convertView, parent, holder)) {
                conver(holder, position, viewType, getItem(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder.getConvertView();
    }

    public abstract void conver(BaseViewHolder hodler, int position, final int viewType, T item);

    protected void startActivity(Class c) {
        ActivityUtils.init(mContext, c).start();
    }

    protected void showToast(String msg) {
        ToastUtils.showLongToastSafe(mContext, msg);
    }
    protected String getString(int id) {
        return this.mContext.getString(id);
    }

    /**
     * 删除指定位置的项
     *
     * @param position
     * @return
     */
    @Override
    public CommonAdapter remove(int position) {
        // Removes by index, shifting every later item up by one.
        mDatas.remove(position);
        notifyDataSetChanged();
        return this;
    }

    /**
     * 删除指定项
     *
     * @param item
     * @return
     */
    @Override
    public CommonAdapter remove(T item) {
        if (item != null) {
            // List.remove(Object) drops only the first element equal to item.
            mDatas.remove(item);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 删除全部数据
     *
     * @return
     */
    @Override
    public CommonAdapter removeAll() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 根据位置修改相应indx位置的值
     *
     * @param position
     * @param item
     * @return
     */
    @Override
    public CommonAdapter update(int position, T item) {
        // A null item is ignored, so update cannot clear a slot.
        if (item != null) {
            mDatas.set(position, item);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 批量更新数据
     *
     * @param position
     * @param items
     * @return
     */
    @Override
    public CommonAdapter addAll(int position, List<T> items) {
        if (EmptyUtils.isNotEmpty(items)) {
            // Inserts the batch at position. For example, with items [a,b,c], addAll(1, [x,y])
            // gives [a,x,y,b,c].
            mDatas.addAll(position, items);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 批量更新数据
     *
     * @param items
     * @return
     */
    @Override
    public CommonAdapter addAll(List<T> items) {
        if (EmptyUtils.isNotEmpty(items)) {
            mDatas.addAll(items);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 添加一项数据在指定索引
     *
     * @param position
     * @param item
     * @return
     */
    @Override
    public CommonAdapter add(int position, T item) {
        // This method is guarded by EmptyUtils.isNotEmpty rather than a plain null check, so that
        // utility decides which items are skipped.
        if (EmptyUtils.isNotEmpty(item)) {
            mDatas.add(position, item);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * 添加一项数据
     *
     * @param item
     * @return
     */
    @Override
    public CommonAdapter add(T item) {
        if (item != null) {
            mDatas.add(item);
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The IAdapter lifecycle callbacks below are empty: the boolean ones all return true, and
     * onCreateView returns null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public boolean onPause() {
        return true;
    }

    @Override
    public boolean onStop() {
        return true;
    }

    @Override
    public boolean onDestroy() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public boolean onDestroyView() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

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

    @Override
    public void setScrollState(boolean mScrollState) {
        this.mScrollState = mScrollState;
    }

    /**
     * The new id applies only to rows inflated afterwards; recycled rows keep their layout.
     */
    public void setLayoutId(int mLayoutId) {
        this.mLayoutId = mLayoutId;
    }

    /**
     * Hook called before each row's holder is obtained. An override can call setLayoutId here to
     * choose the layout for that view type and item.
     */
    protected void setLayoutIdByViewType(int viewType, T t) {
    }

    /**
     * Called with the row's holder before it is bound; returning false skips conver.
     */
    protected boolean beforeGetView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
        return true;
    }
}
