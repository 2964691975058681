package com.pelroria.commonlibrary.inter.navigation;

/**
 * 导航信息接口
 * 
 * 
 */
public interface INavigationMsg {
	/**
	 * 导航显示的字段
	 * 
	 * @param value
	 *            对应数据的key
	 */
	void setNavigationValue(String value);

	/**
	 * 获取导航显示的字段
	 * 
	 * @return
	 */
	String getNavigationValue();

}
