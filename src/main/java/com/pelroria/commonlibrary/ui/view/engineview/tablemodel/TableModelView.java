/*
 * Builds a vertical layout with a table view that takes the remaining height and a paging view
 * beneath it, then fills them from requests. Once initModelMessage has cached a model, initData
 * runs set-up in a fixed order: request message, common views, table and paging views, extension,
 * request helper, and a first request if the model says to execute. Each paging action clamps the
 * page, stores it in mNowPage and calls execRequest. execRequest writes the shifted page into the
 * request parameters and hides the layout. onSuccess then fills the table and paging view, or
 * onSuccess and onError show an empty, offline or failure state.
 */
package com.pelroria.commonlibrary.ui.view.engineview.tablemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.ReloadType;
import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.entity.engine.model.table.TableResultMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.tablemodel.ITableModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.table.ITablePagingView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITableView;
import com.pelroria.commonlibrary.ui.view.inter.table.OnTablePagingListener;
import com.pelroria.commonlibrary.ui.view.inter.table.OnTableViewListener;
import com.pelroria.commonlibrary.util.JSONUtils;
import com.pelroria.commonlibrary.util.request.TableRequestHelper;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

/**
 * 表格模型视图: a table view with paging controls below it, filled page by page from the model's
 * request. The request result, or what the extension parses it into, is a TableResultMessage.
 * Pages are counted from 1 here; the request parameter named by the model's pageName gets the page
 * shifted so that page 1 sends the model's pageNum (1 when unset, 0 for SQLite "offset" paging).
 */
public class TableModelView extends CommonModelView implements OnTableViewListener, OnTablePagingListener, OnRequestListener {

    /**
     * Handler "what" code for a table that failed to show; CommonTableView reports that from its
     * worker thread.
     */
    protected final int TABLESHOWFAILED = 0x00200000;

    /**
     * Cached model. It is null until initModelMessage loads it, and initData does nothing while it
     * stays null. For SQLite paging, initRequest may write pageName and pageNum into it.
     */
    private TableModelMessage mTableModelMessage;
    /**
     * Set only when the base extension implements ITableModelExtend, otherwise null; every
     * callback that uses it checks for null first.
     */
    protected ITableModelExtend mTableModelExtend;
    protected ITableView mTableView;
    protected ITablePagingView mTablePagingView;
    private LinearLayout mTableModelLayout;

    /**
     * Created in initRequest; execRequest relies on it being set whenever mBaseRequestMsg is not
     * null.
     */
    protected TableRequestHelper mRequestHelper;
    /**
     * Taken from the model in initData. execRequest returns at once while it is null, and for each
     * page the request parameters are changed in place.
     */
    protected BaseRequestMsg mBaseRequestMsg;
    /**
     * 当前页, 从1开始
     */
    private int mNowPage = 1;

    public TableModelView(Context context) {
        this(context, null);
    }

