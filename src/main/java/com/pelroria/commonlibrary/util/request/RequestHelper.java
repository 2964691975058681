/*
 * Routes request messages to their sources: HTTP through OkHttpUtils, SQLite and SharedPreferences
 * through helper classes, values from an Intent, and custom types through the global
 * IOverallConfig. Results go to one OnRequestListener. Network results return through a
 * CommonCallback. Every other source runs on a new thread and sends its result as a Bundle through
 * HandlerUtils, with what 0 for success and 1 for error, and onHandleMessage unpacks these into
 * onSuccess or onError. When an IOverallConfig is configured, it can change a request before
 * sending, replace non-network success data, and is told of every success and error. Set the
 * listener and the Intent before calling execRequest.
 */
package com.pelroria.commonlibrary.util.request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.commonlibrary.entity.engine.request.IntentRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.network.NetWorkRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sharedpre.SharedPreReqMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.commonlibrary.inter.IOverallConfig;
import com.pelroria.commonlibrary.inter.OnHttpListener;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.httplibrary.OkHttpUtils;
import com.pelroria.httplibrary.builder.OkHttpRequestBuilder;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.IntentUtils;
import com.pelroria.utillibrary.util.NetworkUtils;

import java.io.Serializable;

/**
 * 请求匹配
 */
public class RequestHelper implements HandlerUtils.OnHandlerListener {

    /**
     * This is passed as the errorCode to onError when the device has no connection.
     */
    public static final String NOTNETWORKCONNECTED = "NOTNETWORKCONNECTED";
    /**
     * This is the errorCode used for a missing request message.
     */
    public static final String NOTREQUESTMESSAGE = "NOTREQUESTMESSAGE";

    /**
     * This is the source for execIntent when a message carries no value of its own. It is set
     * through setIntent.
     */
    protected Intent mIntent;
    /**
     * These are the Message.what values that onHandleMessage tells apart; any other value is
     * ignored.
     */
    protected final int ERRORCODE = 1;
    protected final int SUCCESSCODE = 0;
    /**
     * These are the Bundle keys shared by the send*Result methods and onHandleMessage, so they
     * must match on both sides.
     */
    protected final String ERRORMSGKEY = "ERRORMSGKEY";
    protected final String ERRORDATAKEY = "ERRORDATAKEY";
    protected final String REQUESTMSGKEY = "REQUESTMSGKEY";
    protected final String SUCCESSDATAKEY = "SUCCESSDATAKEY";
    protected final String REQUESTURLMSGKEY = "REQUESTURLMSGKEY";

    protected CommonConfig mCommonConfig;
    protected CommonApplcation mApplcation;
    protected IOverallConfig mOverallExtend;
    protected HandlerUtils mHandlerUtils;
    /**
     * Both helpers are created on first use and receive this object, so they report through
     * sendSuccessResult and sendErrorResult.
     */
    protected SqlIteRequestHelper mSqlIteRequest;
    protected SharedPreRequestHelper mSharedPreRequest;
    protected OnRequestListener listener;


    protected RequestHelper() {
        mCommonConfig = CommonConfig.getInstance();
        mApplcation = CommonApplcation.getInstance();
        // Registering this object as the handler listener is what delivers posted Bundles to
        // onHandleMessage. mOverallExtend stays null when there is no CommonConfig, and every hook
        // call below checks for that.
        mHandlerUtils = HandlerUtils.getInstance().setOnHandlerListener(this);
        if (null != mCommonConfig) {
            mOverallExtend = mCommonConfig.getOverallExtend();
        }
    }

    public static RequestHelper newInstance() {
        return new RequestHelper();
    }


