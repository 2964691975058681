/*
 * Describes one page of a multi-page screen: a title, an icon and a navigation background given by
 * resource name, an optional indicator view class, and a fragment or view description. initData
 * turns names into values: the title goes through the string helper, icon and background names
 * become resource ids (mipmap first, then drawable), and the indicator class name becomes a loaded
 * class, with the parent's class as fallback. It then initialises the fragment and the view
 * message, and initParam later hands runtime data to both. Any exception is wrapped in
 * IllegalStateException.
 */
package com.pelroria.commonlibrary.entity.engine.model.multipage;

import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.commonlibrary.entity.engine.event.FragmentMsg;
import com.pelroria.commonlibrary.entity.engine.event.ViewMessage;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

public class PageDataMessage extends BaseObj {

    private String title;
    private Integer iconId;
    private String iconName;

    private Integer navBgId;
    private String navBgName;

    private Class indicatorViewClass;
    private String indicatorViewClassName;

    private FragmentMsg fragment;

    private ViewMessage viewMessage;

    public void initData(StringHelper stringHelper, IdHelper idHelper, Class indicatorViewClass) {
        try {
            // The title is passed through the helper with no emptiness check, unlike the other
            // names below.
            setTitle(stringHelper.getStringText(title));
            if (EmptyUtils.isNotEmpty(getIconName())) {
                setIconId(idHelper.getIdByName(getIconName(), IdHelper.ResType.mipmap));
                // When the mipmap lookup yields an id that EmptyUtils counts as empty, the same
                // name is tried as a drawable, so a mipmap of that name wins over a drawable.
                if (EmptyUtils.isEmpty(getIconId())) {
                    setIconId(idHelper.getIdByName(getIconName(), IdHelper.ResType.drawable));
                }
            }
            if (EmptyUtils.isNotEmpty(getNavBgName())) {
                setNavBgId(idHelper.getIdByName(getNavBgName(), IdHelper.ResType.mipmap));
                if (EmptyUtils.isEmpty(getNavBgId())) {
                    setNavBgId(idHelper.getIdByName(getNavBgName(), IdHelper.ResType.drawable));
                }
            }
            // An unknown class name makes Class.forName throw, and the catch throws it on to the
            // caller.
            if (EmptyUtils.isNotEmpty(indicatorViewClassName)) {
                indicatorViewClassName = stringHelper.getStringText(indicatorViewClassName);
                this.indicatorViewClass = Class.forName(indicatorViewClassName);
            }
            // The parent's class fills the field only while it is still null, so a class named
            // here or set through the setter wins; for example a page naming no class under a
            // parent with class X ends up with X.
            if (this.indicatorViewClass == null && indicatorViewClass != null) {
                this.indicatorViewClass = indicatorViewClass;
            }
            if (EmptyUtils.isNotEmpty(fragment)) {
                fragment.initData(stringHelper);
            }
            if (EmptyUtils.isNotEmpty(viewMessage)) {
                viewMessage.initData(stringHelper);
            }
        } catch (Exception e) {
            // A failure in any step leaves the later ones undone; a bad class name, for example,
            // leaves the fragment and view message uninitialised.
            throw new IllegalStateException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public Integer getNavBgId() {
        return navBgId;
    }

    public void setNavBgId(Integer navBgId) {
        this.navBgId = navBgId;
    }

    public String getNavBgName() {
        return navBgName;
    }

    public void setNavBgName(String navBgName) {
        this.navBgName = navBgName;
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

    public FragmentMsg getFragment() {
        return fragment;
    }

    public void setFragment(FragmentMsg fragment) {
        this.fragment = fragment;
    }

    public ViewMessage getViewMessage() {
        return viewMessage;
    }

    public void setViewMessage(ViewMessage viewMessage) {
        this.viewMessage = viewMessage;
    }

    /**
     * Hands the same data to the fragment and the view message, skipping whichever is null.
     */
    public void initParam(Object data) {
        if (fragment != null) {
            fragment.initParam(data);
        }
        if (viewMessage != null) {
            viewMessage.initParam(data);
        }
    }
}