    public TableModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // The inner layout is made vertical so that the table stacks above the paging view that
        // fillInView adds.
        LayoutUtils.inflate(mContext, R.layout.view_tablemodel, this);
        mContainerLayout = (RelativeLayout) findViewById(R.id.id_table_model_container);
        mTableModelLayout = (LinearLayout) findViewById(R.id.id_table_model_layout);
        mTableModelLayout.setOrientation(VERTICAL);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The order matters. initRequest runs last because it may call execRequest at once, and
        // that call needs mBaseRequestMsg and the helper. Result handling also uses the table and
        // paging views from fillInView and the extension from initExtend.
        try {
            if (mTableModelMessage != null) {
                setBaseModelMsg(mTableModelMessage);
                initRequestMsg();
                mBaseRequestMsg = mTableModelMessage.getBaseRequestMsg();
                initCommonView();
                fillInView();
                initExtend();
                initPublic();
                initRequest();
            }
        } catch (Exception e) {
            // Any exception during set-up is only logged, so the view can be left partly built.
            LogUtils.e(TAG, "initData报错了:" + e.getMessage());
        }
    }

    /**
     * Loads the model once and caches it; -1 means no model file.
     */
    @Override
    public TableModelMessage initModelMessage(int fileName) {
        // Only the first call loads. Later calls return the cached model whatever fileName they
        // pass.
        if (mTableModelMessage == null) {
            mFileName = fileName;
            if (mFileName == -1) {
                LogUtils.e(TAG, NOTMODELFILE);
                return null;
            }
            mTableModelMessage = mCommonConfig.getTableModelMessage(mFileName);
        }
        return mTableModelMessage;
    }

    /**
     * The table takes the free height and the paging controls sit below it.
     */
    private void fillInView() {
        mTableView = mOverallInitView.initTableModelTableView();
        mTableView.initConfig(mTableModelMessage);
        mTableView.setOnTableViewListener(this);
        // The table and paging interfaces need not be Views. A non-View one still gets its config
        // and listener but is not added to the layout.
        if (mTableView instanceof View) {
            ((View) mTableView).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            mTableModelLayout.addView((View) mTableView);
        }
        mTablePagingView = mOverallInitView.initTablePagingView();
        mTablePagingView.setOnTablePagingListener(this);
        if (mTablePagingView instanceof View) {
            ((View) mTablePagingView).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mTableModelLayout.addView((View) mTablePagingView);
        }
    }

    @Override
    protected void initExtend() {
        try {
            if (mBaseExtend != null && mBaseExtend instanceof ITableModelExtend) {
                mTableModelExtend = (ITableModelExtend) mBaseExtend;
                mTableModelExtend.init(mContext, this);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * A SQLite request pages through its "offset" parameter, a page index from 0, unless the model
     * turns the limit off.
     */
    private void initRequest() {
        mRequestHelper = TableRequestHelper.newInstance();
        mRequestHelper.setIntent(mIntent);
        mRequestHelper.setOnRequestListener(this);
        if (mBaseRequestMsg instanceof SqliteRequestMsg) {
            ((SqliteRequestMsg) mBaseRequestMsg).setLimit(mTableModelMessage.isLimit());
            // A pageName set in the model is kept. Only when none is set does SQLite paging
            // default to "offset", with a first page of 0 unless pageNum is already given.
            if (mTableModelMessage.isLimit() && EmptyUtils.isEmpty(mTableModelMessage.getPageName())) {
                mTableModelMessage.setPageName("offset");
                if (mTableModelMessage.getPageNum() == null) {
                    mTableModelMessage.setPageNum(0);
                }
            }
        }
        // Without the execute flag nothing loads until execRequest is called, for example through
        // the reload click in onClick.
        if (mTableModelMessage.isExecute()) {
            execRequest();
        }
    }

    /**
     * 请求当前页的数据
     */
    public void execRequest() {
        if (mBaseRequestMsg == null) {
            return;
        }
        String pageName = mTableModelMessage.getPageName();
        if (EmptyUtils.isNotEmpty(pageName)) {
            // Maps the 1-based mNowPage onto the model's numbering. With pageNum 0, page 3 sends
            // 2; with pageNum unset (first page 1), page 3 sends 3.
            JSONUtils.putJSONValue(mBaseRequestMsg.getRequestParam(), pageName, mNowPage - 1 + getFirstPage());
        }
        requestIn();
        // The table and paging controls stay hidden while the request runs; only a successful fill
        // in onSuccess shows them again.
        mTableModelLayout.setVisibility(GONE);
        mRequestHelper.execRequest(mBaseRequestMsg);
    }

    private int getFirstPage() {
        // The value the request expects for the first page: the model's pageNum, or 1 when it is
        // null.
        Integer pageNum = mTableModelMessage.getPageNum();
        return pageNum != null ? pageNum : 1;
    }

    /**
     * Clamps the page to 1 and to the known maximum; a null maximum leaves it open.
     */
    private void goToPage(long page) {
        Long maxPage = mTablePagingView.getMaxPageNumber();
        if (maxPage != null && page > maxPage) {
            page = maxPage;
        }
        // The lower bound is applied last, so a maximum of 0 still gives page 1.
        if (page < 1) {
            page = 1;
        }
        // Asking for the page already shown sends no request. For example, nextPage on page 5 of 5
        // clamps to 5 and stops here.
        if (page != mNowPage) {
            mNowPage = (int) page;
            execRequest();
        }
    }

    @Override
    public void homePage() {
        goToPage(1);
    }

    @Override
    public void previousPage() {
        goToPage(mNowPage - 1);
    }

    @Override
    public void nextPage() {
        goToPage(mNowPage + 1);
    }

    @Override
    public void finalPage() {
        // Does nothing while the maximum is unknown, because goToPage would then have no upper
        // bound.
        Long maxPage = mTablePagingView.getMaxPageNumber();
        if (maxPage != null) {
            goToPage(maxPage);
        }
    }

    @Override
    public void jumpPage(int pageNumber) {
        goToPage(pageNumber);
    }

    /**
     * The extension may parse the result first; otherwise the result must itself be a
     * TableResultMessage. Its veto skips filling the table, but onAfterParseData still runs.
     */
    @Override
    public void onSuccess(BaseRequestMsg baseRequestMsg, String url, int requestId, String message, Object result) {
        if (baseRequestMsg != null) {
            // The raw result is stored under the request key before any parsing, so it is kept
            // even when parsing fails.
            putRequestResult(baseRequestMsg.getKey(), result);
        }
        // A non-null value from the extension wins. A null lets a result that is already a
        // TableResultMessage be used directly.
        TableResultMessage tableResultMessage = mTableModelExtend != null ? mTableModelExtend.onParseData(result) : null;
        if (tableResultMessage == null && result instanceof TableResultMessage) {
            tableResultMessage = (TableResultMessage) result;
        }
        // A message without columns counts as no table. An empty raw result shows the not-data
        // state; anything else is reported as a parse failure.
        if (tableResultMessage == null || EmptyUtils.isEmpty(tableResultMessage.getColumns())) {
            if (EmptyUtils.isEmpty(result)) {
                notData(mTableModelMessage.getNotDataMessage());
            } else {
                requestFault(result, "表格数据解析失败!");
            }
            return;
        }
        // Without an extension the table is always filled. With one, a false from
        // onBeforeParseData skips the fill and leaves the layout hidden.
        if (mTableModelExtend == null || mTableModelExtend.onBeforeParseData(tableResultMessage)) {
            // A page number carried by the result overrides the one requested; when it is null,
            // mNowPage stays as it was.
            if (tableResultMessage.getNowPageNumber() != null) {
                mNowPage = tableResultMessage.getNowPageNumber();
            }
            mTablePagingView.setMaxPageNumber(tableResultMessage.getMaxPageNumber());
            mTablePagingView.setNowPageNumber(mNowPage);
            mTableView.setValue(tableResultMessage.getColumns(), tableResultMessage.getDatas());
            requestSucceed(result);
            mTableModelLayout.setVisibility(VISIBLE);
        }
        if (mTableModelExtend != null) {
            mTableModelExtend.onAfterParseData(tableResultMessage);
        }
    }

    @Override
    public void onError(BaseRequestMsg baseRequestMsg, String url, int requestId, Object errorCode, String errorMessage, Object errorData) {
        // The codes are compared as text, so any object whose String form is NOTNETWORKCONNECTED
        // means offline. Anything other than offline or no-data counts as a request failure.
        if ("NOTNETWORKCONNECTED".equals(String.valueOf(errorCode))) {
            networkClose(mTableModelMessage.getNotNetWorkMessage());
        } else if (CommonCallback.NOTDATAERRORCODE.equals(String.valueOf(errorCode))) {
            notData(errorMessage);
        } else {
            requestFault(errorCode, errorMessage);
        }
        // When the model asks for it, the toast is shown in addition to the state set above.
        if (mTableModelMessage.isShowErrorToast()) {
            showToast(errorMessage);
        }
    }

    @Override
    public void inProgress(BaseRequestMsg requestMsg, float num, long countTotal, int requestId, String message) {
    }

    @Override
    public void OnTableRowClick(int position, Object value) {
        if (mTableModelExtend != null) {
            mTableModelExtend.OnTableRowClick(position, value);
        }
    }

    @Override
    public Boolean OnTableRowLongClick(int position, Object value) {
        // Returns null, not false, when there is no extension.
        return mTableModelExtend != null ? mTableModelExtend.OnTableRowLongClick(position, value) : null;
    }

    @Override
    public void onTableShowSuccess() {
        dismissDialog();
    }

    @Override
    public void onTableShowFeated(String tip) {
        // Posts the tip with the TABLESHOWFAILED code; onHandleMessage turns it into a request
        // failure.
        mHandlerUtils.putWhat(TABLESHOWFAILED).put(tip).send();
    }

    @Override
    public void onHandleMessage(Message msg) throws Exception {
        super.onHandleMessage(msg);
        if (TABLESHOWFAILED == msg.what) {
            // msg.obj is cast to String, which matches the tip put in onTableShowFeated.
            requestFault(null, (String) msg.obj);
        }
    }

    @Override
    public void onClick(View view, ReloadType reloadType) {
        super.onClick(view, reloadType);
        // Every reload click re-requests the current page, whatever the reload type.
        execRequest();
    }

    @Override
    protected boolean verify(JSONObject paramsJSON) {
        // Accepts every parameter set unchecked.
        return true;
    }

    public TableModelMessage getTableModelMessage() {
        return mTableModelMessage;
    }
}
