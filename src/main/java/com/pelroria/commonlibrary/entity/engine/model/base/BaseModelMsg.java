/*
 * Describes how one screen is set up: title bar look and buttons, header and bottom layouts,
 * background, status and navigation bar flags, loading, empty and error texts, broadcast actions,
 * events and an initial data request. Most visuals come in pairs: a resource name and an Integer
 * id. initData turns the names into ids through IdHelper and LayoutHelper, and passes text fields
 * through StringHelper. It should therefore run before the id getters are read. The Intent-based
 * init methods forward to the nested RequestMsg, and getBaseRequestMsg picks one concrete request
 * from it.
 */
package com.pelroria.commonlibrary.entity.engine.model.base;

import android.content.Intent;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.entity.engine.event.BaseEventMessage;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.RequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.List;

/**
 * All fields are plain mutable state with no synchronization, and initData rewrites many of them
 * in place. Calling initData again feeds the already-resolved values back through the helpers.
 */
public class BaseModelMsg extends BaseObj {

    /**
     * Filled by initData from titleBarColorName only when that name is non-empty. Otherwise it
     * keeps whatever setTitleBarColorId stored, so a directly set id survives initialization.
     */
    private Integer titleBarColorId;
    private String titleBarColorName;
    private Integer titleBarTextColorId;
    private String titleBarTextColorName;
    //标题文字
    private String modelTitle;
    //是否显示TitleBar
    private boolean isShowTitleBar = true;
    //是否显示左布局
    private boolean isShowLeftLayout = true;
    //是否显示中间布局
    private boolean isShowCenterLayout = true;
    //是否显示右布局
    private boolean isShowRightLayout = true;
    //左侧按钮点击事件
    private BaseEventMessage leftClickEvent;
    //右侧按钮点击事件
    private BaseEventMessage rightClickEvent;
    //左侧按钮文字
    private String leftText;
    //左侧按钮ID
    private Integer leftIcon;
    //左侧按钮的图标名称（如：icon_back）
    private String leftIconName;
    //右侧按钮文字
    private String rightText;
    //右侧按钮ID
    private Integer rightIcon;
    //右侧按钮的图标名称（如：icon_back）
    private String rightIconName;
    //左侧按钮背景ID
    private Integer leftBgDrawableId;
    //左侧按钮背景name
    private String leftBgDrawableName;
    //右侧按钮背景ID
    private Integer rightBgDrawableId;
    //右侧按钮背景name
    private String rightBgDrawableName;
    //透明度
    private Integer alpha;
    //加载时显示信息
    private String loadingMessage;
    //没有数据时显示信息
    private String notDataMessage;
    //加载失败时显示信息
    private String loadFailedMessage;
    //无网络,网络异常显示信息
    private String notNetWorkMessage;
    //背景Id
    private Integer backgroundId;
    //背景Name
    private String backgroundName;
    //背景颜色
    private Integer backgroundColorId;
    //背景颜色
    private String backgroundColorName;
    //参数
    private List<String> paramNames;
    //初始化请求
    private RequestMsg requestMsg;
    //扩展类名
    private String extendName;
    //扩展类
    private Class extendClass;
    //头部布局ID
    private Integer headerLayoutId;
    //头部布局名称
    private String headerLayoutName;
    //底部布局ID
    private Integer bottomLayoutId;
    //底部布局名称
    private String bottomLayoutName;
    //需要注册广播事件
    private String[] broadCastActions;
    //事件
    private List<EventMessage> eventMeessages;
    /** 是否请求数据 */
    private boolean isExecute = true;
    /** 是否显示重新加载按钮 */
    private boolean isShowReloadView = true;
    //错误提示
    private boolean isShowErrorToast = true;
    /** 是否全屏 */
    private boolean isFullscreen = false;
    //是否显示沉浸式状态栏,只针对全屏情况进行设置,默认false
    private boolean isFullScreenShowStatusBar = false;
    //底部虚拟键盘是否开启沉浸式,默认开启
    private boolean isNaviBarTintEnabled = true;
    //是否开启沉浸式状态栏,默认开启
    private boolean isStatusBarTintEnabled = true;

