/*
 * Holds the setup of a multi-page screen: the names of the content, indicator and navigation view
 * classes, where the navigation sits and how tall it is, a layout name, and a list of per-page
 * entries. initData first runs the base class setup. It then passes each non-empty class name
 * through the string helper and loads it with Class.forName, looks up the layout id, and only
 * after that initialises every page, handing each the resolved indicator class. A failure in any
 * lookup is rethrown as IllegalStateException, so no page is initialised when a name cannot be
 * resolved.
 */
package com.pelroria.commonlibrary.entity.engine.model.multipage;

import android.view.ViewGroup;

import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.List;

public class MultiPageMessage extends BaseModelMsg {

    private Class contentViewClass;
    private String contentViewClassName;
    private Class indicatorViewClass;
    private String indicatorViewClassName;
    private Class navigationViewClass;
    private String navigationViewClassName;
    /**
     * Navigation defaults to TOP; setDisplayPosition can switch it to BOTTOM.
     */
    private NavigationDisplayPosition displayPosition = NavigationDisplayPosition.TOP;
    /**
     * Defaults to ViewGroup.LayoutParams.WRAP_CONTENT (the Android constant -2), so the navigation
     * takes its content's height unless another height is set.
     */
    private Integer navigationHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private Integer layoutId;
    private String layoutName;

    /**
     * Each entry is initialised by initData after the layout lookup; a null or empty list is
     * skipped.
     */
    private List<PageDataMessage> pageDataMessages;

    @Override
    public void initData(StringHelper stringHelper, IdHelper idHelper, LayoutHelper layoutHelper) {
        // Base setup runs first; the class and layout lookups below start only after it returns.
        super.initData(stringHelper, idHelper, layoutHelper);
        try {
            if (EmptyUtils.isNotEmpty(navigationViewClassName)) {
                // The name field is overwritten with the helper's text before loading, so after
                // initData the getter returns the resolved name rather than the configured one.
                navigationViewClassName = stringHelper.getStringText(navigationViewClassName);
                navigationViewClass = Class.forName(navigationViewClassName);
            }
            if (EmptyUtils.isNotEmpty(contentViewClassName)) {
                contentViewClassName = stringHelper.getStringText(contentViewClassName);
                contentViewClass = Class.forName(contentViewClassName);
            }
            if (EmptyUtils.isNotEmpty(indicatorViewClassName)) {
                indicatorViewClassName = stringHelper.getStringText(indicatorViewClassName);
                indicatorViewClass = Class.forName(indicatorViewClassName);
            }
            // This runs after the three class lookups. The lookup also runs when layoutName is
            // null.
            layoutId = layoutHelper.getLayoutId(layoutName);
        } catch (Exception e) {
            // unresolvable class or layout names are thrown on to the caller
            throw new IllegalStateException(e);
        }

        if (EmptyUtils.isNotEmpty(pageDataMessages)) {
            for (PageDataMessage pageDataMessage : pageDataMessages) {
                // Each page gets this class as a fallback; it is null when no indicator class name
                // was configured and no class was set through the setter.
                pageDataMessage.initData(stringHelper, idHelper, indicatorViewClass);
            }
        }
    }

    public Class getContentViewClass() {
        return contentViewClass;
    }

    public void setContentViewClass(Class contentViewClass) {
        this.contentViewClass = contentViewClass;
    }

    public String getContentViewClassName() {
        return contentViewClassName;
    }

    public void setContentViewClassName(String contentViewClassName) {
        this.contentViewClassName = contentViewClassName;
    }

    public Class getIndicatorViewClass() {
        return indicatorViewClass;
    }

    public void setIndicatorViewClass(Class indicatorViewClass) {
        this.indicatorViewClass = indicatorViewClass;
    }

    public String getIndicatorViewClassName() {
        return indicatorViewClassName;
    }

    public void setIndicatorViewClassName(String indicatorViewClassName) {
        this.indicatorViewClassName = indicatorViewClassName;
    }

    public Class getNavigationViewClass() {
        return navigationViewClass;
    }

    public void setNavigationViewClass(Class navigationViewClass) {
        this.navigationViewClass = navigationViewClass;
    }

    public String getNavigationViewClassName() {
        return navigationViewClassName;
    }

    public void setNavigationViewClassName(String navigationViewClassName) {
        this.navigationViewClassName = navigationViewClassName;
    }

    public NavigationDisplayPosition getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(NavigationDisplayPosition displayPosition) {
        this.displayPosition = displayPosition;
    }

    public Integer getNavigationHeight() {
        return navigationHeight;
    }

    public void setNavigationHeight(Integer navigationHeight) {
        this.navigationHeight = navigationHeight;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public List<PageDataMessage> getPageDataMessages() {
        return pageDataMessages;
    }

    public void setPageDataMessages(List<PageDataMessage> pageDataMessages) {
        this.pageDataMessages = pageDataMessages;
    }
}
