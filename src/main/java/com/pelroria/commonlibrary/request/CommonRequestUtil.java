/*
 * Loads a paged list. execFirst marks the list for clearing and writes the first page value;
 * execNext raises the page parameter by one; both end in exec, which passes the request to a
 * RequestHelper unless the end of the data has been reached. RequestHelper answers through
 * onSuccess, onError and inProgress. A successful result is turned into a List and merged through
 * the adapter, while error codes pick a view state. mIsClear and mIsEnd carry state from one
 * request to the next, and setListModelBaseView has to run before any response arrives.
 */
package com.pelroria.commonlibrary.request;

import android.os.Message;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.adapter.base.IAdapter;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.ui.view.engineview.listmodel.ListModelBaseView;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.IListModelExtend;
import com.pelroria.commonlibrary.util.JSONUtils;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用管理类
 */

@SuppressWarnings("unchecked")
public class CommonRequestUtil implements IRequest, HandlerUtils.OnHandlerListener, OnRequestListener {
    protected static final String TAG = CommonRequestUtil.class.getName();

    /**
     * Page value that execFirst writes; it is forced to 0 for SQLite requests and otherwise set
     * through setFirstPage.
     */
    protected int mFirstPage = 0;
    /**
     * Set once a response brings an empty list. While it is true, exec sends nothing and only
     * posts NODATA. setIsClear resets it.
     */
    protected boolean mIsEnd = false;
    /**
     * Status codes passed to hideHeaderFooter; NODATA is the handler message code.
     */
    protected int SUCCEED = 0, FAIL = 1;
    protected boolean mIsFirstJoin = true;
    protected int NODATA = 2;

    /**
     * Rows supplied by the caller. They are cleared in place on a refresh and checked for
     * emptiness to choose between the no-data view and requestSucceed.
     */
    protected List mDatas;
    protected IAdapter mAdapter;
    protected CommonApplcation mApplcation;
    protected ListModelBaseView mListModelBaseView;
    protected ListModelMsg mListModelMessage;
    /**
     * True from setIsClear(true) until the next successful response uses it up by dropping the old
     * rows.
     */
    protected boolean mIsClear;
    protected IListModelExtend mOnListModelExtend;

    private RequestHelper mRequestHelper;
    private HandlerUtils mHandlerUtils;

    public CommonRequestUtil() {

    }

    /**
     * Registers this object with RequestHelper and HandlerUtils, so responses come back to the
     * OnRequestListener methods and delayed messages to onHandleMessage.
     */
    public CommonRequestUtil( List datas, IAdapter adapter, ListModelMsg listModelMessage ) {
        mDatas = datas;
        mAdapter = adapter;
        this.mListModelMessage = listModelMessage;

        mApplcation = CommonApplcation.getInstance();
        mRequestHelper = RequestHelper.newInstance().setOnRequestListener( this );
        mHandlerUtils = HandlerUtils.getInstance().setOnHandlerListener( this );
    }


    public static CommonRequestUtil newInstance( List datas, IAdapter adapter, ListModelMsg listModelMessage ) {
        return new CommonRequestUtil( datas, adapter, listModelMessage );
    }

    /**
     * 加载第一页数据
     *
     * @param requestMsg
     */
    public void execFirst( BaseRequestMsg requestMsg ) {
        // pageName is read before the SQLite branch may set it. On a limited SQLite request with
        // no page name, the local value stays empty and only the offset 0 below is written on this
        // call; later calls see "offset".
        String pageName = mListModelMessage.getPageName();

        if ( requestMsg instanceof SqliteRequestMsg ) {
            if ( mListModelMessage.isLimit() ) {
                // A caller-supplied offset is kept on this call.
                if ( !requestMsg.getRequestParam().containsKey( "offset" ) ) {
                    requestMsg.putRequestParam( "offset", 0 );
                }
                if ( EmptyUtils.isEmpty( pageName ) ) {
                    mListModelMessage.setPageName( "offset" );
                }
            }
        }
        // Also clears mIsEnd, so exec will not stop the first-page request.
        setIsClear( true );
        if ( EmptyUtils.isNotEmpty( pageName ) ) {
            if ( requestMsg instanceof SqliteRequestMsg ) {
                // SQLite offsets start at 0, whatever setFirstPage stored.
                mFirstPage = 0;
            }
            JSONUtils.putJSONValue( requestMsg.getRequestParam(), pageName, mFirstPage );
        }
        //执行加载方法
        exec( requestMsg );
    }


