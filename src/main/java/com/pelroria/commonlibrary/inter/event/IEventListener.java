package com.pelroria.commonlibrary.inter.event;

import com.pelroria.commonlibrary.entity.engine.event.BroadCastMessage;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

/**
 * 事件监听类
 * @param <T>
 */
public interface IEventListener<T>{

    /**
     * 网络请求成功处理方法前,一般执行完此方法之后，就会执行请求成功后的回调方法
     * @param requestMsg
     * @param url
     * @param requestId
     * @param message
     * @param data
     * @param eventMessage
     * @return true,继续执行请求成功后的方法,false，不会继续执行请求成功后的方法
     */
    boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String url, int requestId, String message, T data, EventMessage eventMessage);


    /**
     * 网络请求成功后的方法
     * @param requestMsg
     * @param url
     * @param requestId
     * @param message
     * @param data
     * @param eventMessage
     */
    void onAfterEventSuccess(BaseRequestMsg requestMsg, String url, int requestId, String message, T data, EventMessage eventMessage);

    /**
     *
     * @param requestMsg
     * @param url
     * @param requestId
     * @param errorCode
     * @param errorMessage
     * @param eventMessage
     */
    void onEventError(BaseRequestMsg requestMsg, String url, int requestId, Object errorCode, String errorMessage,  EventMessage eventMessage);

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


    /**
     * 发送通知的广播之前,可以进行设置广播的消息内容和中断广播的发送
     * @param eventMessage
     * @param broadCastMessage
     * @param data
     * @return
     */
    boolean onBeforeSendBroadCast(EventMessage eventMessage, BroadCastMessage broadCastMessage, T data);
}
