/*
 * Builds a screen from a model description whose resource id arrives as an Intent extra or a
 * layout attribute, then runs its configured events through an EventFactory. The constructor calls
 * init, initListener, initResouceClass, initView() and initAttrs in that order, and initAttrs or
 * initView(JSONObject) ends in initData, which stores the Intent and hands the id to the
 * subclass's initModelMessage. Subclasses fill mBaseModelMsg (setBaseModelMsg also creates the
 * optional IBaseExtend) and call initPublic and initCommonView to add the bottom layout,
 * background, events, broadcasts, reload view and title bar. During an event the factory calls
 * back onBeforeExecute, which collects view values and verifies them, then onAfterExecute and
 * onEventSuccess or onEventError, which store results, send broadcasts and may finish the
 * Activity. Lifecycle, key, request-state and title-bar callbacks are forwarded to the extension
 * when one exists.
 */
package com.pelroria.commonlibrary.ui.view.engineview.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.commonlibrary.entity.engine.KeyEventConstant;
import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.entity.engine.ReloadType;
import com.pelroria.commonlibrary.entity.engine.event.BaseEventMessage;
import com.pelroria.commonlibrary.entity.engine.event.BroadCastMessage;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.commonlibrary.entity.engine.model.layout.ModelMessage;
import com.pelroria.commonlibrary.entity.engine.model.listmodel.ListModelMsg;
import com.pelroria.commonlibrary.entity.engine.model.multipage.MultiPageMessage;
import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.event.OnEventListener;
import com.pelroria.commonlibrary.ui.view.OverallInitView;
import com.pelroria.commonlibrary.ui.view.inter.engine.base.IBaseExtend;
import com.pelroria.commonlibrary.ui.view.inter.multipage.IMultiPageView;
import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.reload.OnReloadListener;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.OnTopBarListener;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.commonlibrary.util.BroadCastUtils;
import com.pelroria.commonlibrary.util.DialogUtil;
import com.pelroria.commonlibrary.util.ViewUtils;
import com.pelroria.commonlibrary.util.engine.EventFactory;
import com.pelroria.commonlibrary.util.engine.VerifyFactory;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.res.LayoutParamsUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class CommonModelView extends LinearLayout implements OnEventListener,
        OnTopBarListener, HandlerUtils.OnHandlerListener, OnReloadListener, BroadCastUtils.OnBroadcastReceiver, IMultiPageView {

    /**
     * Uses the runtime class, so log lines name the concrete subclass rather than this base class.
     */
    protected final String TAG = this.getClass().getName();
    /**
     * Set only by initData; initRequestMsg, initCommonView and the left/right event setup read it,
     * so they must run after initData.
     */
    protected Intent mIntent = null;
    protected Context mContext = null;
    protected ITitleBarView mTitleBarView;
    protected IReloadView mReloadView;
    protected ILoadDialog mLoadDialog;
    protected OverallInitView mOverallInitView;
    protected CommonConfig mCommonConfig;
    protected HandlerUtils mHandlerUtils;
    protected ViewUtils mViewUtils;
    protected LayoutParamsUtils mLayoutParamsUtils = null;
    /**
     * Not assigned in this class, but setReloadView calls addView on it, so a subclass must set it
     * before initCommonView runs whenever a reload view is created.
     */
    protected RelativeLayout mContainerLayout;
    /**
     * Filled by initRequestMsg from the model after the model has read its parameters from
     * mIntent.
     */
    protected RequestMsg mRequestMsg = null;
    /** 当前关联的模型实例 */
    protected BaseModelMsg mBaseModelMsg;
    /** 扩展实例 */
    protected IBaseExtend mBaseExtend;
    /** 校验处理实例 */
    protected VerifyFactory mVerifyFactory;
    /** 广播处理实例 */
    protected BroadCastUtils mBroadCastUtils;
    /** 事件处理实例 */
    protected EventFactory mEventFactory;
    /** 当前展示的文件名称 */
    protected int mFileName;
    /** 左边点击事件 */
    protected EventMessage mLeftClickEvent;
    /**	右边点击事件*/
    protected EventMessage mRightClickEvent;
    /** 左右点击事件的标识 */
    public static final String LEFT_CLICK_EVENT = "LEFT_CLICK_EVENT";
    /**
     * Both tags are stamped onto the converted title-bar events in initBaseEventMessage, so
     * listeners can tell the left event from the right one.
     */
    public static final String RIGHT_CLICK_EVENT = "RIGHT_CLICK_EVENT";

    /**
     * Key under which sendViewValue(String, Object) stores the view tag; onHandleMessage reads it
     * back with the same key.
     */
    protected final String VIEWTAG = "VIEWTAG";
    /**
     * Key for the value paired with VIEWTAG in the single-value map sent through the handler.
     */
    protected final String VIEWVALUE = "VIEWVALUE";
    /**
     * Message.what for a single tag/value pair; onHandleMessage branches on this against
     * INJECTVIEWDATAS.
     */
    protected final int INJECTVIEWDATA = 0;
    /**
     * Message.what for a whole map of tag to value, applied entry by entry in onHandleMessage.
     */
    protected final int INJECTVIEWDATAS = 1;
    /**
     * Field initializers run after super(...) returns, so getContext() is already set when this
     * string is looked up.
     */
    protected final String NOTMODELFILE = getContext().getString(R.string.not_model_file);
    /**
     * Filled on the first getAllViewTags call and then kept, so views added afterwards are not in
     * the list.
     */
    private List<Object> mAllViewTags = null;
    /**
     * Cache for getView(int); a failed lookup stores null, and because a null entry reads back as
     * a miss, the next call searches again.
     */
    private SparseArray<View> mViews = null;
    /**
     * Cache for getView(Object); as with mViews, a stored null is treated as a miss, so a missing
     * tag is looked up again on every call.
     */
    private Map<Object, View> mTagViews = null;
    /**
     * Request results keyed by BaseRequestMsg.getKey(), written in onEventSuccess and read through
     * getRequestResult; created lazily.
     */
    private Map<String, Object> mRequestResult = null;

    /**
     * Boolean Intent extra that defaults to true; initTitleBarView shows the title bar only when
     * both it and the model flag are true.
     */
    public static final String ISSHOWMODELTITLEBAR = "ISSHOWMODELTITLEBAR";

    /**
     * Intent extra holding the model resource id; getFileName(Intent) reads it with -1 as the
     * value when it is absent.
     */
    public static final String FILENAMEMODE = "FILENAMEMODEL";
    /**
     * Intent extra whose non-empty value replaces the model's own title in initCommonView.
     */
    public static final String TITLENAMEMODEL = "TITLENAMEMODEL";

    public CommonModelView(Context context) {
        this(context, null);
    }

    public CommonModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run first because initListener and initAttrs use the factories it creates, and
     * initAttrs runs last because it may reach the abstract initModelMessage. Overrides called
     * from here run before the subclass's own field initializers have executed.
     */
    public CommonModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initListener();
        initResouceClass();
        initView();
        initAttrs(attrs);
    }

    /**
     * Children stack vertically, which is why the title bar inserted at index 0 sits on top and
     * the bottom layout appended last sits at the bottom.
     */
    protected void init(){
        this.setOrientation(VERTICAL);
        mContext = this.getContext();
        mViewUtils = ViewUtils.newInstance();
        mCommonConfig = CommonConfig.getInstance();
        mHandlerUtils = HandlerUtils.getInstance();
        mVerifyFactory = VerifyFactory.newInstance(mContext);
        mBroadCastUtils = BroadCastUtils.getInstance(mContext);
        mEventFactory = EventFactory.newInstance(this, mContext);
        mOverallInitView = OverallInitView.newInstance(mContext);
    }

    /**
     * Routes event callbacks, handler messages and broadcast receipts back to this view; the
     * handler and broadcast helpers come from getInstance, so the listener lands on whatever
     * instance those return.
     */
    protected void initListener() {
        mEventFactory.setOnEventListener(this);
        mHandlerUtils.setOnHandlerListener(this);
        mBroadCastUtils.setOnBroadcastReceiver(this);
    }

    protected void initResouceClass() {
        mLayoutParamsUtils = LayoutParamsUtils.newInstance(mContext);
    }

    /**
     * Reads the model_file attribute, with -1 meaning it is absent; when it is set, an Intent
     * carrying only that id under FILENAMEMODE is built and loaded as if it had been passed in.
     */
    protected void initAttrs(AttributeSet attrs) {
        //1、获得TypedArray
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.model);
        int fileName = ta.getResourceId(R.styleable.model_file, -1);
        ta.recycle();
        if (fileName != -1) {
            Intent tempIntent = new Intent();
            tempIntent.putExtra(FILENAMEMODE, fileName);
            initData(tempIntent);
        }
    }

    /**
     * Copies every JSON entry into a fresh Intent's extras through ActivityUtils.putExtra, then
     * loads it. An exception during copying or inside initData is logged and stops the load, so
     * the view may stay without a model.
     */
    @Override
    public void initView(JSONObject paramsJSON) {
        try {
            Intent tempIntent = new Intent();
            if(EmptyUtils.isNotEmpty(paramsJSON)){
                Set<String> keySet = paramsJSON.keySet();
                for(String key : keySet){
                    ActivityUtils.putExtra(Intent.class, tempIntent, key, paramsJSON.get(key));
                }
            }
            initData(tempIntent);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * The Intent goes to the EventFactory before the model loads, so events built during
     * initModelMessage can read it; a missing id extra reaches initModelMessage as -1.
     */
    public void initData(Intent intent) {
        mIntent = intent;
        if (mEventFactory != null) {
            mEventFactory.setIntent(intent);
        }
        initModelMessage(getFileName(intent));
    }

    /**
     * 需要子类需要调用
     */
    protected void initPublic(){
        // Order matters: the bottom layout is appended after the children that already exist, and
        // the events are loaded before the broadcast receivers so that the left and right click
        // events exist by the time broadcasts can arrive.
        initBottomLayout();
        setBackground();
        loadEventMessage();
        registerBroadCast();
    }

    /**
     * Needs mBaseModelMsg set and mIntent loaded; the model first takes its parameters from the
     * Intent, and only then is its request message read.
     */
    protected void initRequestMsg(){
        mBaseModelMsg.initAllParams(mIntent);
        mRequestMsg = mBaseModelMsg.getRequestMsg();
    }

    protected void initView() {
    }

    /**
     * Each title-bar event description is converted into an EventMessage, tagged LEFT_CLICK_EVENT
     * or RIGHT_CLICK_EVENT, and given its parameters from mIntent; a side with no description
     * leaves its field unchanged.
     */
    protected void initBaseEventMessage(){
        BaseEventMessage baseEventMessage = mBaseModelMsg.getLeftClickEvent();
        if(baseEventMessage != null){
            mLeftClickEvent = mEventFactory.convertEventMessage(baseEventMessage);
            mLeftClickEvent.setClickTag(LEFT_CLICK_EVENT);
            mLeftClickEvent.initAllParams(mIntent);
        }
        baseEventMessage = mBaseModelMsg.getRightClickEvent();
        if(baseEventMessage != null){
            mRightClickEvent = mEventFactory.convertEventMessage(baseEventMessage);
            mRightClickEvent.setClickTag(RIGHT_CLICK_EVENT);
            mRightClickEvent.initAllParams(mIntent);
        }
    }

    /**
     * Registers every model event with the factory together with the Intent, then prepares the two
     * title-bar events; nothing happens before a model is set.
     */
    protected void loadEventMessage() {
        if (mBaseModelMsg == null) {
            return;
        }
        mEventFactory.loadEventMessage(mBaseModelMsg.getEventMeessages(), mIntent);
        initBaseEventMessage();
    }

    /**
     * Registers the model's broadcast actions; an empty or null array registers nothing, and
     * onLifecycle(onDestroy) releases the receivers through unregisterBroadCast.
     */
    protected void registerBroadCast() {
        if (mBaseModelMsg == null || mBroadCastUtils == null) {
            return;
        }
        String[] broadCastActions = mBaseModelMsg.getBroadCastActions();
        if (EmptyUtils.isNotEmpty(broadCastActions)) {
            mBroadCastUtils.register(broadCastActions);
        }
    }

    protected void unregisterBroadCast() {
        if (mBaseModelMsg == null || mBroadCastUtils == null) {
            return;
        }
        mBroadCastUtils.unregisterReceiver();
    }

    /**
     * Picks the first one present: a drawable id, then a color resource id, then a color string
     * such as "#FF0000" parsed by Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot parse.
     */
    protected void setBackground() {
        if (mBaseModelMsg == null) {
            return;
        }
        Integer backgroundId = mBaseModelMsg.getBackgroundId();
        if (backgroundId != null) {
            this.setBackgroundResource(backgroundId);
        } else {
            if (null != mBaseModelMsg.getBackgroundColorId()) {
                this.setBackgroundColor(getResources().getColor(mBaseModelMsg.getBackgroundColorId()));
            } else if (null != mBaseModelMsg.getBackgroundColorName()) {
                this.setBackgroundColor(Color.parseColor(mBaseModelMsg.getBackgroundColorName()));
            }
        }
    }

    /**
     * The title comes from the TITLENAMEMODEL extra when it is non-empty, otherwise from the
     * model. The model's runtime type selects matching reload view, load dialog and title bar
     * factories; for any other type those fields keep their earlier values, and initTitleBarView
     * dereferences mTitleBarView.
     */
    protected void initCommonView() {
        String modelTitle;
        if (EmptyUtils.isEmpty(mIntent.getStringExtra(TITLENAMEMODEL))) {
            modelTitle = mBaseModelMsg.getModelTitle();
        } else {
            modelTitle = mIntent.getStringExtra(TITLENAMEMODEL);
        }

        if (mBaseModelMsg instanceof ListModelMsg) {
            mReloadView = mOverallInitView.initListReloadView();
            mLoadDialog = mOverallInitView.initListModelLoadDialog();
            mTitleBarView = mOverallInitView.initListTitleBarView(modelTitle,
                    mBaseModelMsg.getRightText(), mBaseModelMsg.getLeftText());
        } else if (mBaseModelMsg instanceof ModelMessage) {
            mReloadView = mOverallInitView.initModelReloadView();
            mLoadDialog = mOverallInitView.initModelLoadDialog();
            mTitleBarView = mOverallInitView.initModelTitleBarView(modelTitle,
                    mBaseModelMsg.getRightText(), mBaseModelMsg.getLeftText());
        } else if (mBaseModelMsg instanceof MultiPageMessage) {
            mReloadView = mOverallInitView.initMultiPageReloadView();
            mLoadDialog = mOverallInitView.initMultiPageLoadDialog();
            mTitleBarView = mOverallInitView.initMultiPageTitleBarView(modelTitle,
                    mBaseModelMsg.getRightText(), mBaseModelMsg.getLeftText());
        } else if (mBaseModelMsg instanceof TableModelMessage) {
            mReloadView = mOverallInitView.initTableModelReloadView();
            mLoadDialog = mOverallInitView.initTableModelLoadDialog();
            mTitleBarView = mOverallInitView.initTableModelTitleBarView(modelTitle,
                    mBaseModelMsg.getRightText(), mBaseModelMsg.getLeftText());
        }

        // The reload view goes into the container before the title bar is inserted at index 0 of
        // this layout.
        initReloadView();
        initTitleBarView();
    }

    /**
     * Index 0 places the title bar above every existing child; only implementations that are Views
     * are added, but the configuration below is applied either way.
     */
    protected void initTitleBarView() {
        if (mTitleBarView != null) {
            if (mTitleBarView instanceof View) {
                CommonModelView.this.addView((View) mTitleBarView, 0);
            }
        }
        // Alpha and each icon, color and background are applied only when the model supplies them,
        // so the title bar defaults stay otherwise.
        if (mBaseModelMsg.getAlpha() != null) {
            mTitleBarView.setAlpha(mBaseModelMsg.getAlpha());
        }
        mTitleBarView.setOnTopbarListener(this);
        Integer leftIcon = mBaseModelMsg.getLeftIcon();
        if (EmptyUtils.isNotEmpty(leftIcon)) {
            mTitleBarView.setLeftIcon(leftIcon);
        }
        Integer rightIcon = mBaseModelMsg.getRightIcon();
        if (EmptyUtils.isNotEmpty(rightIcon)) {
            mTitleBarView.setRightIcon(rightIcon);
        }
        Integer titleBarColorId = mBaseModelMsg.getTitleBarColorId();
        if (EmptyUtils.isNotEmpty(titleBarColorId)) {
            mTitleBarView.setTitleBarColor(titleBarColorId);
        }
        Integer titleBarTextColorId = mBaseModelMsg.getTitleBarTextColorId();
        if (EmptyUtils.isNotEmpty(titleBarTextColorId)) {
            mTitleBarView.setTitleBarTextColor(titleBarTextColorId);
        }
        Integer leftBgDrawableId = mBaseModelMsg.getLeftBgDrawableId();
        if (EmptyUtils.isNotEmpty(leftBgDrawableId)) {
            mTitleBarView.setLeftBgResource(leftBgDrawableId);
        }
        Integer rightBgDrawableId = mBaseModelMsg.getRightBgDrawableId();
        if (EmptyUtils.isNotEmpty(rightBgDrawableId)) {
            mTitleBarView.setRightBgResource(rightBgDrawableId);
        }
        // Both flags must be true; for example, an extra of false hides the bar even when the
        // model's isShowTitleBar returns true.
        boolean isShowTitleBar = mIntent.getBooleanExtra(ISSHOWMODELTITLEBAR, true) && mBaseModelMsg.isShowTitleBar();
        mTitleBarView.setVisibility(isShowTitleBar ? VISIBLE : GONE);
        //设置左中右布局的显示
        setViewVisibility(mBaseModelMsg.isShowLeftLayout(), mTitleBarView.getLeftLayout());
        setViewVisibility(mBaseModelMsg.isShowCenterLayout(), mTitleBarView.getCenterLayout());
        setViewVisibility(mBaseModelMsg.isShowRightLayout(), mTitleBarView.getRightLayout());
    }

    protected void initReloadView() {
        setReloadView(mContainerLayout);
    }

    /**
     * Hook for subclasses; this class never calls it.
     */
    protected abstract void initExtend();

    /**
     * Instantiates the model's extend class by reflection, which needs an accessible no-argument
     * constructor, and hands it the model and this view. Any failure is printed and leaves
     * mBaseExtend as it was, and a model with no extend class also leaves the previous instance in
     * place.
     */
    protected void loadExtend() {
        try {
            Class<? extends Object> extendClass = mBaseModelMsg.getExtendClass();
            if(EmptyUtils.isNotEmpty(extendClass)){
                mBaseExtend = (IBaseExtend) extendClass.newInstance();
                mBaseExtend.initModelMessage(mBaseModelMsg, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The inflated layout is appended after all current children; a failed inflate is silently
     * ignored and no bottom layout appears.
     */
    protected void initBottomLayout() {
        try {
            Integer bottomLayoutId = mBaseModelMsg.getBottomLayoutId();
            if (EmptyUtils.isNotEmpty(bottomLayoutId)) {
                View inflate = LayoutUtils.inflate(mContext, bottomLayoutId);
                addView(inflate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null view is ignored and an exception from setVisibility is swallowed; false maps to GONE,
     * so the hidden view takes no space.
     */
    protected void setViewVisibility(boolean flag, View view) {
        if (view != null) {
            int visible = flag ? VISIBLE : GONE;
            try {
                view.setVisibility(visible);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Looks in the id cache first and falls back to findViewById, caching the result; the
     * unchecked cast means a wrong T fails only where the caller assigns the result.
     */
    public <T extends View> T getView(int id) {
        T view = null;
        if (mViews == null) {
            mViews = new SparseArray<View>();
        }
        View sparseArrayView = mViews.get(id);
        if (sparseArrayView == null) {
            View findViewById = findViewById(id);
            mViews.put(id, findViewById);
            view = (T) findViewById;
        } else {
            view = (T) sparseArrayView;
        }
        return view;
    }

    /**
     * Same caching as getView(int), keyed by the tag object and using findViewWithTag, so tags
     * must compare equal through equals and hashCode to hit the cache.
     */
    public <T extends View> T getView(Object tag) {
        T view = null;
        if (mTagViews == null) {
            mTagViews = new HashMap<Object, View>();
        }
        View tagViewArrayView = mTagViews.get(tag);
        if (tagViewArrayView == null) {
            View findViewById = findViewWithTag(tag);
            mTagViews.put(tag, findViewById);
            view = (T) findViewById;
        } else {
            view = (T) tagViewArrayView;
        }
        return view;
    }

    /**
     * Receives the id taken from the FILENAMEMODE extra, or -1 when no id was given.
     */
    public abstract <T extends BaseModelMsg> T initModelMessage(int fileName);

    /**
     * The reload view is sized to its content, centered in the given container and wired to this
     * view's onClick; its visibility follows the model's isShowReloadView flag.
     */
    protected void setReloadView(RelativeLayout container) {
        if (mReloadView != null) {
            if (mReloadView instanceof View) {
                View reloadView = (View) mReloadView;
                // The reload view is sized to its content and centered in the container.
                RelativeLayout.LayoutParams layoutParams = mLayoutParamsUtils.getRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                reloadView.setLayoutParams(layoutParams);
                container.addView(reloadView);
                if(mBaseModelMsg.isShowReloadView()){
                    mReloadView.setVisibility(View.VISIBLE);
                } else {
                    mReloadView.setVisibility(View.GONE);
                }
                mReloadView.setOnReloadListener(this);
            }
        }
    }

    /**
     * Setting the model always triggers loadExtend, so the extension is rebuilt, or kept, each
     * time a model is assigned.
     */
    public void setBaseModelMsg(BaseModelMsg baseModelMsg) {
        mBaseModelMsg = baseModelMsg;
        loadExtend();
    }

    public int getFileName() {
        return mFileName;
    }

    /**
     * Also stores the id in mFileName, so getFileName() afterwards returns the same value.
     */
    public int getFileName(Intent intent) {
        mFileName = intent.getIntExtra(FILENAMEMODE, -1);
        return mFileName;
    }

    /**
     * Each model parameter name is treated as a view tag and read through ViewUtils, and null
     * values are left out; for example, names ["name","age"] with an empty age view yield only
     * {"name": ...}.
     */
    public JSONObject getValue() {
        JSONObject jsonObject = new JSONObject();
        List<String> paramNames = mBaseModelMsg.getParamNames();
        if (EmptyUtils.isNotEmpty(paramNames)) {
            for (String tag : paramNames) {
                Object viewVal = mViewUtils.getViewVal(this, tag);
                if (viewVal != null){
                    jsonObject.put(tag, viewVal);
                }
            }
        }
        return jsonObject;
    }

    /**
     * A null key is ignored; the map is created on first use, and a repeated key overwrites the
     * earlier value.
     */
    public void putRequestResult(String key, Object value) {
        if (key == null) {
            return;
        }
        if (EmptyUtils.isEmpty(mRequestResult)) {
            mRequestResult = new HashMap<String, Object>();
        }
        mRequestResult.put(key, value);
    }

    /**
     * Returns null for an unknown key; the unchecked cast fails only at the caller's assignment if
     * the stored type differs.
     */
    public <T> T getRequestResult(String key) {
        if (EmptyUtils.isEmpty(mRequestResult)) {
            mRequestResult = new HashMap<String, Object>();
        }
        return (T) mRequestResult.get(key);
    }

    protected void showToast(String text){
        ToastUtils.showShortToastSafe(mContext, text);
    }

    /**
     * Posts through the handler instead of touching the view directly, so the update happens in
     * onHandleMessage under INJECTVIEWDATA.
     */
    public void sendViewValue(String viewTag, Object value) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(VIEWTAG, viewTag);
        map.put(VIEWVALUE, value);
        mHandlerUtils.putWhat(INJECTVIEWDATA).put(map).send();
    }

    /**
     * Keys are view tags and values are what to set; onHandleMessage applies each pair under
     * INJECTVIEWDATAS.
     */
    public void sendViewValue(Map<Object, Object> map) {
        mHandlerUtils.putWhat(INJECTVIEWDATAS).put(map).send();
    }

    /**
     * Synchronized so that concurrent first calls compute the tag list only once.
     */
    public synchronized List<Object> getAllViewTags() {
        if (mAllViewTags == null) {
            mAllViewTags = ViewUtils.getViewTags(this);
        }
        return mAllViewTags;
    }

    /**
     * onDestroy unregisters receivers before any extension forwarding. onCreate, onAttach and
     * onActivityCreated expect args[0] to be a Bundle or an Activity and fall through to true;
     * onBackPressed is answered even without an extension, and every other case returns true.
     */
    public boolean onLifecycle(Lifecycle lifecycle, Object... args){
        if(Lifecycle.onDestroy == lifecycle){
            // Receivers registered by registerBroadCast are released here, with or without an
            // extension.
            unregisterBroadCast();
        }
        if(mBaseExtend != null){
            if(Lifecycle.onCreate == lifecycle){
                mBaseExtend.onCreate((Bundle) args[0]);
            } else if(Lifecycle.onStart == lifecycle){
                return mBaseExtend.onStart();
            } else if(Lifecycle.onRestart == lifecycle){
                return mBaseExtend.onRestart();
            } else if(Lifecycle.onResume == lifecycle){
               return mBaseExtend.onResume();
            } else if(Lifecycle.onStop == lifecycle){
               return mBaseExtend.onStop();
            } else if(Lifecycle.onPause == lifecycle){
                return mBaseExtend.onPause();
            } else if(Lifecycle.onDestroy == lifecycle){
                return mBaseExtend.onDestroy();
            } else if(Lifecycle.onAttach == lifecycle){
                mBaseExtend.onAttach((Activity) args[0]);
            } else if(Lifecycle.onActivityCreated == lifecycle){
                mBaseExtend.onActivityCreated((Bundle) args[0]);
            } else if(Lifecycle.onDestroyView == lifecycle){
                return mBaseExtend.onDestroyView();
            } else if(Lifecycle.onDetach == lifecycle){
                return mBaseExtend.onDetach();
            }
        }
        if(Lifecycle.onBackPressed == lifecycle){
            return onBackPressed();
        }
        return true;
    }

    /**
     * With no extension, back presses return true.
     */
    protected boolean onBackPressed(){
        return mBaseExtend != null ? mBaseExtend.onBackPressed() : true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mBaseExtend != null){
            mBaseExtend.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns null when there is no extension, so callers can tell that no one handled the event
     * apart from a false answer.
     */
    public Boolean onActivityTouchEvent(MotionEvent event) {
        if (mBaseExtend != null) {
            return mBaseExtend.onTouchEvent(event);
        }
        return null;
    }

    /**
     * args follow the Activity key methods: key code then KeyEvent, or key code, repeat count and
     * KeyEvent for onKeyMultiple. Returns null when there is no extension or the constant matches
     * no branch.
     */
    public Boolean onKey(KeyEventConstant keyEventConstant, Object... args) {
        if(mBaseExtend != null){
           if(KeyEventConstant.onKeyDown == keyEventConstant){
               return mBaseExtend.onKeyDown((Integer) args[0], (KeyEvent)args[1]);
           } else if(KeyEventConstant.onKeyUp == keyEventConstant){
               return mBaseExtend.onKeyUp((Integer) args[0], (KeyEvent)args[1]);
           } else if(KeyEventConstant.onKeyLongPress == keyEventConstant){
               return mBaseExtend.onKeyLongPress((Integer) args[0], (KeyEvent)args[1]);
           } else if(KeyEventConstant.onKeyMultiple == keyEventConstant){
               return mBaseExtend.onKeyMultiple((Integer) args[0], (Integer) args[1], (KeyEvent)args[2]);
           } else if(KeyEventConstant.onKeyShortcut == keyEventConstant){
               return mBaseExtend.onKeyShortcut((Integer) args[0], (KeyEvent)args[1]);
           }
        }
        return null;
    }

    public void onProvideKeyboardShortcuts(
            List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if(mBaseExtend != null){
            mBaseExtend.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(mBaseExtend != null){
            mBaseExtend.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(mBaseExtend != null){
            mBaseExtend.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The reload view shows loading only when the model enables it, while the extension is always
     * told, both with the model's loading message.
     */
    public void requestIn() {
        if (mReloadView != null && mBaseModelMsg.isShowReloadView()) {
            mReloadView.requestIn(mBaseModelMsg.getLoadingMessage());
        }
        if(mBaseExtend != null){
            mBaseExtend.requestIn(mBaseModelMsg.getLoadingMessage());
        }
    }

    /**
     * A non-empty model failure message replaces the given text; the text actually used is
     * returned, so the caller can show the same message.
     */
    public String requestFault(Object data, String text) {
        if (EmptyUtils.isNotEmpty(mBaseModelMsg.getLoadFailedMessage())) {
            text = mBaseModelMsg.getLoadFailedMessage();
        }
        if (mReloadView != null && mBaseModelMsg.isShowReloadView()) {
            mReloadView.requestFault(data, text);
        }
        if(mBaseExtend != null){
            mBaseExtend.requestFault(data, text);
        }
        return text;
    }

    /**
     * Same gating as requestIn: the reload view only when the model shows it, and the extension in
     * every case.
     */
    public void requestSucceed(Object data) {
        if (mReloadView != null && mBaseModelMsg.isShowReloadView()) {
            mReloadView.requestSucceed(data);
        }
        if(mBaseExtend != null){
            mBaseExtend.requestSucceed(data);
        }
    }

    public void notData(String text) {
        if (mReloadView != null && mBaseModelMsg.isShowReloadView()) {
            mReloadView.notData(text);
        }
        if(mBaseExtend != null){
            mBaseExtend.notData(text);
        }
    }

    public void networkClose(String text) {
        if (mReloadView != null && mBaseModelMsg.isShowReloadView()) {
            mReloadView.networkClose(text);
        }
        if(mBaseExtend != null){
            mBaseExtend.networkClose(text);
        }
    }

    public void networkWeak(String text) {
        if (mReloadView != null && mBaseModelMsg.isShowReloadView()) {
            mReloadView.networkWeak(text);
        }
        if(mBaseExtend != null){
            mBaseExtend.networkWeak(text);
        }
    }

    public IReloadView getReloadView() {
        return mReloadView;
    }

    public ILoadDialog getLoadDialog() {
        return mLoadDialog;
    }

    /**
     * DialogUtil returns the dialog to use, possibly a new one, and it replaces mLoadDialog so
     * that later dismissDialog calls close it.
     */
    public ILoadDialog showLoadDialog(String text) {
        mLoadDialog = DialogUtil.showLoadDialog(mLoadDialog, text, mContext);
        return mLoadDialog;
    }

    public void dismissDialog() {
        DialogUtil.dismissDialog(mLoadDialog);
    }

    public Intent getIntent() {
        return mIntent;
    }

    public <T extends IBaseExtend> T getBaseExtend() {
        return (T) mBaseExtend;
    }

    public ITitleBarView getTitleBarView() {
        return mTitleBarView;
    }

    public RelativeLayout getContainerLayout() {
        return mContainerLayout;
    }

    public EventFactory getEventFactory() {
        return mEventFactory;
    }

    public VerifyFactory getVerifyFactory() {
        return mVerifyFactory;
    }

    public BroadCastUtils getBroadCastUtils() {
        return mBroadCastUtils;
    }

    public EventMessage getLeftClickEvent() {
        return mLeftClickEvent;
    }

    public EventMessage getRightClickEvent() {
        return mRightClickEvent;
    }

    /**
     * A null message is ignored; params are created on first use, and this view is returned so
     * that calls can be chained.
     */
    public CommonModelView putBroadCastParams (BroadCastMessage broadCastMsg, String key, Object value){
        if(broadCastMsg != null){
            JSONObject params = broadCastMsg.getParams();
            if (params == null) {
                params = new JSONObject();
                broadCastMsg.setParams(params);
            }
            params.put(key, value);
        }
        return this;
    }

    /**
     * Each broadcast gets its parameters from data before the extension may veto it. A false
     * answer stops the loop, so with three messages and a veto on the second, only the first is
     * sent.
     */
    public void sendBroadCastMessages(EventMessage eventMessage, Object data) {
        List<BroadCastMessage> broadCastMsgs = eventMessage.getBroadCastMsgs();
        if(EmptyUtils.isNotEmpty(broadCastMsgs)){
            for(BroadCastMessage broadCastMsg : broadCastMsgs){
                broadCastMsg.initParam(data);
                if (mBaseExtend != null && !mBaseExtend.onBeforeSendBroadCast(eventMessage, broadCastMsg, data)) {
                    return;
                }
                broadCastMsg.sendBroadCast(mContext);
            }
        }
    }

    /**
     * Only ends an Activity context; any other context makes this a no-op.
     */
    protected void finish(){
        if(mContext != null && mContext instanceof Activity){
            Activity activity = (Activity) mContext;
            activity.finish();
        }
    }

    /**
     * Runs three checks in order, stopping at the first failure: the extension's pre-check, the
     * VerifyFactory rules, and the subclass's verify. The extension's onAfterVerify is told the
     * final result whether it passed or not.
     */
    private boolean verify (View view, EventMessage eventMessage, JSONObject paramsJSON) {
        boolean isContinue = mBaseExtend != null ? mBaseExtend.onBeforeVerify(view, eventMessage, paramsJSON) : true;
        if (isContinue) {
            isContinue = mVerifyFactory.verify(eventMessage.getVerifyMsgs(), paramsJSON);
            if (isContinue) {
                isContinue = verify (paramsJSON);
            }
        }
        if (mBaseExtend != null) {
            mBaseExtend.onAfterVerify(view, eventMessage, paramsJSON, isContinue);
        }
        return isContinue;
    }

    /**
     * Last check in the chain; it runs only after the extension and the VerifyFactory rules have
     * passed.
     */
    protected abstract boolean verify(JSONObject paramsJSON);

    /**
     * 子类需要 初始化 EventFactory中 参数 调用执行任务方法
     */
    @Override
    public boolean onBeforeExecute(View view, EventMessage eventMessage, Object... params) {
        //设置 加载框
        showLoadDialog(eventMessage.getLoadText());
        // Relies on showLoadDialog having left a dialog in mLoadDialog, and sets its cancel
        // behaviour from the event.
        mLoadDialog.setCancelable(eventMessage.isCancelable());
        mLoadDialog.setCanceledOnTouchOutside(eventMessage.isCanceledTouch());
        // A snapshot of the view values, used both for verification and as the event's parameters.
        JSONObject paramsJSON = getValue();

        boolean isContinue = true;
        if (eventMessage.isVerify()) {
            isContinue = verify (view, eventMessage, paramsJSON);
        }
        if (mBaseExtend != null) {
            // The extension can only turn a true result into false; after a failed check it is
            // still notified, but its answer is ignored.
            if (isContinue) {
                isContinue = mBaseExtend.onBeforeEvent(view, eventMessage, paramsJSON, isContinue, params);
            } else {
                mBaseExtend.onBeforeEvent(view, eventMessage, paramsJSON, isContinue, params);
            }
        }
        // When the event goes ahead, the collected values become its parameters; otherwise the
        // dialog is closed here, since no request will arrive to close it.
        if (isContinue) {
            eventMessage.initAllParams(paramsJSON);
        } else {
            dismissDialog();
        }
        return isContinue;
    }

    /**
     * The extension is notified first. An event without a request is finished here: the dialog
     * closes, broadcasts go out with null data, and the Activity may finish.
     */
    @Override
    public void onAfterExecute(View view, EventMessage eventMessage, Object... params) {
        if (mBaseExtend != null) {
            mBaseExtend.onAfterEvent(view, eventMessage, params);
        }
        //没有请求时，直接完成事件
        if (eventMessage.getRequestMsg() == null) {
            //默认进行隐藏加载框
            dismissDialog();
            //发送广播
            sendBroadCastMessages(eventMessage, null);
            if (eventMessage.getIsFinish()) {
                finish();
            }
        }
    }

    /**
     * The result is stored under the request key before the extension sees it. A veto from
     * onBeforeEventSuccess skips broadcasts, the after-hook and finishing, but still closes the
     * dialog.
     */
    @Override
    public void onEventSuccess(BaseRequestMsg baseRequestMsg, String eventTag, int statusCode, String message,
                               Object result, EventMessage eventMessage) {
        if (baseRequestMsg != null) {
            putRequestResult(baseRequestMsg.getKey(), result);
        }
        if (mBaseExtend != null) {
            if (!mBaseExtend.onBeforeEventSuccess(baseRequestMsg, eventTag, statusCode, message, result, eventMessage)) {
                dismissDialog();
                return;
            }
        }
        sendBroadCastMessages(eventMessage, result);
        if (mBaseExtend != null) {
            mBaseExtend.onAfterEventSuccess(baseRequestMsg, eventTag, statusCode, message, result, eventMessage);
        }
        // Finishing happens before the dialog is dismissed, so dismissDialog still runs after
        // finish is called.
        if (eventMessage.getIsFinish()) {
            finish();
        }
        dismissDialog();
    }

    /**
     * The message is shown to the user first, then the extension is told, then the dialog closes.
     */
    @Override
    public void onEventError(BaseRequestMsg baseRequestMsg, String eventTag, int statusCode, Object errorMsg,
                             final String message, EventMessage eventMessage) {
        showToast(message);
        if (mBaseExtend != null) {
            mBaseExtend.onEventError(baseRequestMsg, eventTag,statusCode, errorMsg, message, eventMessage);
        }
        dismissDialog();
    }

    @Override
    public void inEventProgress(BaseRequestMsg baseRequestMsg, float progress, long networkSpeed, int eventType, String message, EventMessage eventMessage) {
        if (mBaseExtend != null) {
            mBaseExtend.inEventProgress(baseRequestMsg, progress, networkSpeed, eventType, message, eventMessage);
        }
    }

    /**
     * 左边Layout点击事件
     */
    @Override
    public boolean onLeftLayoutClick(View v) {
        // Runs the configured left event if there is one, then returns the extension's answer, or
        // true when there is no extension.
        if(mLeftClickEvent != null){
            mEventFactory.execEventMessage(v, mLeftClickEvent);
        }
        return  mBaseExtend != null ? mBaseExtend.onLeftLayoutClick(v) : true;
    }

    /**
     * 中间Layout点击事件
     */
    @Override
    public void onCenterLayoutClick(View v) {
        if (mBaseExtend != null) {
            mBaseExtend.onCenterLayoutClick(v);
        }
    }

    /**
     * 右边Layout点击事件
     */
    @Override
    public void onRightLayoutClick(View v) {
        // Unlike the left side, nothing is returned; the configured event runs before the
        // extension is told.
        if(mRightClickEvent != null){
            mEventFactory.execEventMessage(v, mRightClickEvent);
        }
        if (mBaseExtend != null) {
            mBaseExtend.onRightLayoutClick(v);
        }
    }

    /**
     * 消息处理
     *
     */
    @Override
    public void onHandleMessage(Message msg) throws Exception {
        // INJECTVIEWDATA carries one tag/value map, and INJECTVIEWDATAS carries a map of many;
        // both look up the view through the tag cache in getView(Object) and let ViewUtils set the
        // value.
        if (INJECTVIEWDATA == msg.what) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            View view = getView(map.get(VIEWTAG));
            mViewUtils.setValue(view, map.get(VIEWVALUE));
        } else if (INJECTVIEWDATAS == msg.what) {
            @SuppressWarnings("unchecked")
            Map<Object, Object> views = (Map<Object, Object>) msg.obj;
            if (EmptyUtils.isNotEmpty(views)) {
                Set<Object> keys = views.keySet();
                for (Object tag : keys) {
                    Object value = views.get(tag);
                    mViewUtils.setValue(getView(tag), value);
                }
            }
        }
    }

    /**
     * 广播接收的消息
     */
    @Override
    public void onReceive(Context context, Intent intent, String action) {
        // Exceptions thrown by the extension's receiver are logged, so one failing receipt does
        // not propagate out of this callback.
        try {
            if (mBaseExtend != null) {
                mBaseExtend.onReceive(context, intent, action);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void onClick(View v, ReloadType reloadType) {
    }
}
