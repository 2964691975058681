/*
 * Builds a configurable pull-to-refresh list screen from a ListModelMsg loaded by file id. It
 * inflates a header area and a container, creates a list, grid, expandable list or custom view
 * according to the model's view type, and builds both the adapter and the IRequest by reflection
 * from classes the model names, before running the first request. The view, adapter, data list and
 * request object are shared fields, and mDatas is the very list handed to both the adapter and the
 * request. Setup order matters: the pullable view must exist before the adapter, and the adapter
 * before the request. Refresh, load-more, clicks, navigation touches, scroll state and lifecycle
 * calls are then routed to the request, the adapter and an optional IListModelExtend that can
 * block or replace the default behaviour.
 */
package com.pelroria.commonlibrary.ui.view.engineview.listmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.adapter.base.CommonAdapter;
import com.pelroria.commonlibrary.adapter.base.CommonExpandAdapter;
import com.pelroria.commonlibrary.adapter.base.IAdapter;
import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.entity.engine.ReloadType;
import com.pelroria.commonlibrary.entity.engine.event.BaseEventMessage;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.model.listmodel.LetterViewDisplayPosition;
import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.OperationTypeMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.commonlibrary.inter.OnItemClickListener;
import com.pelroria.commonlibrary.inter.navigation.INavigationAdapter;
import com.pelroria.commonlibrary.request.IRequest;
import com.pelroria.commonlibrary.ui.view.engineview.base.CommonModelView;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.IListModelExtend;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.INavigationView;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.OnTouchNavigationChangedListener;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullable;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.OnRefreshListener;
import com.pelroria.commonlibrary.ui.view.pullrefresh.PullToRefreshExpandListView;
import com.pelroria.commonlibrary.ui.view.pullrefresh.PullToRefreshGridView;
import com.pelroria.commonlibrary.ui.view.pullrefresh.PullToRefreshListView;
import com.pelroria.commonlibrary.ui.view.pullrefresh.base.PullToRefreshLayout;
import com.pelroria.commonlibrary.util.JSONUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for refresh, click, long-click, navigation-touch and scroll events, and
 * registers itself on the views it builds.
 */
public class ListModelBaseView extends CommonModelView implements OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnTouchNavigationChangedListener, AdapterView.OnItemLongClickListener,AbsListView.OnScrollListener {
    /**
     * Intent extra key whose string value is parsed as JSON and merged into the request parameters
     * by initData(Intent).
     */
    public static final String REQPARAM = "REQPARAM";

    /**
     * 内容主视图，能做下拉刷新和上拉加载更多
     */
    private PullToRefreshLayout mPullToRefLayout;

    /**
     * Index bar, created only when the model asks for it; its touches arrive in
     * onTouchNavigationChanged.
     */
    private INavigationView mNavigationView;

    /**
     * Built by reflection in initAdapter; this view also forwards lifecycle and scroll-state calls
     * to it.
     */
    private IAdapter mAdapter;
    /**
     * Created in initAdapter and passed to both the adapter and the IRequest, so all three work on
     * one list; getItemData reads rows from it.
     */
    private List mDatas;
    /**
     * The list, grid, expandable list or custom view chosen in initPullToRefLayout and wrapped by
     * mPullToRefLayout.
     */
    private IPullable mPullableView;

    /**
     * Cached by initModelMessage; once it is set, later file ids are ignored.
     */
    private ListModelMsg mListModelMessage;

    private LinearLayout mHeaderLayout;

    private String mViewType;

    /**
     * Created in initConfig from the model's request class; exec drives it with execFirst or
     * execNext.
     */
    private IRequest mIRequest;

    /**
     * Request taken from the model; the put, get and remove param methods edit it, and exec passes
     * it on, so edits apply to the next request.
     */
    protected BaseRequestMsg mBaseRequestMsg;

    /**
     * Set in initBaseEventMessage only when the model defines an item click event; its params are
     * filled first from the Intent, then from each clicked item.
     */
    protected EventMessage mItemClickEvent;


    /**
     * 选中项回调接口
     */
    private OnItemClickListener mItemClickListener;


    /**
     * 视图扩展类
     */
    private IListModelExtend mListModelExtend;

    /**
     * When false, hideHeaderFooter ends only the refresh indicator and leaves the load-more footer
     * running.
     */
    protected boolean mIsHideFooter=true;


    public ListModelBaseView(Context context) {
        this(context, null);
    }