    /**
     * Resolves this model in place. Text fields are replaced with stringHelper.getStringText of
     * their current value. Nested requestMsg, event messages and click events get their own
     * initData with the same helpers. Named resources are looked up as ids. Empty loading, no-data
     * and no-network texts then fall back to library strings. Each lookup is guarded by a
     * non-empty check, except the header and bottom layouts. loadFailedMessage is resolved but
     * given no fallback, so it may stay empty.
     */
    public void initData(StringHelper stringHelper, IdHelper idHelper, LayoutHelper layoutHelper) {
        leftText = stringHelper.getStringText(leftText);
        rightText = stringHelper.getStringText(rightText);
        modelTitle = stringHelper.getStringText(modelTitle);
        // requestMsg is optional, so its initialization is skipped when null; the Intent-based
        // init methods below apply the same null check.
        if (requestMsg != null) {
            requestMsg.initData(stringHelper);
        }
        try {
            // The class is loaded only when a name is given. With no name, extendClass keeps any
            // value set through setExtendClass.
            if(EmptyUtils.isNotEmpty(extendName)){
                extendName = stringHelper.getStringText(extendName);
                // Any exception from resolving or loading the class is thrown on to the caller.
                extendClass = Class.forName(extendName);
            }
        } catch (Exception e) {
            // Wrapping turns checked exceptions from Class.forName into an unchecked one with the
            // original as its cause, so initData needs no throws clause. Any exception from
            // getStringText inside the try is wrapped the same way.
            throw new IllegalStateException(e);
        }
        // Unlike the other ids, both layout ids are always overwritten with whatever layoutHelper
        // returns for the name, even a null name. A value set earlier through setHeaderLayoutId or
        // setBottomLayoutId does not survive initData.
        headerLayoutId = layoutHelper.getLayoutId(headerLayoutName);
        bottomLayoutId = layoutHelper.getLayoutId(bottomLayoutName);

        // Each event message is initialized in list order. A null or empty list is skipped.
        if (EmptyUtils.isNotEmpty(eventMeessages)) {
            for (EventMessage eventMeessage : eventMeessages) {
                eventMeessage.initData(stringHelper, idHelper);
            }
        }

        // Both title bar colors are looked up as color resources by name.
        if(EmptyUtils.isNotEmpty(getTitleBarColorName())){
            this.titleBarColorId = idHelper.getIdByName(getTitleBarColorName(), IdHelper.ResType.color);
        }
        if(EmptyUtils.isNotEmpty(getTitleBarTextColorName())){
            this.titleBarTextColorId = idHelper.getIdByName(getTitleBarTextColorName(), IdHelper.ResType.color);
        }
        // Button backgrounds are looked up only as drawable resources, with no mipmap fallback,
        // unlike the background and icons below.
        if (EmptyUtils.isNotEmpty(getLeftBgDrawableName())) {
            this.leftBgDrawableId = idHelper.getIdByName(getLeftBgDrawableName(), IdHelper.ResType.drawable);
        }
        if (EmptyUtils.isNotEmpty(getRightBgDrawableName())) {
            this.rightBgDrawableId = idHelper.getIdByName(getRightBgDrawableName(), IdHelper.ResType.drawable);
        }
        if (EmptyUtils.isNotEmpty(leftClickEvent)) {
            leftClickEvent.initData(stringHelper);
        }
        if (EmptyUtils.isNotEmpty(rightClickEvent)) {
            rightClickEvent.initData(stringHelper);
        }
        // The background tries the drawable type first. If EmptyUtils judges that result empty, it
        // repeats the lookup as mipmap. For example, a name present only among mipmaps misses as
        // drawable and is found on the second call. The second result is kept even if it is empty
        // too.
        if (EmptyUtils.isNotEmpty(getBackgroundName())) {
            backgroundId = idHelper.getIdByName(getBackgroundName(), IdHelper.ResType.drawable);
            if(EmptyUtils.isEmpty(backgroundId)){
                backgroundId = idHelper.getIdByName(getBackgroundName(), IdHelper.ResType.mipmap);
            }
        }
        if (EmptyUtils.isNotEmpty(getBackgroundColorName())) {
            backgroundColorId = idHelper.getIdByName(getBackgroundColorName(), IdHelper.ResType.color);
        }
        // Icons use the opposite order to the background: mipmap first, then drawable. A name
        // present in both types resolves to the mipmap for icons but to the drawable for the
        // background. The ids are stored through the setters, so any logic added to setRightIcon
        // or setLeftIcon also runs here.
        if (EmptyUtils.isNotEmpty(getRightIconName())) {
            setRightIcon(idHelper.getIdByName(getRightIconName(), IdHelper.ResType.mipmap));
            if (EmptyUtils.isEmpty(getRightIcon())) {
                setRightIcon(idHelper.getIdByName(getRightIconName(), IdHelper.ResType.drawable));
            }
        }
        if (EmptyUtils.isNotEmpty(getLeftIconName())) {
            setLeftIcon(idHelper.getIdByName(getLeftIconName(), IdHelper.ResType.mipmap));
            if (EmptyUtils.isEmpty(getLeftIcon())) {
                setLeftIcon(idHelper.getIdByName(getLeftIconName(), IdHelper.ResType.drawable));
            }
        }

        // The array is rewritten element by element rather than replaced. Whoever holds the array
        // passed to setBroadCastActions sees the resolved action strings afterwards.
        if(EmptyUtils.isNotEmpty(broadCastActions)){
            for (int i = 0; i < broadCastActions.length; i++) {
                broadCastActions[i] = stringHelper.getStringText(broadCastActions[i]);
            }
        }

        // Messages are resolved first so that the emptiness checks below test the resolved text,
        // not the raw configured value.
        this.loadingMessage = stringHelper.getStringText(loadingMessage);
        this.notDataMessage = stringHelper.getStringText(notDataMessage);
        this.loadFailedMessage = stringHelper.getStringText(loadFailedMessage);
        this.notNetWorkMessage = stringHelper.getStringText(notNetWorkMessage);

        // Fallbacks come from this library's own string resources. They apply only when the
        // resolved text is empty, so any configured non-empty message wins.
        if (EmptyUtils.isEmpty(loadingMessage)) {
            this.loadingMessage = stringHelper.getString(R.string.loading);
        }
        if (EmptyUtils.isEmpty(notDataMessage)) {
            this.notDataMessage = stringHelper.getString(R.string.not_data_message);
        }
        if (EmptyUtils.isEmpty(notNetWorkMessage)) {
            this.notNetWorkMessage = stringHelper.getString(R.string.net_work_erro);
        }

    }

