/*
 * Configuration for grid and list views: layouts, column count, adapter and request classes,
 * paging, header/footer type, a first-letter navigation bar, and the pull-to-refresh and load-more
 * texts. Values arrive mostly as names and are turned into resource ids, class objects and display
 * strings by initData. That method also switches off the limit of the inherited request message
 * when the footer is hidden. adapterClass has no setter, so it is null until initData runs.
 * getHeaderFooterType(IPullToRefLayout) hands the header/footer type to a pull-to-refresh layout
 * as it returns it.
 */
package com.pelroria.commonlibrary.entity.engine.model.listmodel;

import android.widget.RelativeLayout;

import com.pelroria.commonlibrary.adapter.base.AutoIntoValAdapter;
import com.pelroria.commonlibrary.adapter.base.AutoIntoValExpandAdapter;
import com.pelroria.commonlibrary.adapter.navigation.CommonNavigationAdapter;
import com.pelroria.commonlibrary.entity.engine.event.BaseEventMessage;
import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;
import com.pelroria.commonlibrary.request.CommonRequestUtil;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IPullToRefLayout;
import com.pelroria.commonlibrary.util.CommonConstant;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

/**
 * 矩阵框、列表框基本数据信息类
 */
public class ListModelMsg extends BaseModelMsg{
    private Integer layoutId;// 布局id
    private String layoutName;
    private String childName;// 子布局名称，用于绑定父布局
    private Integer childLayoutId;// 子布局Id，用于绑定父布局
    private String childLayoutName;
    private Integer numColumns;// 列数
    private String adapterName;// 适配器类名
    /**
     * Set only by initData, either from adapterName or by the default choice made there.
     */
    private Class adapterClass;// 适配器类
    private String requestClassName;
    /**
     * initData always assigns this, from requestClassName or defaulting to CommonRequestUtil, so a
     * class set through setRequestClass is replaced when initData runs.
     */
    private Class requestClass;
    private String pageName;// 分页字段
    private Integer pageNum;// 开始页码
    private String headerFooterType;// 头部尾部类型
    private String viewType;// 控件类型
    private String customViewClassName;// 自定义控件类名
    /**
     * initData overwrites this only when customViewClassName is not empty; otherwise a class from
     * setCustomViewClass is kept.
     */
    private Class customViewClass;// 自定义控件类
    private boolean isExpan = false;// 是否展开
    /**
     * Separate from the SQLite request limit that initData turns off for hidden footers; initData
     * never changes this flag.
     */
    private boolean isLimit = true;// 是否限制
    private boolean isCalcHig = false;// 是否计算总高
    // 添加首字母选择框
    private String charArrayName;// 字母数组名字
    /**
     * Filled by initData from a named string array or the CommonConstant.CHARARRAY default when
     * empty.
     */
    private String[] charArray;// 字母数组
    private Integer itemFirstId;// 首字母控件Id
    private String itemFirstIdName;
    private boolean isShowNavigationView = false;
    private LetterViewDisplayPosition displayPosition = LetterViewDisplayPosition.RIGHT;
    /**
     * initData replaces this starting value with the parent-alignment rule that matches
     * displayPosition; there is no setter, so initData is the only place it changes.
     */
    private int alignDisplayPosition = RelativeLayout.ALIGN_RIGHT;
    private BaseEventMessage itemClickEvent;
    // 下拉刷新文字
    private String refreshText;// 下拉刷新
    private String refreshingText;// 正在刷新
    private String releaseRefreshText;// 释放刷新
    private String refreshSucceedText;// 刷新成功文本
    private String refreshFailText;// 刷新失败
    // 上拉加载文字
    private String loadText;// 上拉加载
    private String loadingText;// 正在加载
    private String releaseLoadText;// 释放加载
    private String loadSucceedText;// 加载成功文本
    private String loadFailText;// 加载失败

