package com.pelroria.commonlibrary.inter;

import android.view.View;
import android.widget.AdapterView;

/**
 * item点击事件
 * 
 */
public interface OnItemClickListener {
	/**
	 * item点击
	 * 
	 * @param adapterView
	 * @param view
	 * @param position
	 * @param itemId
	 * @param object
	 */
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId, Object object);

	/**
	 * item长按事件
	 * 
	 * @param adapterView
	 * @param view
	 * @param position
	 * @param itemId
	 * @param object
	 * @return true 继续执行父类的长按事件, flase,不执行父类的长按事件
	 */
	Boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long itemId, Object object);
}