    /**
     * Stored and returned as given; initData neither reads nor changes alpha.
     */
    public Integer getAlpha() {
        return alpha;
    }

    public void setAlpha(Integer alpha) {
        this.alpha = alpha;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * After initData this holds the resolved id whenever rightIconName was non-empty, replacing
     * any id set directly.
     */
    public Integer getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(Integer rightIcon) {
        this.rightIcon = rightIcon;
    }
    public String getRightIconName() {
        return rightIconName;
    }

    public void setRightIconName(String rightIconName) {
        this.rightIconName = rightIconName;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * After initData this holds the resolved id whenever leftIconName was non-empty, replacing any
     * id set directly.
     */
    public Integer getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(Integer leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getLeftIconName() {
        return leftIconName;
    }

    public void setLeftIconName(String leftIconName) {
        this.leftIconName = leftIconName;
    }

    public Integer getTitleBarColorId() {
        return titleBarColorId;
    }

    public void setTitleBarColorId(Integer titleBarColorId) {
        this.titleBarColorId = titleBarColorId;
    }

    public String getTitleBarColorName() {
        return titleBarColorName;
    }

    public void setTitleBarColorName(String titleBarColorName) {
        this.titleBarColorName = titleBarColorName;
    }

    public Integer getTitleBarTextColorId() {
        return titleBarTextColorId;
    }

    public void setTitleBarTextColorId(Integer titleBarTextColorId) {
        this.titleBarTextColorId = titleBarTextColorId;
    }

    public String getTitleBarTextColorName() {
        return titleBarTextColorName;
    }

    public void setTitleBarTextColorName(String titleBarTextColorName) {
        this.titleBarTextColorName = titleBarTextColorName;
    }

    public Integer getLeftBgDrawableId() {
        return leftBgDrawableId;
    }

    public void setLeftBgDrawableId(Integer leftBgDrawableId) {
        this.leftBgDrawableId = leftBgDrawableId;
    }

    public String getLeftBgDrawableName() {
        return leftBgDrawableName;
    }

    public void setLeftBgDrawableName(String leftBgDrawableName) {
        this.leftBgDrawableName = leftBgDrawableName;
    }

    public Integer getRightBgDrawableId() {
        return rightBgDrawableId;
    }

    public void setRightBgDrawableId(Integer rightBgDrawableId) {
        this.rightBgDrawableId = rightBgDrawableId;
    }

    public String getRightBgDrawableName() {
        return rightBgDrawableName;
    }

    public void setRightBgDrawableName(String rightBgDrawableName) {
        this.rightBgDrawableName = rightBgDrawableName;
    }

    public boolean isShowTitleBar() {
        return isShowTitleBar;
    }

    public void setIsShowTitleBar(boolean isShowTitleBar) {
        this.isShowTitleBar = isShowTitleBar;
    }

    public boolean isShowLeftLayout() {
        return isShowLeftLayout;
    }

    public void setIsShowLeftLayout(boolean isShowLeftLayout) {
        this.isShowLeftLayout = isShowLeftLayout;
    }

    public boolean isShowCenterLayout() {
        return isShowCenterLayout;
    }

    public void setIsShowCenterLayout(boolean isShowCenterLayout) {
        this.isShowCenterLayout = isShowCenterLayout;
    }

    public boolean isShowRightLayout() {
        return isShowRightLayout;
    }

    public void setIsShowRightLayout(boolean isShowRightLayout) {
        this.isShowRightLayout = isShowRightLayout;
    }

    public BaseEventMessage getLeftClickEvent() {
        return leftClickEvent;
    }

    public void setLeftClickEvent(BaseEventMessage leftClickEvent) {
        this.leftClickEvent = leftClickEvent;
    }

    public BaseEventMessage getRightClickEvent() {
        return rightClickEvent;
    }

    public void setRightClickEvent(BaseEventMessage rightClickEvent) {
        this.rightClickEvent = rightClickEvent;
    }

    /**
     * Never empty after initData, because an empty resolved text is replaced with the library
     * loading string.
     */
    public String getLoadingMessage() {
        return loadingMessage;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public String getNotDataMessage() {
        return notDataMessage;
    }

    public void setNotDataMessage(String notDataMessage) {
        this.notDataMessage = notDataMessage;
    }

    /**
     * The only message with no default; it can still be null or empty after initData.
     */
    public String getLoadFailedMessage() {
        return loadFailedMessage;
    }

    public void setLoadFailedMessage(String loadFailedMessage) {
        this.loadFailedMessage = loadFailedMessage;
    }

    public String getNotNetWorkMessage() {
        return notNetWorkMessage;
    }

    public void setNotNetWorkMessage(String notNetWorkMessage) {
        this.notNetWorkMessage = notNetWorkMessage;
    }

    public String getExtendName() {
        return extendName;
    }

    public void setExtendName(String extendName) {
        this.extendName = extendName;
    }

    /**
     * Null until initData loads it from a non-empty extendName, or until setExtendClass is called.
     * The raw Class type gives no compile-time check on what the class is.
     */
    public Class getExtendClass() {
        return extendClass;
    }

    public void setExtendClass(Class extendClass) {
        this.extendClass = extendClass;
    }

    /**
     * After initData with a non-empty backgroundName this holds the drawable id, or the mipmap id
     * when the drawable lookup was empty.
     */
    public Integer getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(Integer backgroundId) {
        this.backgroundId = backgroundId;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public Integer getBackgroundColorId() {
        return backgroundColorId;
    }

    public void setBackgroundColorId(Integer backgroundColorId) {
        this.backgroundColorId = backgroundColorId;
    }

    public String getBackgroundColorName() {
        return backgroundColorName;
    }

    public void setBackgroundColorName(String backgroundColorName) {
        this.backgroundColorName = backgroundColorName;
    }

    /**
     * Each entry is initialized by initData with both StringHelper and IdHelper.
     */
    public List<EventMessage> getEventMeessages() {
        return eventMeessages;
    }

    public void setEventMeessages(List<EventMessage> eventMeessages) {
        this.eventMeessages = eventMeessages;
    }

    public boolean isExecute() {
        return isExecute;
    }

    public void setIsExecute(boolean isExecute) {
        this.isExecute = isExecute;
    }

    public boolean isShowReloadView() {
        return isShowReloadView;
    }

    public void setIsShowReloadView(boolean isShowReloadView) {
        this.isShowReloadView = isShowReloadView;
    }

    public boolean isShowErrorToast() {
        return isShowErrorToast;
    }

    public void setIsShowErrorToast(boolean isShowErrorToast) {
        this.isShowErrorToast = isShowErrorToast;
    }

    public boolean isFullscreen(){
        return isFullscreen;
    }

    public void setIsFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }

    public boolean isNaviBarTintEnabled() {
        return isNaviBarTintEnabled;
    }

    public void setIsNaviBarTintEnabled(boolean naviBarTintEnabled) {
        isNaviBarTintEnabled = naviBarTintEnabled;
    }

    public boolean isFullScreenShowStatusBar() {
        return isFullScreenShowStatusBar;
    }
    public void setIsFullScreenShowStatusBar(boolean fullScreenShowStatusBar) {
        isFullScreenShowStatusBar = fullScreenShowStatusBar;
    }

    public boolean isStatusBarTintEnabled() {
        return isStatusBarTintEnabled;
    }

    public void setIsStatusBarTintEnabled(boolean statusBarTintEnabled) {
        isStatusBarTintEnabled = statusBarTintEnabled;
    }

    /**
     * Not touched by initData; the names are stored and returned as given.
     */
    public List<String> getParamNames() {
        return paramNames;
    }

    public void setParamNames(List<String> paramNames) {
        this.paramNames = paramNames;
    }

    public RequestMsg getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(RequestMsg requestMsg) {
        this.requestMsg = requestMsg;
    }

    /**
     * Only meaningful after initData, which always replaces it with the id looked up from
     * headerLayoutName.
     */
    public Integer getHeaderLayoutId() {
        return headerLayoutId;
    }

    public void setHeaderLayoutId(Integer headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
    }

    public String getHeaderLayoutName() {
        return headerLayoutName;
    }

    public void setHeaderLayoutName(String headerLayoutName) {
        this.headerLayoutName = headerLayoutName;
    }

    public Integer getBottomLayoutId() {
        return bottomLayoutId;
    }

    public void setBottomLayoutId(Integer bottomLayoutId) {
        this.bottomLayoutId = bottomLayoutId;
    }

    public String getBottomLayoutName() {
        return bottomLayoutName;
    }

    public void setBottomLayoutName(String bottomLayoutName) {
        this.bottomLayoutName = bottomLayoutName;
    }

    /**
     * Returns the same array instance that initData rewrites, not a copy.
     */
    public String[] getBroadCastActions() {
        return broadCastActions;
    }

    public void setBroadCastActions(String[] broadCastActions) {
        this.broadCastActions = broadCastActions;
    }

    /**
     * Forwards the Intent to the nested request so it can take its values from the Intent's
     * extras. It does nothing when requestMsg is null, as do the four methods below.
     */
    public void initAllParams(Intent intent){
        if (requestMsg != null) {
            requestMsg.initAllParams(intent);
        }
    }

    public void initReplaceParam(Intent intent){
        if (requestMsg != null) {
            requestMsg.initReplaceParam(intent);
        }
    }

    public void initRequestParam(Intent intent){
        if (requestMsg != null) {
            requestMsg.initRequestParam(intent);
        }
    }

    public void initRequestHeaders(Intent intent){
        if (requestMsg != null) {
            requestMsg.initRequestHeaders(intent);
        }
    }

    public void initOpertionParams(Intent intent){
        if (requestMsg != null) {
            requestMsg.initOpertionParams(intent);
        }
    }

    /**
     * Checks the request kinds in a fixed priority: network, SQLite, file, shared preferences,
     * Intent, custom. It returns the first non-null one. For example, with both a SQLite and a
     * file request set, the SQLite one is returned and the file request is ignored. It returns
     * null when requestMsg is null or holds none of them.
     */
    public BaseRequestMsg getBaseRequestMsg(){
        // The local variable shadows the field, but it holds the same reference through the
        // getter, so it behaves the same as the field.
        RequestMsg requestMsg = getRequestMsg();
        if (requestMsg != null) {
            if (requestMsg.getNetwordRequest() != null) {
                return requestMsg.getNetwordRequest();
            } else if (requestMsg.getSqliteRequest() != null) {
                return requestMsg.getSqliteRequest();
            } else if (requestMsg.getFileRequest() != null) {
                return requestMsg.getFileRequest();
            } else if (requestMsg.getSharedPreRequest() != null) {
                return requestMsg.getSharedPreRequest();
            } else if (requestMsg.getIntentReqMsg() != null) {
                return requestMsg.getIntentReqMsg();
            } else if (requestMsg.getCustomRequest() != null) {
                return requestMsg.getCustomRequest();
            }
        }
        return null;
    }
}
