/*
 * A bottom pagination bar: it inflates a layout with home, previous, next, last and jump buttons
 * plus a page-number field, and sends each button click to one OnTablePagingListener. The jump
 * button checks the typed page before calling jumpPage. setNowPageNumber and setMaxPageNumber keep
 * the field's hint as "current/max". The constructor must inflate the layout before looking up
 * views and wiring clicks, since both search the inflated children.
 */
package com.pelroria.commonlibrary.ui.view.tableview;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.inter.table.ITablePagingView;
import com.pelroria.commonlibrary.ui.view.inter.table.OnTablePagingListener;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.ToastUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

/**
 * Description:底部分页控件
 */
public class CommonTablePagingView extends LinearLayout implements View.OnClickListener, ITablePagingView {
    /**
     * Kept for inflating the layout and for showing toasts in onClick.
     */
    private Context mContext = null;

    /**
     * Upper bound for the jump check; null turns the check off.
     */
    private Long mMaxPageNumber = 1l;

    /**
     * Used only to build the hint text.
     */
    private Integer mNowPageNumber = 1;

    /**
     * Holds the typed target page; its hint shows the current and maximum page.
     */
    private EditText mPageNumberView = null;

    /**
     * With no listener set, every click does nothing, including input validation.
     */
    private OnTablePagingListener mOnTablePagingListener = null;

    public CommonTablePagingView(Context pContext) {
        super(pContext);
        mContext = pContext;
        // Must run first: initView and setListener look up children that exist only after
        // inflation.
        setView();
        initView();
        setListener();
    }

    /**
     * 设置View布局
     */
    private void setView() {
        LayoutUtils.inflate(mContext, R.layout.view_table_paging, this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mPageNumberView = (EditText) findViewById(R.id.page_number_view);
    }

    /**
     * 为相关控件设置监听
     */
    private void setListener() {
        findViewById(R.id.home_page_view).setOnClickListener(this);
        findViewById(R.id.previous_page_view).setOnClickListener(this);
        findViewById(R.id.next_page_view).setOnClickListener(this);
        findViewById(R.id.final_page_view).setOnClickListener(this);
        findViewById(R.id.jump_page_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnTablePagingListener != null) {
            int viewId = v.getId();
            if (R.id.home_page_view == viewId) {
                mOnTablePagingListener.homePage();
            } else if (R.id.previous_page_view == viewId) {
                mOnTablePagingListener.previousPage();
            } else if (R.id.next_page_view == viewId) {
                mOnTablePagingListener.nextPage();
            } else if (R.id.final_page_view == viewId) {
                mOnTablePagingListener.finalPage();
            } else if (R.id.jump_page_view == viewId) {
                if (mPageNumberView != null) {
                    // Empty text shows "页码不能为空!"; text such as "3a", or a number beyond int range,
                    // makes parseInt throw and shows "页码只能为整数!". Zero and negative numbers pass
                    // both checks and reach jumpPage.
                    String lStr = mPageNumberView.getText().toString();
                    if (EmptyUtils.isNotEmpty(lStr)) {
                        try {
                            int lNumber = Integer.parseInt(lStr);
                            // A page above the maximum clears the field and returns without
                            // calling jumpPage. For example, 12 with a maximum of 10 shows
                            // "此表只有10页!". A null maximum sets no limit.
                            if (mMaxPageNumber != null && lNumber > mMaxPageNumber) {
                                ToastUtils.showShortToast(mContext, "此表只有" + mMaxPageNumber + "页!");
                                mPageNumberView.setText("");
                                return;
                            }
                            mOnTablePagingListener.jumpPage(lNumber);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShortToast(mContext, "页码只能为整数!");
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, "页码不能为空!");
                    }
                }
            }
        }
    }

    @Override
    public void setOnTablePagingListener(OnTablePagingListener pPagingListener) {
        this.mOnTablePagingListener = pPagingListener;
    }

    @Override
    public void setNowPageNumber(Integer nowPageNumber) {
        // The hint changes only when both values are known. Current 3 and maximum 10 give "3/10";
        // a null current leaves the old hint.
        mNowPageNumber = nowPageNumber;
        if (mNowPageNumber != null && getMaxPageNumber() != null) {
            mPageNumberView.setHint(mNowPageNumber + "/" + getMaxPageNumber());
        }
    }

    @Override
    public void setMaxPageNumber(Long pageNumber) {
        // A null maximum is stored, so the jump limit is off, but the old hint stays. Otherwise
        // the hint uses the stored current page, e.g. "1/10" before any setNowPageNumber call.
        mMaxPageNumber = pageNumber;
        if (pageNumber != null) {
            mPageNumberView.setHint(mNowPageNumber + "/" + pageNumber);
        }
    }

    @Override
    public Long getMaxPageNumber() {
        return mMaxPageNumber;
    }
}
