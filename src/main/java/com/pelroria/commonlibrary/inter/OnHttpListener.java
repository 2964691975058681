package com.pelroria.commonlibrary.inter;

/**
 * 网络回调接口
 * 
 */
@SuppressWarnings("unchecked")
public interface OnHttpListener<T> {
	/**
	 * 网络请求成功
	 * 
	 * @param url       网络请求地址
	 * @param requestId 请求Id,区分不同的请求用
	 * @param message
	 * @param t
	 */
	void onSuccess(String url, int requestId, String message, T t);

	/**
	 * 网络请求失败
	 * 
	 * @param url
	 * @param requestId
	 * @param errorCode
	 * @param errorMessage
	 * @param errorData
	 */
	void onError(String url, int requestId, Object errorCode, String errorMessage,
                 Object errorData);

	/**
	 * 网络请求过程中的方法
	 *
	 * @param num
	 * @param countTotal
	 * @param requestId
	 * @param url
	 */
	void inProgress(float num, long countTotal, int requestId, String url);

}