    /**
     * 发送请求
     *
     * @param requestMsg
     */
    public void execRequest(final RequestMsg requestMsg) {
        if (null == requestMsg) {
            return;
        }
        // The network part starts on the calling thread. The SQLite, Intent and SharedPreferences
        // parts then run one after another on a single new thread, in that order, and the custom
        // request runs last when both it and mOverallExtend exist.
        execNetWork(requestMsg.getNetwordRequest());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    execSqlite(requestMsg.getSqliteRequest());
                    execIntent(requestMsg.getIntentReqMsg());
                    execSharedPre(requestMsg.getSharedPreRequest());
                    BaseRequestMsg customRequest = requestMsg.getCustomRequest();
                    if (null != mOverallExtend && null != customRequest) {
                        if (null != mOverallExtend) {
                            mOverallExtend.execRequest(RequestHelper.this, customRequest, customRequest.getRequestType());
                        }
                    }
                } catch (Exception e) {
                    // An exception that reaches this point skips the remaining steps on this
                    // thread and is reported with no request message and no url.
                    sendErrorResult(null, null, e, e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 发送请求
     *
     * @param requestMsg
     */
    public void execRequest(final BaseRequestMsg requestMsg) {
        if (null == requestMsg) {
            return;
        }
        // Network messages are sent from the calling thread. Every other type is handled on a new
        // thread.
        if (requestMsg instanceof NetWorkRequestMsg) {
            execNetWork((NetWorkRequestMsg) requestMsg);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (requestMsg instanceof SqliteRequestMsg) {
                            execSqlite((SqliteRequestMsg) requestMsg);
                        } else if (requestMsg instanceof IntentRequestMsg) {
                            execIntent((IntentRequestMsg) requestMsg);
                        } else if (requestMsg instanceof SharedPreReqMsg) {
                            execSharedPre((SharedPreReqMsg) requestMsg);
                        }
                        // The global hook receives every non-network message, including the three
                        // built-in types after their own handling, along with its request type.
                        if (null != mOverallExtend) {
                            mOverallExtend.execRequest(RequestHelper.this, requestMsg, requestMsg.getRequestType());
                        }
                    } catch (Exception e) {
                        sendErrorResult(requestMsg, null, e, e.getMessage());
                    }
                }
            }).start();
        }
    }

    /**
     * 发送请求
     *
     * @param requestMsg
     */
    public void execIntent(final IntentRequestMsg requestMsg) {
        // A null message does nothing and reports nothing.
        if (null == requestMsg) {
            return;
        }
        try {
            Object obj = null;
            Object intentValue = requestMsg.getIntentValue();
            // A non-empty value carried by the message wins. Otherwise the key is read from
            // mIntent and parsed to the result class. If mIntent is null, the empty value itself
            // is returned as the result.
            if (null != mIntent && EmptyUtils.isEmpty(intentValue)) {
                obj = getIntentByKey(mIntent, requestMsg.getIntentKey(), requestMsg.getResultClass());
            } else {
                obj = intentValue;
            }
            // The intent key fills the url slot. A value that is not Serializable fails the cast
            // and is reported through the catch below as an error.
            sendSuccessResult(requestMsg, requestMsg.getIntentKey(), (Serializable) obj);
        } catch (Exception e) {
            sendErrorResult(requestMsg, requestMsg.getIntentKey(), e, e.getMessage());
        }
    }

    /**
     * 发送Sharedpre请求
     *
     * @param requestMsg
     */
    public void execSharedPre(final SharedPreReqMsg requestMsg) {
        if (null == requestMsg) {
            return;
        }
        // The helper is created once per RequestHelper and reused by later calls.
        if (null == mSharedPreRequest) {
            mSharedPreRequest = SharedPreRequestHelper.newInstance(this);
        }
        mSharedPreRequest.execSharedPre(requestMsg);
    }


    /**
     * 发送数据库请求
     *
     * @param requestMsg
     */
    public void execSqlite(final SqliteRequestMsg requestMsg) {
        if (null == requestMsg) {
            return;
        }
        if (null == mSqlIteRequest) {
            mSqlIteRequest = SqlIteRequestHelper.newInstance(this);
        }
        mSqlIteRequest.execSqlite(requestMsg);
    }

    /**
     * 发送网络请求
     *
     * @param requestMsg
     */
    public void execNetWork(final NetWorkRequestMsg requestMsg) {
        if (null == requestMsg) {
            return;
        }
        // The root url is joined to the serve url with no separator added, so a root of "base/"
        // and a serve url of "user" give "base/user".
        String url = requestMsg.getServeUrl();
        if (EmptyUtils.isNotEmpty(requestMsg.getRootUrl())) {
            url = requestMsg.getRootUrl() + requestMsg.getServeUrl();
        }

        // With no connection, onError is called at once on the calling thread, with id 0, instead
        // of through the handler.
        if (!NetworkUtils.isConnected(mApplcation)) {
            //没有网络
            onError(requestMsg, url, 0, NOTNETWORKCONNECTED, mApplcation.getString(R.string.net_work_erro), null);
            return;
        }

        if (requestMsg == null) {
            onError(requestMsg, url, 0, NOTREQUESTMESSAGE, "请传入请求对象!", null);
            return;
        }

        OkHttpRequestBuilder okHttpRequestBuilder = null;
        String meshodType = requestMsg.getMethodType();
        // Method names are compared case-sensitively, and a null or empty name means GET. Any
        // other name, such as "get", leaves the builder null, so no request is sent and no
        // callback fires.
        if ("GET".equals(meshodType) || EmptyUtils.isEmpty(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.get();
        } else if ("POST".equals(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.post();
        } else if ("POSTTEXT".equals(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.postString();
        } else if ("PUT".equals(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.put();
        } else if ("HEAD".equals(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.head();
        } else if ("DELETE".equals(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.delete();
        } else if ("PATCH".equals(meshodType)) {
            okHttpRequestBuilder = OkHttpUtils.patch();
        }

        if (EmptyUtils.isNotEmpty(okHttpRequestBuilder)) {
            // CommonCallback receives the message key, the replace parameters, the response config
            // and the result class for handling the response.
            CommonCallback callback = new CommonCallback<>()
                    .setMsgKey(requestMsg.getMsgKey())
                    .setReplaceParam(requestMsg.getReplaceParam())
                    .setRespConfigMsg(requestMsg.getRespConfigMsg())
                    .setResultClass(requestMsg.getResultClass());

            okHttpRequestBuilder.url(url).params(requestMsg.getRequestParam()).
                    headers(requestMsg.getHeaders());
            // The hook runs after the url, params and headers are set and before build, so it can
            // still change any of them.
            if (null != mOverallExtend) {
                mOverallExtend.onBeforeRequest(requestMsg, okHttpRequestBuilder);
            }
            // Timeouts come from the message. Every callback is forwarded to this helper together
            // with the original request message, so the listener can tell concurrent requests
            // apart.
            okHttpRequestBuilder.build().readTimeOut(requestMsg.getReadTimeOut())
                    .writeTimeOut(requestMsg.getWriteTimeOut())
                    .connTimeOut(requestMsg.getConnTimeOut()).execute(
                    callback.setOnHttpListener(new OnHttpListener() {
                        @Override
                        public void onSuccess(String url, int id, String msg, Object object) {
                            RequestHelper.this.onSuccess(requestMsg, url, id, msg, object);
                        }

                        @Override
                        public void onError(String url, int id, Object errorCode, String message, Object object) {
                            RequestHelper.this.onError(requestMsg, url, id, errorCode, message, object);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id, String tag) {
                            RequestHelper.this.inProgress(requestMsg, progress, total, id, tag);
                        }
                    }));
        }
    }

    /**
     * 设置Intent
     *
     * @param mIntent
     */
    public void setIntent(Intent mIntent) {
        this.mIntent = mIntent;
    }

    /**
     * 设置请求监听
     *
     * @param listener
     * @return
     */
    public RequestHelper setOnRequestListener(OnRequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With no result class given, string extras are parsed as a JSONObject.
     */
    public static Object getIntentByKey(Intent intent, String key) {
        return getIntentByKey(intent, key, JSONObject.class);
    }

    /**
     * A null extra returns null, and a non-string extra is returned unchanged. A string is tried
     * first as one object of resultClass and then as a list of resultClass, and if both fail the
     * raw string is returned, so "abc" comes back as "abc".
     */
    public static Object getIntentByKey(Intent intent, String key, Class resultClass) {
        Object object = IntentUtils.get(intent, key);
        if (object == null) {
            return object;
        }
        if (object instanceof String) {
            try {
                return JSON.parseObject((String) object, resultClass);
            } catch (Exception e) {
                try {
                    return JSON.parseArray((String) object, resultClass);
                } catch (Exception ex) {
                    return object;
                }
            }
        } else {
            return object;
        }
    }

    /**
     * 发送错误结果
     *
     * @param errorData
     * @param errorMsgStr
     */
    public void sendErrorResult(Serializable errorData, String errorMsgStr) {
        sendErrorResult(null, null, errorData, errorMsgStr);
    }

    /**
     * 发送错误结果
     *
     * @param requestMsg
     * @param url
     * @param errorData
     * @param errorMsgStr
     */
    public void sendErrorResult(BaseRequestMsg requestMsg, String url, Serializable errorData, String errorMsgStr) {
        // Every field is put into the Bundle, nulls included, and onHandleMessage reads them back
        // under the same keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ERRORDATAKEY, errorData);
        bundle.putSerializable(ERRORMSGKEY, errorMsgStr);
        bundle.putSerializable(REQUESTMSGKEY, requestMsg);
        bundle.putString(REQUESTURLMSGKEY, url);
        mHandlerUtils.putWhat(ERRORCODE).put(bundle).send();
    }

    /**
     * 发送成功结果
     *
     * @param serializable
     */
    @Deprecated
    private void sendSuccessResult(Serializable serializable) {
        sendSuccessResult(null, null, serializable);
    }

    /**
     * 发送成功结果
     *
     * @param requestMsg
     * @param url
     * @param serializable
     */
    public void sendSuccessResult(BaseRequestMsg requestMsg, String url, Serializable serializable) {
        if (null != mOverallExtend) {
            try {
                // The hook gets the url, id 0, no message, and the data twice. A non-null return
                // replaces the data. If the hook throws, or returns something that is not
                // Serializable, the cast fails here and the original data is kept.
                Object afterData = mOverallExtend.onAfterResponse(url, 0, null, serializable, serializable);
                if (null != afterData) {
                    serializable = (Serializable) afterData;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(REQUESTMSGKEY, requestMsg);
        bundle.putSerializable(SUCCESSDATAKEY, serializable);
        bundle.putString(REQUESTURLMSGKEY, url);
        mHandlerUtils.putWhat(SUCCESSCODE).put(bundle).send();

    }

    /**
     * The listener is called first and the global hook second; either one may be absent.
     */
    protected void onSuccess(BaseRequestMsg requestMsg, String url, int id, String msg, Object object) {
        if (null != listener) {
            listener.onSuccess(requestMsg, url, id, msg, object);
        }
        if (null != mOverallExtend) {
            mOverallExtend.onAfterSuccess(url, id, msg, object);
        }
    }

    /**
     * The global hook receives the error code and message but not the payload object.
     */
    protected void onError(BaseRequestMsg requestMsg, String url, int id, Object errorCode, String message, Object object) {
        if (null != listener) {
            listener.onError(requestMsg, url, id, errorCode, message, object);
        }
        if (null != mOverallExtend) {
            mOverallExtend.onAfterError(url, id, errorCode, message);
        }
    }

    /**
     * Progress goes only to the listener; the global hook is not told.
     */
    protected void inProgress(BaseRequestMsg requestMsg, float progress, long total, int id, String tag) {
        if (null != listener) {
            listener.inProgress(requestMsg, progress, total, id, tag);
        }
    }

    @Override
    public void onHandleMessage(Message msg) throws Exception {
        int what = msg.what;
        Bundle bundle = msg.getData();
        // Messages without a Bundle are dropped. The id is passed as 0, and for errors the error
        // data fills both the errorCode and object arguments.
        if (null != bundle) {
            BaseRequestMsg requestMsg = null;
            if (bundle.getSerializable(REQUESTMSGKEY) != null) {
                requestMsg = (BaseRequestMsg) bundle.getSerializable(REQUESTMSGKEY);
            }
            // For errors, the url and message are read back from the Bundle, and a missing request
            // message arrives as null.
            if (ERRORCODE == what) {
                Serializable errorObj = null;
                if (bundle.getSerializable(ERRORDATAKEY) != null) {
                    errorObj = bundle.getSerializable(ERRORDATAKEY);
                }
                onError(requestMsg, bundle.getString(REQUESTURLMSGKEY), 0, errorObj, bundle.getString(ERRORMSGKEY), errorObj);
            } else if (SUCCESSCODE == what) {
                Serializable successObj = bundle.getSerializable(SUCCESSDATAKEY);
                // Every non-network success reaches the listener with id 0 and this fixed message
                // text.
                onSuccess(requestMsg, bundle.getString(REQUESTURLMSGKEY), 0, "请求数据成功...", successObj);
            }
        }
    }
}