    public ListModelBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListModelBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    protected void initView() {
        super.initView();
        LayoutUtils.inflate(mContext, R.layout.view_listmodel, this);
        this.mHeaderLayout = (LinearLayout) findViewById(R.id.id_listmodel_header);
        this.mContainerLayout = (RelativeLayout) findViewById(R.id.id_listmodel_container);
        this.mListModelLayout = (LinearLayout) findViewById(R.id.id_listmodel_layout);

        // Weight 1 lets the container take whatever space the header layout leaves inside the
        // inflated view_listmodel layout.
        this.mContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Entry point from an Intent: reads the model file id from FILENAMEMODE (-1 when absent) and
     * optional JSON parameters from REQPARAM, then builds the view. An absent or empty REQPARAM
     * gives an empty JSONObject; malformed JSON throws, the exception is printed, and the view
     * stays unbuilt.
     */
    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        try {
            mFileName = mIntent.getIntExtra(FILENAMEMODE, -1);
            JSONObject object = EmptyUtils.isNotEmpty(mIntent.getStringExtra(REQPARAM)) ? JSON.parseObject(mIntent.getStringExtra(REQPARAM)) : new JSONObject();
            initData(mFileName, object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化View
     */
    public void initData(int fileName) {
        // The file id goes in as the FILENAMEMODEL extra, as from an Intent, so the model is
        // loaded and the Intent is set before the view is built.
        super.initData(new Intent().putExtra(FILENAMEMODE, fileName));
        // Starts with an empty parameter object, unlike initData(Intent), which can carry REQPARAM
        // values.
        initData(fileName, new JSONObject());
    }


    /**
     * Builds the view in a fixed order: request params, views, extend, adapter, then initConfig,
     * which binds the adapter and creates the IRequest from mDatas and mAdapter; the first request
     * runs last. initAdapter must follow fillInView because an expandable adapter is handed the
     * view that fillInView created. Any exception stops the remaining steps and is only printed.
     */
    private void initData(int fileName, JSONObject object) {
        // In this class mListModelMessage is assigned only by initModelMessage, so when no model
        // was loaded (an id of -1, for example) every step below is skipped.
        try {
            // 模型初始化的时候，有可能是禁止进行操作的
            if (mListModelMessage != null) {
                setBaseModelMsg(mListModelMessage);
                //赋值请求数据
                initRequestMsg(object);
                fillInView();
                //初始化扩展类
                initExtend();
                //初始化适配器
                initAdapter();
                initPublic();
                // The extend's init result only gates the automatic first request; initConfig runs
                // either way, and with no extend the request is allowed.
                boolean canExec = mListModelExtend != null ? mListModelExtend.init(getContext(), this) : true;
                initConfig();
                // Both the extend and the model's isExecute flag must allow it; otherwise the list
                // stays empty until a refresh, a click or an exec call.
                if (canExec && mListModelMessage.isExecute()) {
                    exec(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Loads the model once from mCommonConfig and caches it. An id of -1 shows the NOTMODELFILE
     * toast and returns null, leaving the field null; after the first load the fileName argument
     * is ignored.
     */
    @Override
    public ListModelMsg initModelMessage(int fileName) {
        if (mListModelMessage == null) {
            mFileName = fileName;
            if (mFileName == -1) {
                ToastUtils.showLongToastSafe(mContext, NOTMODELFILE);
                return null;
            }
            mListModelMessage = mCommonConfig.getListModelMsg(mFileName);
        }
        return mListModelMessage;

    }

    /**
     * Adopts mBaseExtend as the list extend only when it implements IListModelExtend; otherwise
     * mListModelExtend stays null and every hook falls back to default behaviour.
     */
    protected void initExtend() {
        if (mBaseExtend != null) {
            if (mBaseExtend instanceof IListModelExtend) {
                mListModelExtend = (IListModelExtend) mBaseExtend;
            }
        }
    }

    /**
     * Creates the pullable view before the navigation bar; initAdapter later depends on
     * mPullableView already existing.
     */
    private void fillInView() {
        //填充ToolbarView布局
        initCommonView();
        //初始化PullToRefLayout
        initPullToRefLayout();
        //初始化NavigationView
        initNavigationView();

    }

    /**
     * Merges the caller's JSON into the model's request params, and putAll overwrites keys the
     * model already set: a model page of 1 with REQPARAM {"page":3} leaves page 3. SQLite requests
     * are forced to the SELECTLIST operation so the query returns a list. Without a request
     * message the object is dropped.
     */
    protected void initRequestMsg(JSONObject object) {
        initRequestMsg();
        mBaseRequestMsg = mListModelMessage.getBaseRequestMsg();
        if(mBaseRequestMsg!=null) {
            mBaseRequestMsg.getRequestParam().putAll(object);
            if(mBaseRequestMsg instanceof SqliteRequestMsg){
                ((SqliteRequestMsg) mBaseRequestMsg).setOperationType(OperationTypeMsg.SELECTLIST);
            }
        }
    }

    /**
     * 初始化下拉刷新View
     */
    private void initPullToRefLayout() {
        try {
            // A header layout id from the model is inflated into mHeaderLayout ahead of the list
            // and appended after any header already there.
            Integer headerLayoutId = mListModelMessage.getHeaderLayoutId();
            if (EmptyUtils.isNotEmpty(headerLayoutId)) {
                addHeaderView(headerLayoutId);
            }
            this.mViewType = mListModelMessage.getViewType();
            // GRIDVIEW, EXPANLISTVIEW and CUSTOMVIEW are matched exactly, and any other value,
            // including null, gives a plain list. The expandable list gets no item click or
            // long-click listener here.
            if ("GRIDVIEW".equals(mViewType)) {
                mPullableView = new PullToRefreshGridView(mContext);
                mPullToRefLayout = new PullToRefreshLayout(mContext, null, 0, (View) mPullableView);
                ((GridView) mPullableView).setOnItemClickListener(this);
                ((GridView) mPullableView).setOnItemLongClickListener(this);
            } else if ("EXPANLISTVIEW".equals(mViewType)) {
                mPullableView = new PullToRefreshExpandListView(mContext);
                mPullToRefLayout = new PullToRefreshLayout(mContext, null, 0, (View) mPullableView);
            } else if ("CUSTOMVIEW".equals(mViewType)) {
                Class customViewClass = mListModelMessage.getCustomViewClass();
                if (customViewClass != null) {
                    // A custom class needs a public constructor taking a single Context, must
                    // implement IPullable and must be a View. Item listeners are attached only
                    // when it is a GridView or a ListView; with no custom class set, no refresh
                    // layout is created.
                    mPullableView = (IPullable) customViewClass.getConstructor(Context.class).newInstance(mContext);
                    mPullToRefLayout = new PullToRefreshLayout(mContext, null, 0, (View) mPullableView);
                    if (mPullableView != null) {
                        if(mPullableView instanceof GridView){
                            ((GridView)mPullableView).setOnItemClickListener(this);
                            ((GridView)mPullableView).setOnItemLongClickListener(this);
                        }else if(mPullableView instanceof ListView){
                            ((ListView)mPullableView).setOnItemClickListener(this);
                            ((ListView)mPullableView).setOnItemLongClickListener(this);
                        }
                    }
                }
            } else {
                mPullableView = new PullToRefreshListView(mContext);
                mPullToRefLayout = new PullToRefreshLayout(mContext, null, 0, (View) mPullableView);
                ((ListView) mPullableView).setOnItemClickListener(this);
                ((ListView) mPullableView).setOnItemLongClickListener(this);
            }
            // Any AbsListView, whether grid, list or custom, reports scroll state to
            // onScrollStateChanged, which drives the adapter's scroll flag.
            if(mPullableView instanceof AbsListView){
               ((AbsListView)mPullableView).setOnScrollListener(this);
            }
            mPullToRefLayout.setId(R.id.id_pulltorefreshlayout);
            mPullToRefLayout.setListModelMsg(mListModelMessage);
            // Zero height with weight 1 lets the refresh layout take the space left in
            // mListModelLayout by its other children.
            mPullToRefLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            mListModelLayout.addView(mPullToRefLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化NavigationView
     */
    private void initNavigationView() {
        //判断是否显示索引条
        if (mListModelMessage.isShowNavigationView()) {
            this.mNavigationView = mOverallInitView.initListNavigationView();
            // Only a navigation view that is also a View gets placed; otherwise nothing is added
            // and no touches are ever reported.
            if (mNavigationView != null && mNavigationView instanceof View) {
                TextView dialogText = mOverallInitView.initNavigationDialogView();
                RelativeLayout.LayoutParams layoutParams;
                // The optional dialog text is centred in the container at 80 by 80 through
                // mLayoutParamsUtils and handed to the navigation view for display.
                if (dialogText != null) {
                    mNavigationView.setDialogView(dialogText);
                    layoutParams = mLayoutParamsUtils.getRelativeLayoutParams(80, 80);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    dialogText.setLayoutParams(layoutParams);
                    mContainerLayout.addView(dialogText);
                }
                View view = (View) mNavigationView;
                LetterViewDisplayPosition displayPosition = mListModelMessage.getDisplayPosition();
                // TOP or BOTTOM gives a horizontal bar, full width and 25 high; any other position
                // gives a vertical bar, 25 wide and full height. The model supplies the
                // RelativeLayout alignment rule separately.
                if (LetterViewDisplayPosition.TOP == displayPosition || LetterViewDisplayPosition.BOTTOM == displayPosition) {
                    layoutParams = mLayoutParamsUtils.getRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25);
                } else {
                    layoutParams = mLayoutParamsUtils.getRelativeLayoutParams(25, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                layoutParams.addRule(mListModelMessage.getAlignDisplayPosition());
                view.setLayoutParams(layoutParams);
                mContainerLayout.addView(view);
                String[] charArray = mListModelMessage.getCharArray();
                // The model's characters replace the bar's own only when the array is non-empty.
                if (EmptyUtils.isNotEmpty(charArray)) {
                    mNavigationView.setCharArray(charArray);
                }
                mNavigationView.setOnTouchNavigationChangedListener(this);
            }
        }
    }

    /**
     * 初始化事件
     */
    protected void initBaseEventMessage() {
        // After the base events, converts the model's item click event and fills its params from
        // the launching Intent; without such an event, clicks reach only the listener and the
        // extend.
        super.initBaseEventMessage();
        BaseEventMessage itemClickEvent = mListModelMessage.getItemClickEvent();
        if (itemClickEvent != null) {
            mItemClickEvent = mEventFactory.convertEventMessage(itemClickEvent);
            mItemClickEvent.initAllParams(mIntent);
        }
    }

    /**
     * Binds mAdapter to the view according to the view's type, then builds the IRequest by
     * reflection, which needs a public constructor taking (List, IAdapter, ListModelMsg).
     * setFirstPage uses mIRequest, so it must come after the reflection step. Errors are printed,
     * and the method still returns this.
     */
    public ListModelBaseView initConfig() {
        try {
            // ExpandableListView is itself a ListView, so it has to be tested before the plain
            // ListView branch; a GridView also takes its column count from the model.
            if (mPullableView instanceof GridView) {
                ((GridView) mPullableView).setAdapter((ListAdapter) mAdapter);
                ((GridView) mPullableView).setNumColumns(mListModelMessage.getNumColumns());
            } else if (mPullableView instanceof ExpandableListView) {
                ((ExpandableListView) mPullableView).setAdapter((BaseExpandableListAdapter) mAdapter);
            } else if (mPullableView instanceof ListView) {
                ((ListView) mPullableView).setAdapter((ListAdapter) mAdapter);
            }
            // 初始化请求接口方法
            mIRequest = (IRequest) mListModelMessage.getRequestClass().getConstructor(List.class, IAdapter.class, ListModelMsg.class).newInstance(mDatas, mAdapter, mListModelMessage);
            mIRequest.setListModelBaseView(this);
            mListModelMessage.getHeaderFooterType(mPullToRefLayout);

            setFirstPage();
            mPullToRefLayout.setOnRefreshListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Creates the adapter by reflection: the model's adapter class needs a no-argument constructor
     * and a public init method that returns the adapter. Expandable lists call init(Context, List,
     * String, Integer, Integer) with the child name and both layout ids. Other types call
     * init(Context, List) when the model has no layout id, or init(Context, List, Integer) when it
     * has one, and the result must be a CommonAdapter. mDatas is created fresh here.
     */
    private void initAdapter() throws Exception {
        mDatas = new ArrayList();
        Class adapterClass = mListModelMessage.getAdapterClass();
        if ("EXPANLISTVIEW".equals(mListModelMessage.getViewType())) {
            Method methodInit = adapterClass.getMethod("init", Context.class, List.class, String.class, Integer.class, Integer.class);
            mAdapter = (IAdapter) methodInit.invoke(adapterClass.newInstance(), getContext(), mDatas, mListModelMessage.getChildName(),mListModelMessage.getLayoutId(), mListModelMessage.getChildLayoutId());
            // A CommonExpandAdapter is given the expandable view that initPullToRefLayout already
            // created.
            if (mAdapter instanceof CommonExpandAdapter) {
                ((CommonExpandAdapter) mAdapter).setListView((ExpandableListView) mPullableView);
            }
        } else {
            if (mListModelMessage.getLayoutId() == null) {
                Method methodInit = adapterClass.getMethod("init", Context.class, List.class);
                mAdapter = (CommonAdapter) methodInit.invoke(adapterClass.newInstance(), getContext(), mDatas);
            } else {
                Method methodInit = adapterClass.getMethod("init", Context.class, List.class, Integer.class);
                mAdapter = (CommonAdapter) methodInit.invoke(adapterClass.newInstance(), getContext(), mDatas, mListModelMessage.getLayoutId());
            }
        }
        // Navigation adapters receive the model's first item id; onTouchNavigationChanged asks
        // them for section positions.
        if (mAdapter != null && (mAdapter instanceof INavigationAdapter)) {
            ((INavigationAdapter) mAdapter).setItemFirstId(mListModelMessage.getItemFirstId());
        }
    }

    /**
     * Reads the starting page from the request param named by the model's page name. A value of
     * "3" gives page 3, a missing request message gives 0, and a value that fails to parse falls
     * back to 0 in the catch. With no page name configured, the request keeps its own first page.
     */
    private void setFirstPage() {
        try {
            if (EmptyUtils.isNotEmpty(mListModelMessage.getPageName())) {
                int page = mBaseRequestMsg == null ? 0 : Integer.parseInt(String.valueOf(JSONUtils.getJSONValue(mBaseRequestMsg.getRequestParam(), mListModelMessage.getPageName())));
                mIRequest.setFirstPage(page);
            }
        } catch (Exception e) {
            mIRequest.setFirstPage(0);
        }
    }

    /**
     * Pull-down reloads from the first page unless the extend declines, in which case the refresh
     * indicator is closed at once with code 0.
     */
    @Override
    public void onDownPullRefresh() {
        if (mListModelExtend == null || mListModelExtend.onDownPullRefresh()) {
            exec(true);
        } else {
            mPullToRefLayout.refreshFinish(0, null);
        }
    }

    /**
     * Load-more fetches the next page unless the extend declines, in which case the footer is
     * closed with code 0.
     */
    @Override
    public void onLoadingMore() {
        if (mListModelExtend == null || mListModelExtend.onLoadingMore()) {
            exec(false);
        } else {
            mPullToRefLayout.loadmoreFinish(0, null);
        }
    }

    /**
     * The extend may block the request entirely; otherwise requestIn runs first. true starts over
     * with execFirst and false continues with execNext, and both use the shared mBaseRequestMsg.
     */
    public void exec(boolean isFirst) {
        if (mListModelExtend == null || mListModelExtend.exec(isFirst, mBaseRequestMsg)) {
            requestIn();
            if (isFirst) {
                //判断是否是本地请求
                if (("HideAll".equals(mListModelMessage.getHeaderFooterType()) || "HideHeader".equals(mListModelMessage.getHeaderFooterType()))) {
                    if (mBaseRequestMsg != null && mBaseRequestMsg instanceof SqliteRequestMsg) {
                        setFirstJoin(true);
                    }
                }
                mIRequest.execFirst(mBaseRequestMsg);
            } else {
                mIRequest.execNext(mBaseRequestMsg);
            }
        }
    }

    /**
     * Changes here take effect on the next exec, because the same message object is passed to
     * mIRequest; without a request message they are ignored.
     */
    public void putRequestParam(String key, Object value) {
        if (mBaseRequestMsg != null) {
            mBaseRequestMsg.putRequestParam(key, value);
        }
    }

    /**
     * Returns null when the model has no request message.
     */
    public <T> T getRequestParam(String key) {
        if (mBaseRequestMsg != null) {
            return mBaseRequestMsg.getRequestParam(key);
        }
        return null;
    }

    public void removeRequestParam(String param) {
        if (mBaseRequestMsg != null) {
            mBaseRequestMsg.removeRequestParam(param);
        }
    }

    /**
     * Empties the adapter through IAdapter.removeAll, and does nothing before initAdapter has run.
     */
    public void clearAdapter() {
        if (mAdapter != null) {
            mAdapter.removeAll();
        }
    }

    public void addAdapter(List datas) {
        if (mAdapter != null) {
            mAdapter.add(datas);
        }
    }

    /**
     * Host layout looked up in initView; initPullToRefLayout adds the refresh layout to it.
     */
    private LinearLayout mListModelLayout;

    public LinearLayout getListModelLayout() {
        return mListModelLayout;
    }


    /**
     * Returns the view inside the refresh layout, or null before initPullToRefLayout has built it;
     * the caller chooses T without any check.
     */
    public <T extends View> T getMainView() {
        if (mPullToRefLayout != null) {
            return mPullToRefLayout.getMainView();
        } else {
            return null;
        }
    }

    public ListModelMsg getListModelMessage() {
        return mListModelMessage;
    }

    public PullToRefreshLayout getPullToRefLayout() {
        return mPullToRefLayout;
    }

    public List getDatas() {
        return mDatas;
    }

    public IAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Any click routed here reloads from the first page.
     */
    @Override
    public void onClick(View v) {
        exec(true);
    }

    /**
     * Delegates to mIRequest, so it works only after initConfig has created it.
     */
    public void setIsClear(boolean is) {
        mIRequest.setIsClear(is);
    }

    /**
     * Inflated headers are appended at the end of mHeaderLayout, while addHeaderView(View) inserts
     * at the top. These live in a separate layout, not among ListView headers, so they don't shift
     * the positions used by getItemData.
     */
    public ListModelBaseView addHeaderView(int layoutId) {
        View view = LayoutUtils.inflate(getContext(), layoutId);
        mHeaderLayout.addView(view);
        return this;
    }


    public ListModelBaseView addHeaderView(View view) {
        mHeaderLayout.addView(view, 0);
        return this;
    }

    /**
     * Delegates to mIRequest, so it works only after initConfig has run.
     */
    public void setFirstJoin(boolean firstJoin) {
        mIRequest.setFirstJoin(firstJoin);
    }

    /**
     * On each item click this listener is called after the configured click event and before the
     * extend.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public IListModelExtend getListModelExtend() {
        return mListModelExtend;
    }

    /**
     * Maps an adapter position to a row. The extend may supply the item first; otherwise ListView
     * header views are subtracted, so with 2 headers position 5 gives mDatas index 3, and position
     * 1 gives -1 and therefore null. Grids count no headers, and an index past the end throws
     * inside the try, which also yields null.
     */
    public Object getItemData(int position) {
        try {
            //首先判断是否有拦截器，有拦截器则取拦截器里面的。
            if (mListModelExtend != null) {
                Object interceptItemData = mListModelExtend.interceptGetItemData(position);
                if (interceptItemData != null) {
                    return interceptItemData;
                }
            }
            int headerViewsCount = 0;
            if (mPullableView != null && mPullableView instanceof ListView) {
                headerViewsCount = ((ListView) mPullableView).getHeaderViewsCount();
            }
            int index = position - headerViewsCount;
            if (index >= 0) {
                return mDatas.get(index);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Jumps only when the main view is an AbsListView; other views ignore the call, and errors are
     * only logged.
     */
    public void setSelection(int position) {
        try {
            View mainView = mPullToRefLayout.getMainView();
            if (mainView != null && mainView instanceof AbsListView) {
                ((AbsListView) mainView).setSelection(position);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setSelection:报错啦:" + e.getMessage());
        }
    }

    /**
     * Same rules as setSelection, but the move is animated.
     */
    public void smoothScrollToPosition(int position) {
        try {
            View mainView = mPullToRefLayout.getMainView();
            if (mainView != null && mainView instanceof AbsListView) {
                ((AbsListView) mainView).smoothScrollToPosition(position);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "smoothScrollToPosition:报错啦:" + e.getMessage());
        }
    }

    /**
     * 隐藏头部和底部的加载选项
     *
     * @param responseCode
     * @param responseMsg
     */
    public void hideHeaderFooter(int responseCode, String responseMsg) {
        // Does nothing before the refresh layout exists. Load-more is ended only when
        // mIsHideFooter is set, while the refresh header is always ended with the same code and
        // message.
        if (mPullToRefLayout == null)
            return;
        if (mIsHideFooter) {
            mPullToRefLayout.loadmoreFinish(responseCode, responseMsg);
        }
        mPullToRefLayout.refreshFinish(responseCode, responseMsg);
    }

    /**
     * 展开所有的合并项
     */
    public void expandAllExpandable() {
        // Runs only when the model enables expansion and the main view is expandable; the
        // adapter's getCount serves as the group count, and each group from 0 upward is expanded.
        if (mListModelMessage.isExpan() && getMainView() instanceof ExpandableListView) {
            int groupCount = mAdapter.getCount();
            for (int i = 0; i < groupCount; i++) {
                ((ExpandableListView) getMainView()).expandGroup(i);
            }
        }
    }

    /**
     * Ignores header rows and positions with no item. Otherwise the configured event runs first
     * with the item as its params, then the listener, then the extend, so all three see the same
     * item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemData = getItemData(position);
        if (itemData == null)
            return;
        if (mItemClickEvent != null) {
            mItemClickEvent.initAllParams(itemData);
            mEventFactory.execEventMessage(view, mItemClickEvent, itemData);
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(parent, view, position, id, itemData);
        }
        if (mListModelExtend != null) {
            mListModelExtend.onItemClick(parent, view, position, id, itemData);
        }
    }

    /**
     * Positions with no item are reported as consumed. When both the listener and the extend
     * exist, the extend's answer replaces the listener's; with neither, the result is true.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemData = getItemData(position);
        if (itemData == null)
            return true;
        Boolean isComsume = null;
        if (mItemClickListener != null) {
            isComsume = mItemClickListener.onItemLongClick(parent, view, position, id, itemData);
        }
        if (mListModelExtend != null) {
            isComsume = mListModelExtend.onItemLongClick(parent, view, position, id, itemData);
        }
        return isComsume != null ? isComsume : true;
    }

    @Override
    public void onClick(View v, ReloadType reloadType) {
        super.onClick(v, reloadType);
        exec(true);
    }

    @Override
    public void onTouchNavigationChanged(String text) {
        try {
            if (mPullableView != null && mPullableView instanceof ListView && mAdapter instanceof INavigationAdapter) {
                ListView view = (ListView) mPullableView;
                int position = ((INavigationAdapter) mAdapter).getPositionForSection(text.charAt(0));
                if (position != -1) {
                    view.setSelection(position + view.getHeaderViewsCount());
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onTouchNavigationChanged:报错了:" + e.getMessage());
        }
    }

    @Override
    public boolean onLifecycle(Lifecycle lifecycle, Object... objects) {
        boolean parentLifecycleResult = super.onLifecycle(lifecycle, objects);
        boolean adapterLifecycleResult = true;
        if (mAdapter != null) {
            if (Lifecycle.onCreate == lifecycle) {
                mAdapter.onCreate((Bundle) objects[0]);
            } else if (Lifecycle.onStart == lifecycle) {
                adapterLifecycleResult = mAdapter.onStart();
            } else if (Lifecycle.onRestart == lifecycle) {
                adapterLifecycleResult = mAdapter.onRestart();
            } else if (Lifecycle.onResume == lifecycle) {
                adapterLifecycleResult = mAdapter.onResume();
            } else if (Lifecycle.onStop == lifecycle) {
                adapterLifecycleResult = mAdapter.onStop();
            } else if (Lifecycle.onPause == lifecycle) {
                adapterLifecycleResult = mAdapter.onPause();
            } else if (Lifecycle.onDestroy == lifecycle) {
                adapterLifecycleResult = mAdapter.onDestroy();
            } else if (Lifecycle.onBackPressed == lifecycle) {
                adapterLifecycleResult = mAdapter.onBackPressed();
            }else if(Lifecycle.onAttach == lifecycle){
                mAdapter.onAttach((Activity) objects[0]);
            }else if(Lifecycle.onActivityCreated == lifecycle){
                mAdapter.onActivityCreated((Bundle) objects[0]);
            }else if(Lifecycle.onDestroyView == lifecycle){
                adapterLifecycleResult = mAdapter.onDestroyView();
            }else if(Lifecycle.onDetach == lifecycle){
                adapterLifecycleResult = mAdapter.onDetach();
            }
        }
        return parentLifecycleResult && adapterLifecycleResult;
    }

    /**
     * Accepts every parameter set; subclasses may override it to check params.
     */
    protected boolean verify(JSONObject params) {
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                mAdapter.setScrollState(false);
                mAdapter.notifyDataSetChanged();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mAdapter.setScrollState(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                mAdapter.setScrollState(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