    /**
     * Resolves everything in one pass after the base model's own initData. Layout and child layout
     * ids are looked up by name on every call, so values set through setLayoutId or
     * setChildLayoutId are overwritten. The item click event, when present, resolves its own texts
     * with the same string helper.
     */
    public void initData(StringHelper stringHelper, LayoutHelper layoutHelper, IdHelper idHelper) {
        super.initData(stringHelper, idHelper, layoutHelper);
        layoutId = layoutHelper.getLayoutId(layoutName);
        childLayoutId = layoutHelper.getLayoutId(childLayoutName);
        if(itemClickEvent != null) itemClickEvent.initData(stringHelper);
        // A missing column count becomes 0, so getNumColumns does not return null after initData.
        if (numColumns == null) {
            numColumns = 0;
        }
        // Maps the letter bar's side to a RelativeLayout parent rule; for example, the default
        // RIGHT gives ALIGN_PARENT_RIGHT, replacing the field's starting ALIGN_RIGHT.
        switch(displayPosition) {
		case TOP:
			this.alignDisplayPosition = RelativeLayout.ALIGN_PARENT_TOP;
			break;
		case BOTTOM:
			this.alignDisplayPosition = RelativeLayout.ALIGN_PARENT_BOTTOM;
			break;
		case LEFT:
			this.alignDisplayPosition = RelativeLayout.ALIGN_PARENT_LEFT;
			break;
		case RIGHT:
			this.alignDisplayPosition = RelativeLayout.ALIGN_PARENT_RIGHT;
			break;
		default:
			break;
        }
        // Fallback order: keep a charArray set beforehand, else use CommonConstant.CHARARRAY; a
        // named string array then wins only if it resolves to a non-empty array. For example, a
        // charArrayName whose array comes back empty leaves the earlier letters in place.
        if(EmptyUtils.isEmpty(charArray)) {
            charArray = CommonConstant.CHARARRAY;
        }
        if(EmptyUtils.isNotEmpty(charArrayName)) {
            String[] chars = stringHelper.getStringArray(charArrayName);
            if(EmptyUtils.isNotEmpty(chars)) {
                charArray = chars;
            }
        }
        // Looked up on each call from itemFirstIdName as an id-type resource, replacing any value
        // from setItemFirstId.
        this.itemFirstId = idHelper.getIdByName(itemFirstIdName, IdHelper.ResType.id);
        // Any exception, such as a class name that cannot be loaded, is thrown on to the caller,
        // so no half-initialised message is used.
        try {
            // Adapter choice: an explicit adapterName always wins. Otherwise an EXPANLISTVIEW view
            // type gets the expandable adapter even when the navigation view is on, then the
            // navigation flag picks the navigation adapter, and anything else gets
            // AutoIntoValAdapter.
            if(EmptyUtils.isNotEmpty(adapterName)) {
                adapterClass = Class.forName(adapterName);
            } else {
                if("EXPANLISTVIEW".equals(viewType)) {
                    adapterClass = AutoIntoValExpandAdapter.class;
                } else if(isShowNavigationView) {
                    adapterClass = CommonNavigationAdapter.class;
                } else {
                    adapterClass = AutoIntoValAdapter.class;
                }
            }
            // An empty requestClassName falls back to CommonRequestUtil.
            if(EmptyUtils.isNotEmpty(requestClassName)) {
                requestClass = Class.forName(requestClassName);
            } else {
                requestClass = CommonRequestUtil.class;
            }
            // If an earlier Class.forName call fails, this text resolution and every step below it
            // in the try block are skipped.
            initRefreshLoadText(stringHelper);
            // When the footer is hidden (HideAll or HideFooter), a SQLite request message has its
            // limit turned off; other request types are left as they are. The match is exact and
            // case-sensitive, so for example hidefooter does not count.
            if("HideAll".equals(headerFooterType) || "HideFooter".equals(headerFooterType)) {
                BaseRequestMsg baseRequestMsg = getBaseRequestMsg();
                if(baseRequestMsg != null && baseRequestMsg instanceof SqliteRequestMsg) {
                    ((SqliteRequestMsg) baseRequestMsg).setLimit(false);
                }
            }
            // Loaded only when a name is given; a failure here comes after the texts and request
            // limit have already been set.
            if(EmptyUtils.isNotEmpty(customViewClassName)) {
                customViewClass = Class.forName(customViewClassName);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each of the ten refresh and load texts is passed through stringHelper.getStringText and
     * stored back in its own field.
     */
    private void initRefreshLoadText(StringHelper stringHelper) {
        this.refreshText = stringHelper.getStringText(refreshText);
        this.refreshingText = stringHelper.getStringText(refreshingText);
        this.releaseRefreshText = stringHelper.getStringText(releaseRefreshText);
        this.refreshSucceedText = stringHelper.getStringText(refreshSucceedText);
        this.refreshFailText = stringHelper.getStringText(refreshFailText);
        this.loadText = stringHelper.getStringText(loadText);
        this.loadingText = stringHelper.getStringText(loadingText);
        this.releaseLoadText = stringHelper.getStringText(releaseLoadText);
        this.loadSucceedText = stringHelper.getStringText(loadSucceedText);
        this.loadFailText = stringHelper.getStringText(loadFailText);
    }

    /**
     * @return the adapter
     */
    public Class getAdapterClass() {
        return adapterClass;
    }

    /**
     * @param adapterName
     *            the adapter to set
     */
    public void setAdapterName(String adapterName) {
        // Takes effect only at the next initData, which loads the class; getAdapterClass does not
        // change until then.
        this.adapterName = adapterName;
    }

    /**
     * @return the layoutId
     */
    public Integer getLayoutId() {
        return layoutId;
    }

    /**
     * @param layoutId
     *            the layoutId to set
     */
    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public Integer getChildLayoutId() {
        return childLayoutId;
    }

    public void setChildLayoutId(Integer childLayoutId) {
        this.childLayoutId = childLayoutId;
    }

    public String getChildLayoutName() {
        return childLayoutName;
    }

    public void setChildLayoutName(String childLayoutName) {
        this.childLayoutName = childLayoutName;
    }

    public Integer getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(Integer numColumns) {
        this.numColumns = numColumns;
    }

    public Class getRequestClass() {
        return requestClass;
    }

    public void setRequestClass(Class requestClass) {
        this.requestClass = requestClass;
    }

    public String getRequestClassName() {
        return requestClassName;
    }

    public void setRequestClassName(String requestClassName) {
        // Takes effect only at the next initData, which loads the class into requestClass.
        this.requestClassName = requestClassName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public String getHeaderFooterType() {
        return headerFooterType;
    }

    public String getHeaderFooterType(IPullToRefLayout pullToRefLayout) {
        // Getter with a side effect: it pushes the stored type into the given pull-to-refresh
        // layout before returning it, so the layout must not be null.
        pullToRefLayout.setHeaderFooterType(headerFooterType);
        return headerFooterType;
    }

    public void setHeaderFooterType(String headerFooterType) {
        this.headerFooterType = headerFooterType;
    }

    /**
     * The viewType to get.
     * 
     * @return the viewType
     */
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCustomViewClassName() {
        return customViewClassName;
    }

    public void setCustomViewClassName(String customViewClassName) {
        this.customViewClassName = customViewClassName;
    }

    public Class getCustomViewClass() {
        return customViewClass;
    }

    public void setCustomViewClass(Class customViewClass) {
        this.customViewClass = customViewClass;
    }

    /**
     * @return the isExpan
     */
    public boolean isExpan() {
        return isExpan;
    }

    /**
     * @param isExpan
     *            the isExpan to set
     */
    public void setIsExpan(boolean isExpan) {
        this.isExpan = isExpan;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setIsLimit(boolean isLimit) {
        this.isLimit = isLimit;
    }

    public boolean isCalcHig() {
        return isCalcHig;
    }

    public void setIsCalcHig(boolean isCalcHig) {
        this.isCalcHig = isCalcHig;
    }

    public String[] getCharArray() {
        return charArray;
    }

    public void setCharArray(String[] charArray) {
        this.charArray = charArray;
    }

    public String getCharArrayName() {
        return charArrayName;
    }

    public void setCharArrayName(String charArrayName) {
        this.charArrayName = charArrayName;
    }

    public Integer getItemFirstId() {
        return itemFirstId;
    }

    public void setItemFirstId(Integer itemFirstId) {
        this.itemFirstId = itemFirstId;
    }

    public String getItemFirstIdName() {
        return itemFirstIdName;
    }

    public void setItemFirstIdName(String itemFirstIdName) {
        this.itemFirstIdName = itemFirstIdName;
    }

    public boolean isShowNavigationView() {
        return isShowNavigationView;
    }

    public void setIsShowNavigationView(boolean isShowNavigationView) {
        this.isShowNavigationView = isShowNavigationView;
    }

    public LetterViewDisplayPosition getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(LetterViewDisplayPosition displayPosition) {
        // getAlignDisplayPosition reflects the new side only after initData runs again.
        this.displayPosition = displayPosition;
    }

    public int getAlignDisplayPosition() {
        // Returns the rule computed in initData; it is not recalculated from displayPosition here.
        return alignDisplayPosition;
    }

    public BaseEventMessage getItemClickEvent() {
        return itemClickEvent;
    }

    public void setItemClickEvent(BaseEventMessage itemClickEvent) {
        this.itemClickEvent = itemClickEvent;
    }

    public String getRefreshText() {
        return refreshText;
    }

    public void setRefreshText(String refreshText) {
        this.refreshText = refreshText;
    }

    public String getRefreshingText() {
        return refreshingText;
    }

    public void setRefreshingText(String refreshingText) {
        this.refreshingText = refreshingText;
    }

    public String getReleaseRefreshText() {
        return releaseRefreshText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        this.releaseRefreshText = releaseRefreshText;
    }

    public String getRefreshSucceedText() {
        return refreshSucceedText;
    }

    public void setRefreshSucceedText(String refreshSucceedText) {
        this.refreshSucceedText = refreshSucceedText;
    }

    public String getRefreshFailText() {
        return refreshFailText;
    }

    public void setRefreshFailText(String refreshFailText) {
        this.refreshFailText = refreshFailText;
    }

    public String getLoadText() {
        return loadText;
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public String getReleaseLoadText() {
        return releaseLoadText;
    }

    public void setReleaseLoadText(String releaseLoadText) {
        this.releaseLoadText = releaseLoadText;
    }

    public String getLoadSucceedText() {
        return loadSucceedText;
    }

    public void setLoadSucceedText(String loadSucceedText) {
        this.loadSucceedText = loadSucceedText;
    }

    public String getLoadFailText() {
        return loadFailText;
    }

    public void setLoadFailText(String loadFailText) {
        this.loadFailText = loadFailText;
    }
}