    /**
     * 加载更多的方法
     *
     * @param requestMsg
     */
    public void execNext( BaseRequestMsg requestMsg ) {
        String pageName = mListModelMessage.getPageName();
        if ( EmptyUtils.isNotEmpty( pageName ) ) {
            // -1 means the current value could not be parsed, for example a missing key. The
            // parameter is then left as is and the same page is requested again. Example: page 3
            // becomes 4.
            int nextPage = -1;
            try {
                nextPage = Integer.parseInt( String.valueOf( JSONUtils.getJSONValue( requestMsg.getRequestParam(), pageName ) ) ) + 1;
            } catch ( Exception e ) {
            }
            if ( nextPage != -1 ) {
                JSONUtils.putJSONValue( requestMsg.getRequestParam(), pageName, nextPage );
            }
        }

        exec( requestMsg );
    }

    /**
     * 执行请求
     */
    public void exec( BaseRequestMsg requestMsg ) {
        // No request is made. NODATA is posted 500 ms later to hide the header or footer with a
        // no-more-data message, and the view gets requestSucceed(null) at once.
        if ( mIsEnd ) {
            mHandlerUtils.putWhat( NODATA ).send( 500L );
            mListModelBaseView.requestSucceed( null );
            return;
        }

        mRequestHelper.execRequest( requestMsg );
    }

    /**
     * 设置是否清楚原有的数据
     *
     * @param isClear
     */
    public void setIsClear( boolean isClear ) {
        this.mIsClear = isClear;
        // Any call, true or false, resets mIsEnd.
        mIsEnd = false;
    }

    @Override
    public void setFirstPage( int mFirstPage ) {
        this.mFirstPage = mFirstPage;
    }

    /**
     * 隐藏加载框
     */
    public void hideHeaderFooter( int succeeds, String message ) {
        // The null check lets this run before a view has been attached.
        if ( mListModelBaseView != null ) {
            mListModelBaseView.hideHeaderFooter( succeeds, message );
        }
    }

    @Override
    public void onSuccess( BaseRequestMsg baseRequestMsg, String url, int requestId, String message, Object object ) {
        // A non-null object that is not an ArrayList, such as a LinkedList, goes to the extend's
        // onParseData. Null and ArrayList results are cast to List and passed on directly.
        if ( object != null && ( object instanceof ArrayList == false ) ) {
            hideHeaderFooter( SUCCEED, "数据加载成功!" );
            if ( mOnListModelExtend != null ) {
                List list = mOnListModelExtend.onParseData( object );
                if ( list != null ) {
                    onSuccess( list );
                    return;
                }
            }
            // Reached when there is no extend or onParseData returns null; the text that
            // requestFault returns is not used here.
            mListModelBaseView.requestFault( object, "返回数据不是集合,请检查服务器返回数据...." );
        } else {
            onSuccess( ( List ) object );
        }
    }

    @Override
    public void inProgress( BaseRequestMsg baseRequestMsg, float num, long countTotal, int requestId, String message ) {
        if ( mOnListModelExtend != null ) {
            mOnListModelExtend.onRequestInProgress( baseRequestMsg, num, countTotal, requestId, message );
        }
    }


    @Override
    public void onError( BaseRequestMsg baseRequestMsg, String url, int requestId, Object errorCode, String errorMessage, Object errorData ) {
        // Codes are compared by their string form, so an Integer and a String with the same text
        // match. For codes other than no-network and no-data, the text returned by requestFault
        // replaces errorMessage for the toast, the footer and the extend.
        if ( RequestHelper.NOTNETWORKCONNECTED.equals( String.valueOf( errorCode ) ) ) {
            mListModelBaseView.networkClose( mListModelMessage.getNotNetWorkMessage() );
        } else if ( CommonCallback.NOTDATAERRORCODE.equals( String.valueOf( errorCode ) ) ) {
            mListModelBaseView.notData( errorMessage );
        } else {
            errorMessage = mListModelBaseView.requestFault( errorCode, errorMessage );
        }
        onError( errorMessage );
        if ( mOnListModelExtend != null ) {
            mOnListModelExtend.onRequestError( baseRequestMsg, url, requestId, errorCode, errorMessage );
        }
    }

