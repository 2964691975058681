/*
 * Contract for adapters that own a mutable list of items: mutators return the adapter so calls can
 * be chained, and lifecycle callbacks come from ILifecycleListener.
 */
package com.pelroria.commonlibrary.adapter.base;

import com.pelroria.commonlibrary.inter.ILifecycleListener;

import java.util.List;

public interface IAdapter<T> extends ILifecycleListener {

    /**
     * 获取DataList
     *
     * @return
     */
    List<T> getDatas();

    /**
     * 获取数量
     */
    public int getCount();

    /**
     * Removal comes in two forms, by index and by element.
     */
    public IAdapter remove(int position);

    public IAdapter remove(T data);

    public IAdapter removeAll();

    public IAdapter update(int position, T data);

    public IAdapter add(int position, T data);

    public IAdapter add(T data);

    public IAdapter addAll(int position, List<T> datas);

    public IAdapter addAll(List<T> list);

    /**
     * 刷新
     */
    void notifyDataSetChanged();

    /**
     * Lets a scrolling list report whether it is currently scrolling.
     */
    void setScrollState(boolean isScrolled);
}
