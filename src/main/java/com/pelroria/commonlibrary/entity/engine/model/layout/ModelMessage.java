/*
 * Layout-level model that carries scroll settings plus lists of verify, command and view-data
 * messages. Its initData first runs the base model's initialisation, then initialises each child
 * message with the helpers it needs. Verify messages get only the string helper, command messages
 * the drawable and string helpers, and view-data messages the layout and string helpers. A null or
 * empty list is skipped, so a layout may leave out any of them.
 */
package com.pelroria.commonlibrary.entity.engine.model.layout;

import com.pelroria.commonlibrary.entity.engine.model.base.BaseModelMsg;
import com.pelroria.commonlibrary.entity.engine.verify.VerifyMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.DrawableHelper;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.LayoutHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.List;

/**
 * 布局模型信息
 */
public class ModelMessage extends BaseModelMsg {
    /**
     * Scrolling starts enabled and the vertical scroll bar starts hidden until the setters change
     * them.
     */
    private boolean isScrollView = true;// 应该是否可以滚动
    private boolean isShowVerticalScrollBar = false;// 是否显示滚动条
    private List<VerifyMsg> verifyMsgs;// 检验控件信息
    private List<CommandMsg> commandMsgs;// 指令控件信息
    /**
     * Each entry is initialised by initData with the layout and string helpers.
     */
    private List<ViewDataMsg> viewDataMsgs;// 控件方法信息

    /**
     * The base call takes its helpers in the order string, id, layout, which differs from this
     * method's own parameter order. Children are initialised after the base model: verify messages
     * first, then commands, then view data.
     */
    public void initData(StringHelper stringHelper, DrawableHelper drawableHelper, LayoutHelper layoutHelper, IdHelper idHelper) {
        super.initData(stringHelper, idHelper, layoutHelper);
        if (EmptyUtils.isNotEmpty(verifyMsgs))
            for (VerifyMsg verifyMsg : verifyMsgs) {
                verifyMsg.initData(stringHelper);
            }
        if (EmptyUtils.isNotEmpty(commandMsgs))
            for (CommandMsg commandMsg : commandMsgs) {
                commandMsg.initData(drawableHelper, stringHelper);
            }
        if(EmptyUtils.isNotEmpty(viewDataMsgs)) {
            for(ViewDataMsg viewDataMsg : viewDataMsgs) {
                viewDataMsg.initData(layoutHelper, stringHelper);
            }
        }
    }

    public List<VerifyMsg> getVerifyMsgs() {
        return verifyMsgs;
    }

    public void setVerifyMsgs(List<VerifyMsg> verifyMsgs) {
        this.verifyMsgs = verifyMsgs;
    }

    public List<CommandMsg> getCommandMsgs() {
        return commandMsgs;
    }

    public void setCommandMsgs(List<CommandMsg> commandMsgs) {
        this.commandMsgs = commandMsgs;
    }

    public List<ViewDataMsg> getViewDataMsgs() {
        return viewDataMsgs;
    }

    public void setViewDataMsgs(List<ViewDataMsg> viewDataMsgs) {
        this.viewDataMsgs = viewDataMsgs;
    }

    /**
     * @return the isScrollView
     */
    public boolean isScrollView() {
        return isScrollView;
    }

    /**
     * @param isScrollView
     *            the isScrollView to set
     */
    public void setIsScrollView(boolean isScrollView) {
        this.isScrollView = isScrollView;
    }

    /**
     * @return the isShowVerticalScrollBar
     */
    public boolean isShowVerticalScrollBar() {
        return isShowVerticalScrollBar;
    }

    /**
     * @param isShowVerticalScrollBar
     *            the isShowVerticalScrollBar to set
     */
    public void setIsShowVerticalScrollBar(boolean isShowVerticalScrollBar) {
        this.isShowVerticalScrollBar = isShowVerticalScrollBar;
    }
}