    /**
     * 请求成功之后的处理
     *
     * @param list
     */
    protected void onSuccess( List list ) {
        try {
            LogUtils.d( TAG, "进入了:" + System.currentTimeMillis() );
            boolean isRefresh = false;
            // If the extend returns false, nothing is merged; the finally block still hides the
            // header or footer even on this return.
            if ( mOnListModelExtend == null || mOnListModelExtend.onBeforeParseData( list ) ) {
                if ( EmptyUtils.isNotEmpty( list ) ) {
                    // Old rows are cleared only on the first response after setIsClear(true);
                    // isRefresh reports whether that happened.
                    if ( mIsClear ) {
                        // Old rows are dropped before the adapter adds the new page, so a refresh
                        // replaces the list instead of appending to it.
                        mDatas.clear();
                        setIsClear( false );
                        isRefresh = true;
                        mListModelBaseView.smoothScrollToPosition( 0 );
                    }
                    mAdapter.addAll( list );
                    mListModelBaseView.requestSucceed( list );
                } else {
                    // An empty first page on refresh empties the adapter, so stale rows do not
                    // stay.
                    if ( mIsClear ) {
                        mAdapter.removeAll();
                        setIsClear( false );
                        isRefresh = true;
                        mListModelBaseView.smoothScrollToPosition( 0 );
                    }
                    // Set after setIsClear(false), which would otherwise reset it.
                    mIsEnd = true;
                    // Empty rows mean nothing has been loaded, so the view shows the no-data
                    // message; otherwise this is only the end of further pages.
                    if ( EmptyUtils.isEmpty( mDatas ) ) {
                        mListModelBaseView.notData( mListModelMessage.getNotDataMessage() );
                    } else {
                        mListModelBaseView.requestSucceed( list );
                    }
                }
                if ( mOnListModelExtend != null ) {
                    mOnListModelExtend.onAfterParseData( isRefresh, list );
                }
                mListModelMessage.isCalcHig();
                mListModelBaseView.expandAllExpandable();
            } else {
                return;
            }
        } catch ( Exception e ) {
            // Exceptions are only logged; the finally block still reports success to the footer.
            LogUtils.e( "onSuccess" + e.getMessage() );
        } finally {
            hideHeaderFooter( SUCCEED, "数据加载成功!" );
        }
        LogUtils.d( TAG, "结束了:" + System.currentTimeMillis() );
    }

    protected void onError( String message ) {
        // The toast depends on the list config, but the footer is always hidden with FAIL.
        if ( mListModelMessage.isShowErrorToast() ) {
            ToastUtils.showLongToastSafe( mApplcation, message );
        }
        hideHeaderFooter( FAIL, message );
    }

    @Override
    public void setListModelBaseView( ListModelBaseView listModelBaseView ) {
        // mRequestHelper exists only after the three-argument constructor. The cached extend may
        // be null, and each use of it checks for that.
        this.mListModelBaseView = listModelBaseView;
        mOnListModelExtend = mListModelBaseView.getListModelExtend();
        mRequestHelper.setIntent( mListModelBaseView.getIntent() );
    }

    @Override
    public void setFirstJoin( boolean mIsFirstJoin ) {
        this.mIsFirstJoin = mIsFirstJoin;
    }

    @Override
    public void onHandleMessage( Message message ) {
        try {
            int what = message.what;
            // Only NODATA is handled; any other message code is ignored.
            if ( NODATA == what ) {
                hideHeaderFooter( FAIL, "没有更多数据了..." );
            }
        } catch ( Exception e ) {
            onError( e.getMessage() );
        }
    }

}
