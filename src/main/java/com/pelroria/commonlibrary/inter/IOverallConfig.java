package com.pelroria.commonlibrary.inter;

import android.content.Context;
import android.view.View;

import com.pelroria.commonlibrary.callback.CallBackMsg;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.network.NetWorkRequestMsg;
import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITablePagingView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITableView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.httplibrary.builder.OkHttpRequestBuilder;

/**
 * Extends the raw OnHttpListener, so its onSuccess receives Object rather than T; T here types
 * only the last argument of onAfterSuccess.
 */
@SuppressWarnings("unchecked")
public interface IOverallConfig<T> extends OnHttpListener {
	/**
	 * 获取页面上的View的值
	 * 
	 * @param view
	 * @return
	 */
	Object getViewVal(View view);

	/**
	 * 设置View的值
	 * 
	 * @param view
	 * @param object
	 */
	void setViewValue(View view, Object object);

	/**
	 * 访问网络前的数据处理
	 * 
	 * @param requestHelper
	 * @param requestMsg
	 * @param requestType
	 * @throws Exception
	 */
	void execRequest(RequestHelper requestHelper, BaseRequestMsg requestMsg,
                     String requestType) throws Exception;

	/**
	 * 初始化加载框
	 * 
	 * @param context
	 * @return
	 */
	ILoadDialog initLoadDialog(Context context);

	/**
	 * 初始化表格视图
	 * 
	 * @param context
	 * @return
	 */
	ITableView initTableView(Context context);

	/**
	 * 初始化表格加载视图
	 * 
	 * @param context
	 * @return
	 */
	ITablePagingView initTablePagingView(Context context);

	/**
	 * 初始化标题头视图
	 * 
	 * @param context
	 * @return
	 */
	ITitleBarView initTitleBarView(Context context);

	/**
	 * 初始化错误View
	 * 
	 * @param context
	 * @return
	 */
	IReloadView initStatusView(Context context);

	/**
	 * 请求前处理回传数据
	 * 
	 * @param url
	 * @param what
	 * @param response
	 * @return
	 */
	Object onBeforeResponse(String url, int what, String response);

	/**
	 * 请求后处理回传数据
	 * 
	 * @param url
	 * @param what
	 * @param message
	 * @param data
	 * @param object
	 * @return
	 */
	public Object onAfterResponse(String url, int what, String message,
                                  Object data, Object object);

	/**
	 * 请求返回的总方法
	 * 
	 * @param url
	 * @param what
	 * @param response
	 * @param commonCallback
	 * @return
	 */
	boolean onInterceptRequestSuccess(String url, int what, String response,
                                      CommonCallback commonCallback);

	/**
	 * 回调成功后的方法
	 * 
	 * @param url
	 * @param what
	 * @param response
	 * @param t
	 */
	void onAfterSuccess(String url, int what, String response, T t);

	/**
	 * 回调失败后的方法
	 * 
	 * @param url
	 *            请求网络地址
	 * @param what
	 *            请求标志
	 * @param errorCode
	 *            返回错误值
	 * @param errorMessage
	 *            错误信息
	 */
	void onAfterError(String url, int what, Object errorCode,
                      String errorMessage);

	/**
	 * 开启异步请求前数据处理
	 * 
	 * @param requestMsg
	 * @param builder
	 */
	void onBeforeRequest(NetWorkRequestMsg requestMsg,
                         OkHttpRequestBuilder builder);

	/**
	 * 请求前错误的处理
	 * 
	 * @param callBackMsg
	 * @return
	 */
	CallBackMsg onBeforeRequestError(CallBackMsg callBackMsg);

}
