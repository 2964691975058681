package com.pelroria.commonlibrary.inter.event;

import android.view.View;

import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

/**
 * 事件监听类
 *
 */
public interface OnEventListener<T> {

    /**
     * 事件执行之后的方法
     * @param view
     * @param eventMessage
     * @param objects
     */
    void onAfterExecute(View view, EventMessage eventMessage, Object... objects);

    /**
     * 事件执行之前的方法
     * @param view
     * @param eventMessage
     * @param objects
     * @return 是否，中断操作,默认会执行事件关联的事件
     */
    boolean onBeforeExecute(View view, EventMessage eventMessage, Object... objects);


    /**
     *
     * @param requestMsg
     * @param url
     * @param requestId
     * @param message
     * @param data
     * @param eventMessage
     */
    void onEventSuccess(BaseRequestMsg requestMsg, String url, int requestId, String message, T data, EventMessage eventMessage);

    /**
     *
     * @param requestMsg
     * @param url
     * @param requestId
     * @param errorCode
     * @param errorMessage
     * @param eventMessage
     */
    void onEventError(BaseRequestMsg requestMsg, String url, int requestId, Object errorCode, String errorMessage, EventMessage eventMessage);

    /**
     * 网络请求过程中
     * @param requestMsg
     * @param num
     * @param countTotal
     * @param requestId
     * @param url
     * @param eventMessage
     */
    void inEventProgress(BaseRequestMsg requestMsg, float num, long countTotal, int requestId, String url, EventMessage eventMessage);
}
