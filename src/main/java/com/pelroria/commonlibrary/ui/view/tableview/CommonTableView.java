/*
 * Renders a list of data objects as a text table with an optional fixed head row and an optional
 * fixed first column. setValue builds the data on a worker thread: it turns each item into a row
 * of strings by looking up each column key, and measures a width for every column and a height for
 * every row. It then splits the grid into head, fixed-column and body parts and sends the result
 * through HandlerUtils. onHandleMessage receives that result and builds the views. Every
 * horizontal scroll view it creates is registered in the message's scroll list, so scrolling any
 * one of them moves the others to the same offset. initConfig must be called before setValue;
 * otherwise the build throws and the error goes to onTableShowFeated when a listener is set.
 */
package com.pelroria.commonlibrary.ui.view.tableview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.ui.view.CustomHorizontalScrollView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITableView;
import com.pelroria.commonlibrary.ui.view.inter.table.OnTableViewListener;
import com.pelroria.commonlibrary.ui.view.tableview.entity.TableDataMessage;
import com.pelroria.commonlibrary.util.ValueUtils;
import com.pelroria.commonlibrary.util.ViewUtils;
import com.pelroria.utillibrary.util.ConvertUtils;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.HandlerUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CommonTableView extends LinearLayout implements ITableView,HandlerUtils.OnHandlerListener{

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Display rules such as locking, colors, text size, size limits and the placeholder text. The
     * worker thread and the view-building code both read it, and nothing checks it for null.
     */
    private TableModelMessage mTableModelMessage;
    private Context mContext;
    private ViewUtils mViewUtils;

    /**
     * Title cell shown above the fixed first column when both the head row and the first column
     * are locked.
     */
    private TextView mColumnTitleView;
    /**
     * Vertical scroll container that holds the whole body, so the fixed column and the scrolling
     * rows move up and down together.
     */
    private ScrollView mTableScrollView;
    /**
     * Head bar used when the first column is locked. mUnLockHeadLayout is the bar used when it is
     * not. onHandleMessage shows at most one of the two.
     */
    private LinearLayout mLockHeadLayout;
    private LinearLayout mUnLockHeadLayout;
    /**
     * Horizontal scroll views for the head row. Each one is registered with the body's scroll view
     * so that the columns stay aligned.
     */
    private CustomHorizontalScrollView mLockScrollView;
    private CustomHorizontalScrollView mUnLockScrollView;

    private HandlerUtils mHandlerUtils;

    private OnTableViewListener mOnTableViewListener;

    /**
     * Margins in pixels, passed to setMargins on every drawn cell and on every measuring TextView.
     * measureTextWidth converts them back with px2dp, so changing them changes both the spacing
     * and the measured column widths.
     */
    private int marginLeft = 25;
    private int marginRight = 25;
    private int marginTop = 25;
    private int marginBottom = 25;

    public CommonTableView(Context context) {
        this(context,null);
    }

    public CommonTableView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The layout must be inflated before initView, because findViewById looks only among the
     * inflated children. setListener then registers this view so that onHandleMessage receives the
     * table built by setValue.
     */
    public CommonTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutUtils.inflate(getContext(),R.layout.view_table_view,this);
        this.mContext = context;
        mViewUtils = ViewUtils.newInstance();
        initView();
        setListener();
    }

    private void initView() {
        mTableScrollView = (ScrollView) findViewById(R.id.id_table_scrollView);
        mColumnTitleView = (TextView) findViewById(R.id.id_lock_head_view_Text);
        mLockHeadLayout = (LinearLayout) findViewById(R.id.id_lock_head_layout);
        mUnLockHeadLayout = (LinearLayout) findViewById(R.id.id_unlock_head_layout);
        mLockScrollView = (CustomHorizontalScrollView) findViewById(R.id.id_lock_head_view_scrollview);
        mUnLockScrollView = (CustomHorizontalScrollView) findViewById(R.id.id_unlock_head_view_scrollview);
    }

    private void setListener() {
        // setOnHandlerListener returns the HandlerUtils instance, which setValue later uses to
        // send the finished TableDataMessage.
        this.mHandlerUtils = HandlerUtils.getInstance().setOnHandlerListener(this);
    }

    @Override
    public void initConfig(TableModelMessage config) {
        // Stores the reference as given. Later changes to the same config object are seen by the
        // next build and by any rendering still to come.
        this.mTableModelMessage = config;
    }


    @Override
    public synchronized void setValue(final List<String> cols, final List datas) {
        if (EmptyUtils.isNotEmpty(cols)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A fresh message per call, so the widths, heights and scroll-view list
                        // start empty for each table.
                        TableDataMessage mTableDataMessage = new TableDataMessage();
                        // The original list is kept so that a tapped row can be mapped back to its
                        // source object.
                        mTableDataMessage.setTableOldDatas(datas);
                        // A copy, because the key row is edited in place below.
                        mTableDataMessage.addTableData(new ArrayList<String>(cols));
                        if(EmptyUtils.isNotEmpty(datas)){
                            // Each item becomes one row. For each key, ValueUtils.getObjValue
                            // reads a value; null becomes the placeholder text, and String.valueOf
                            // turns, for example, an Integer 5 into "5".
                            Iterator iterator = datas.iterator();
                            while (iterator.hasNext()) {
                                Object item = iterator.next();
                                List data = new ArrayList();
                                Iterator iteratorCol = cols.iterator();
                                while (iteratorCol.hasNext()) {
                                    String key = (String) iteratorCol.next();
                                    Object obj = ValueUtils.getObjValue(item, key);
                                    if (obj == null) {
                                        obj = mTableModelMessage.getNullableString();
                                    }
                                    data.add(String.valueOf(obj));
                                }
                                mTableDataMessage.addTableData(data);
                            }
                        }

                        // Row 0 of tableDatas is the copy of the cols list, so the column keys are
                        // measured and shown like data. Every later row has exactly one cell per
                        // key, in key order.
                        List<List<String>> tableDatas = mTableDataMessage.getTableDatas();
                        // First pass: maxSize becomes the length of the longest row, and any null
                        // or empty cell, including an empty key in row 0, becomes the placeholder
                        // text.
                        int maxSize = 0;
                        for (int i = 0; i < tableDatas.size(); i++) {
                            if (tableDatas.get(i).size() >= maxSize) {
                                maxSize = tableDatas.get(i).size();
                            }
                            List<String> data = tableDatas.get(i);
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j) == null || data.get(j).equals("")) {
                                    data.set(j, mTableModelMessage.getNullableString());
                                }
                            }
                            tableDatas.set(i, data);
                        }
                        // Second pass: pads any shorter row with placeholders up to maxSize. This
                        // matters because measureColumnWidth sizes its width list from row 0 and
                        // then indexes every cell of later rows into it.
                        for (int i = 0; i < tableDatas.size(); i++) {
                            List<String> data = tableDatas.get(i);
                            if (data.size() < maxSize) {
                                int tempInt = maxSize - data.size();
                                for (int j = 0; j < tempInt; j++) {
                                    data.add(mTableModelMessage.getNullableString());
                                }
                                tableDatas.set(i, data);
                            }
                        }

                        // Measuring happens before the split below, which removes first cells in
                        // place. The width list therefore still has the first column at index 0,
                        // and the height list has the key row at index 0. The rendering code
                        // offsets its indexes by one to match.
                        measureColumnWidth(mTableDataMessage);
                        measureRowHeight(mTableDataMessage);

                        /**
                         * 如果表格有标题，则在最上面
                         * 判断列头有没有固定列
                         * 设置列头和列名
                         * 设置表格
                         */
                        if (mTableModelMessage.isLockHeadRow()) {
                            // Row 0 (the keys) becomes the head. Example with keys [name, age,
                            // city] and a row [Item1, 30, North]: the column title is "name", the
                            // head is [age, city], the fixed column gets "Item1" and the body gets
                            // [30, North].
                            List<String> colDatas = tableDatas.get(0);
                            if (mTableModelMessage.isLockFristColumn()) {
                                mTableDataMessage.setColumnTitle(colDatas.get(0));
                                colDatas.remove(0);
                                mTableDataMessage.setTableHeadDatas(colDatas);
                                for (int i = 1; i < tableDatas.size(); i++) {
                                    List<String> rowDatas = tableDatas.get(i);
                                    mTableDataMessage.addTableColumnData(rowDatas.get(0));
                                    rowDatas.remove(0);
                                    mTableDataMessage.addTableRowData(rowDatas);
                                }
                            } else {
                                mTableDataMessage.setTableHeadDatas(colDatas);
                                for (int i = 1; i < tableDatas.size(); i++) {
                                    List<String> rowDatas = tableDatas.get(i);
                                    mTableDataMessage.addTableRowData(rowDatas);
                                }
                            }
                        }
                        /**
                         * 表格固定第一列
                         * 把所有的数据里面的第一条数据添加到tableColumnDatas
                         */
                        else if (mTableModelMessage.isLockFristColumn()) {
                            // With no head row, the key row is split like data, so the first cell
                            // of the fixed column is the first key and the rest of the keys form
                            // body row 0.
                            for (int i = 0; i < tableDatas.size(); i++) {
                                List<String> rowDatas = tableDatas.get(i);
                                mTableDataMessage.addTableColumnData(rowDatas.get(0));
                                rowDatas.remove(0);
                                mTableDataMessage.addTableRowData(rowDatas);
                            }
                        } else { //否则什么都不固定，所有的数据都加在TableRowDatas里面
                            // Nothing is locked: every row, the key row included, goes to the body
                            // unchanged.
                            for (int i = 0; i < tableDatas.size(); i++) {
                                List<String> rowDatas = tableDatas.get(i);
                                mTableDataMessage.addTableRowData(rowDatas);
                            }
                        }
                        // Hands the finished message to HandlerUtils, whose listener (this view)
                        // builds the views in onHandleMessage.
                        mHandlerUtils.put(mTableDataMessage).send();
                    }catch (Exception e){
                        if(mOnTableViewListener != null){
                            mOnTableViewListener.onTableShowFeated(e.getMessage());
                        }
                    }
                }
            }).start();
        } else {
            LogUtils.d(TAG, "设置表格数据标题不能为空!");
        }
    }

    @Override
    public void setOnTableViewListener(OnTableViewListener mOnTableViewListener) {
        this.mOnTableViewListener = mOnTableViewListener;
    }

    @Override
    public void release() {

    }

    @Override
    public void onHandleMessage(Message msg) throws Exception {
        try{
            final TableDataMessage mTableDataMessage = (TableDataMessage) msg.obj;
            // ScrollView and HorizontalScrollView accept only one direct child, and the builders
            // below add one to each. Without this clearing, a second table would throw when it is
            // added.
            mTableScrollView.removeAllViews();
            mLockScrollView.removeAllViews();
            mUnLockScrollView.removeAllViews();
            // Shows the head bar that matches the lock settings, or hides both bars when there is
            // no head row.
            if (mTableModelMessage.isLockHeadRow()) {
                if (mTableModelMessage.isLockFristColumn()) {
                    mLockHeadLayout.setVisibility(VISIBLE);
                    mUnLockHeadLayout.setVisibility(GONE);
                } else {
                    mLockHeadLayout.setVisibility(GONE);
                    mUnLockHeadLayout.setVisibility(VISIBLE);
                }

                creatHeadView(mTableDataMessage);
            } else {
                mLockHeadLayout.setVisibility(GONE);
                mUnLockHeadLayout.setVisibility(GONE);
            }

            // The success callback comes only after both the head and the body have been added.
            createTableView(mTableDataMessage);
            if(mOnTableViewListener != null){
                mOnTableViewListener.onTableShowSuccess();
            }
        }catch (Exception e){
            if(mOnTableViewListener != null){
                mOnTableViewListener.onTableShowFeated(e.getMessage());
            }
        }
    }

    /**
     * With a fixed first column, the title cell takes width index 0 and height index 0, the same
     * width as the fixed column below it, so it sits directly above that column. In both branches,
     * the head scroll view is reset to the start and registered in the message's scroll list, and
     * its listener moves every registered view.
     */
    private void creatHeadView(final TableDataMessage mTableDataMessage) {
        if (mTableModelMessage.isLockFristColumn()) { //带头部带固定列
            mColumnTitleView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableHeadTextColor()));
            mColumnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
            mColumnTitleView.setText(mTableDataMessage.getColumnTitle());

            // The cast expects the title view's layout params to be LinearLayout params, which
            // setMargins needs.
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mColumnTitleView.getLayoutParams();
            mParams.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(0));
            mParams.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(0));

            mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            mColumnTitleView.setLayoutParams(mParams);
            createScollview(mLockScrollView, mTableDataMessage.getTableHeadDatas(), true, mTableDataMessage);
            mTableDataMessage.addScrollView(mLockScrollView);
            mLockScrollView.scrollTo(0, 0);
            mLockScrollView.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
                @Override
                public void onScrollChanged(HorizontalScrollView horizontalScrollView, int scrollX, int scrollY) {
                    List<HorizontalScrollView> scrollViews = mTableDataMessage.getScrollViews();
                    changeAllScrollView(scrollX, scrollY, scrollViews);
                }
            });
        } else { //带头部不带固定列
            // Without a fixed column, the head holds every key, and widths are read from index 0.
            createScollview(mUnLockScrollView, mTableDataMessage.getTableHeadDatas(), true, mTableDataMessage);
            mTableDataMessage.addScrollView(mUnLockScrollView);
            mUnLockScrollView.scrollTo(0, 0);
            mUnLockScrollView.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
                @Override
                public void onScrollChanged(HorizontalScrollView horizontalScrollView, int scrollX, int scrollY) {
                    List<HorizontalScrollView> scrollViews = mTableDataMessage.getScrollViews();
                    changeAllScrollView(scrollX, scrollY, scrollViews);
                }
            });
        }
    }

    /**
     * Fills the given scroll view with one horizontal row of single-line, ellipsized cells
     * separated by 1-pixel-wide dividers. Every call shown passes isHead true, so head text color
     * and white dividers are used.
     */
    private void createScollview(HorizontalScrollView horizontalScrollView, List<String> headDatas, boolean isHead, TableDataMessage mTableDataMessage) {
        LinearLayout headLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        headLayout.setLayoutParams(headLayoutParams);
        headLayout.setGravity(Gravity.CENTER);
        headLayout.setOrientation(LinearLayout.HORIZONTAL);
        /**
         * 设置Head标题字段，通过循环
         */
        for (int i = 0; i < headDatas.size(); i++) {
            TextView headTextView = new TextView(mContext);
            if (isHead) {
                headTextView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableHeadTextColor()));
            } else {
                headTextView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
            }
            headTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
            headTextView.setGravity(Gravity.CENTER);
            headTextView.setText(headDatas.get(i));
            // The MATCH_PARENT width is replaced just below by the measured column width; the
            // height stays wrap-content.
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            headTextView.setLayoutParams(headParams);
            headTextView.setSingleLine();
            headTextView.setEllipsize(TextUtils.TruncateAt.END);
            ViewGroup.LayoutParams mParams = headTextView.getLayoutParams();

            /** 有固定列，后面的列表要加1 */
            if (mTableModelMessage.isLockFristColumn()) {
                mParams.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(i + 1));
            } else {
                mParams.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(i));
            }

            headLayout.addView(headTextView);

            // Dividers go between cells only, none after the last. Body rows use the same 1-pixel
            // dividers, so head and body columns line up.
            if (i != (headDatas.size() - 1)) {
                View columnView = new View(mContext);
                columnView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(mContext,1), LinearLayout.LayoutParams.MATCH_PARENT));
                if (isHead) {
                    columnView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                } else {
                    columnView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                }
                headLayout.addView(columnView);
            }
        }
        horizontalScrollView.addView(headLayout);
    }

    /**
     * The choice of body layout depends only on whether the first column is locked. The head row
     * setting only changes index offsets and colors inside each builder.
     */
    private void createTableView(TableDataMessage mTableDataMessage) {
        if (mTableModelMessage.isLockFristColumn()) {
            createLockColumnView(mTableDataMessage);
        } else {
            createUnLockColumnView(mTableDataMessage);
        }
    }

    /**
     * Builds two parts side by side. The fixed cells are stacked in lockView_parent, and the
     * remaining cells of each row go in a horizontal scroll view. Both parts use the same height
     * index, the same margins and the same 1-pixel dividers under each row, so each fixed cell
     * lines up with its row.
     */
    private void createLockColumnView(final TableDataMessage mTableDataMessage) {
        View parent = LayoutInflater.from(mContext).inflate(R.layout.view_lock_table_contentview, null);
        final LinearLayout lockView_parent = (LinearLayout) parent.findViewById(R.id.lockView_parent);
        CustomHorizontalScrollView lockScrollView_parent = (CustomHorizontalScrollView) parent.findViewById(R.id.lockScrollView_parent);

        /**
         * 开始列
         */
        for (int i = 0; i < mTableDataMessage.getTableColumnDatas().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(mParams);
            TextView columnView = new TextView(mContext);
            LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mparams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            columnView.setLayoutParams(mparams);
            columnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
            columnView.setText(mTableDataMessage.getTableColumnDatas().get(i));
            columnView.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams mParams1 = columnView.getLayoutParams();
            // Same width index as the title cell above, so the fixed column has one width
            // throughout.
            mParams1.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(0));
            /** 有表格列头，以列头的行高为列的行高.列头的行高是list的第一位， 后面的行高都要加一  */
            if (mTableModelMessage.isLockHeadRow()) {
                mParams1.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(i+1));
            }else{
                mParams1.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(i));
            }
            columnView.setSingleLine();
            columnView.setEllipsize(TextUtils.TruncateAt.END);
            columnView.setLayoutParams(mParams1);

            /**
             * 没有表格头的时候的背景色
             */
            if (!mTableModelMessage.isLockHeadRow()) {
                if (i == 0) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, mTableModelMessage.getFristRowBackGroudColor()));
                    columnView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableHeadTextColor()));
                } else {
                    columnView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
                }
            } else {
                columnView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
            }
            linearLayout.addView(columnView);

            // A 1-pixel divider under each fixed cell, matching the divider added under each body
            // row.
            View viewRow = new View(mContext);
            viewRow.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(mContext,1)));
            viewRow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            lockView_parent.addView(linearLayout);
            lockView_parent.addView(viewRow);
        }
        /**
         * 滚动条列表
         */
        LinearLayout contentLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        /**
         * 设置行
         */
        for (int i = 0; i < mTableDataMessage.getTableRowDatas().size(); i++) {
            // Without a head row the key row is body row 0, so data item i - 1 is on row i.
            final int position = mTableModelMessage.isLockHeadRow() ? i : i - 1;
            List<String> rows = mTableDataMessage.getTableRowDatas().get(i);
            /**
             * 单行第一列开始
             */
            LinearLayout rowLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setGravity(Gravity.CENTER);
            // The drawable background is set first, so that the color set below for the key row
            // replaces it on that row only.
            rowLayout.setBackgroundResource(R.drawable.table_row_bg);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setClickable(true);
            /**
             * 没有表格头部的背景，第一层背景颜色
             */
            if (!mTableModelMessage.isLockHeadRow() && i == 0) {
                rowLayout.setBackgroundColor(ContextCompat.getColor(mContext, mTableModelMessage.getFristRowBackGroudColor()));
            }
            /**
             * 有没有表格头部，都是从0开始，不用加1
             */
            for (int r = 0; r < rows.size(); r++) {
                TextView rowView = new TextView(mContext);
                /**
                 * 没有表格头部的时候，第一行文字用表头文字颜色
                 */
                if (!mTableModelMessage.isLockHeadRow()) {
                    if (i == 0) {
                        rowView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableHeadTextColor()));
                    } else {
                        rowView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
                    }
                } else {
                    rowView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
                }

                rowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
                rowView.setGravity(Gravity.CENTER);
                rowView.setText(rows.get(r));
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                /**
                 * 要注意的是，如果有表格头部，那要把第一行的行高变成表格头部的行高
                 */
                if (mTableModelMessage.isLockHeadRow()) {
                    // The same height index as the matching fixed cell, so the two halves of a row
                    // are the same height.
                    mParams.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(i+1));
                }else{
                    mParams.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(i));
                }

                rowView.setLayoutParams(mParams);
                ViewGroup.LayoutParams mParams1 = rowView.getLayoutParams();

                /** 先看表格有没有固定的列，如果有要把取的下标加一 */
                if (rows.size() == mTableDataMessage.getColumnMaxWidths().size()) {
                    mParams1.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(r));
                } else {  //固定列的宽度在第一位，后面的列都要加一
                    mParams1.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(r + 1));
                }

                rowView.setSingleLine();
                rowView.setEllipsize(TextUtils.TruncateAt.END);
                rowLayout.addView(rowView);

                // Dividers are white on the key row when there is no head row, and light gray on
                // all other rows.
                if (r != (rows.size() - 1)) {
                    View columnView = new View(mContext);
                    columnView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(mContext,1), LinearLayout.LayoutParams.MATCH_PARENT));
                    /**
                     * 没有表格头部注意修改背景色
                     */
                    if (!mTableModelMessage.isLockHeadRow()) {
                        if (i == 0) {
                            columnView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                        } else {
                            columnView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                        }
                    } else {
                        columnView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                    }
                    rowLayout.addView(columnView);
                }
            }
            /**
             * 单行第n列
             */
            contentLayout.addView(rowLayout);
            View viewRow = new View(mContext);
            viewRow.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(mContext,1)));
            viewRow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            contentLayout.addView(viewRow);

            /**
             * 单行监听
             */
            rowLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnTableViewListener != null && position >= 0){
                        // position is the index in the original data list. The key row has none,
                        // so a tap on it is not reported.
                        Object obj = mTableDataMessage.getTableOldDatas().get(position);
                        mOnTableViewListener.OnTableRowClick(position, obj);
                    }
                }
            });

            /**
             * 单个长按
             */
            rowLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                   // Returns the listener's answer, with null read as false. Returning true
                   // consumes the press, so no click follows it. The key row, or a missing
                   // listener, also gives false.
                   if(mOnTableViewListener != null && position >= 0){
                       Object obj = mTableDataMessage.getTableOldDatas().get(position);
                       Boolean isTrue = mOnTableViewListener.OnTableRowLongClick(position, obj);
                       if(isTrue != null){
                           return isTrue;
                       }else {
                           return false;
                       }
                   }else{
                       return false;
                   }
                }
            });
        }

        // The body scroll view joins the head's scroll view in the shared list, so horizontal
        // scrolling of either moves both. The fixed column sits outside it and stays in place.
        lockScrollView_parent.addView(contentLayout);
        mTableDataMessage.addScrollView(lockScrollView_parent);

        lockScrollView_parent.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView horizontalScrollView, int scrollX, int scrollY) {
                List<HorizontalScrollView> scrollViews = mTableDataMessage.getScrollViews();
                changeAllScrollView(scrollX, scrollY, scrollViews);
            }
        });
        // The whole inflated block goes into the vertical scroll view, so the fixed column and the
        // rows scroll vertically as one.
        mTableScrollView.addView(parent);
    }

    /**
     * Body for an unlocked first column. Every cell scrolls horizontally, and rows keep their
     * first cell, so cell r uses width r with no offset. Row mapping, colors, dividers and
     * listeners follow the same rules as createLockColumnView.
     */
    private void createUnLockColumnView(final TableDataMessage mTableDataMessage) {

        View parent = LayoutInflater.from(mContext).inflate(R.layout.view_unlock_table_contentview, null);
        CustomHorizontalScrollView unLockScrollView_parent = (CustomHorizontalScrollView) parent.findViewById(R.id.unlockScrollView_parent);

        LinearLayout contentLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        /**
         * 设置行
         */
        for (int i = 0; i < mTableDataMessage.getTableRowDatas().size(); i++) {
            // With a head row, body row i is data item i. Without one, body row 0 is the key row
            // and gets -1, which the listeners below ignore.
            final int position = mTableModelMessage.isLockHeadRow() ? i : i - 1;
            List<String> rows = mTableDataMessage.getTableRowDatas().get(i);

            /**
             * 单行第一列开始
             */
            LinearLayout rowLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setGravity(Gravity.CENTER);
            rowLayout.setBackgroundResource(R.drawable.table_row_bg);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setClickable(true);
            if (!mTableModelMessage.isLockHeadRow() && i == 0) {
                rowLayout.setBackgroundColor(ContextCompat.getColor(mContext, mTableModelMessage.getFristRowBackGroudColor()));
            }

            /**
             * 有没有表格头部，都是从0开始，不用加1
             */
            for (int r = 0; r < rows.size(); r++) {
                TextView rowView = new TextView(mContext);
                if (!mTableModelMessage.isLockHeadRow()) {
                    if (i == 0) {
                        rowView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableHeadTextColor()));
                    } else {
                        rowView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
                    }
                } else {
                    rowView.setTextColor(ContextCompat.getColor(mContext, mTableModelMessage.getTableContentTextColor()));
                }

                rowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
                rowView.setGravity(Gravity.CENTER);
                rowView.setText(rows.get(r));
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                if (mTableModelMessage.isLockHeadRow()) {
                    // Height index i + 1 skips the key row's height when the keys are shown in the
                    // head instead of the body.
                    mParams.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(i+1));
                }else{
                    mParams.height = ConvertUtils.dp2px(mContext,mTableDataMessage.getRowMaxHeights().get(i));
                }

                rowView.setLayoutParams(mParams);
                ViewGroup.LayoutParams mParams1 = rowView.getLayoutParams();
                mParams1.width = ConvertUtils.dp2px(mContext,mTableDataMessage.getColumnMaxWidths().get(r));

                rowView.setSingleLine();
                rowView.setEllipsize(TextUtils.TruncateAt.END);
                rowLayout.addView(rowView);

                if (r != (rows.size() - 1)) {
                    View columnView = new View(mContext);
                    columnView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(mContext,1), LinearLayout.LayoutParams.MATCH_PARENT));
                    /**
                     * 没有表格头部注意修改背景色
                     */
                    if (!mTableModelMessage.isLockHeadRow()) {
                        if (i == 0) {
                            columnView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                        } else {
                            columnView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                        }
                    } else {
                        columnView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                    }
                    rowLayout.addView(columnView);
                }
            }
            /**
             * 单行第n列
             */
            contentLayout.addView(rowLayout);
            View viewRow = new View(mContext);
            viewRow.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(mContext,1)));
            viewRow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            contentLayout.addView(viewRow);

            /**
             * 单行监听
             */
            rowLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnTableViewListener != null && position >= 0){
                        Object obj = mTableDataMessage.getTableOldDatas().get(position);
                        mOnTableViewListener.OnTableRowClick(position, obj);
                    }
                }
            });

            /**
             * 单个长按
             */
            rowLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press returns the listener's Boolean, with null and the key row both
                    // giving false.
                    if(mOnTableViewListener != null && position >= 0){
                        Object obj = mTableDataMessage.getTableOldDatas().get(position);
                        Boolean isTrue = mOnTableViewListener.OnTableRowLongClick(position, obj);
                        if(isTrue != null){
                            return isTrue;
                        }else {
                            return false;
                        }
                    }else{
                        return false;
                    }
                }
            });
        }

        unLockScrollView_parent.addView(contentLayout);
        // Registering the body lets the unlocked head bar scroll with it.
        mTableDataMessage.addScrollView(unLockScrollView_parent);

        unLockScrollView_parent.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView horizontalScrollView, int scrollX, int scrollY) {
                List<HorizontalScrollView> scrollViews = mTableDataMessage.getScrollViews();
                changeAllScrollView(scrollX, scrollY, scrollViews);
            }
        });
        mTableScrollView.addView(parent);
    }

    /**
     * Moves every registered view, the source included, to the source's offset. Views that are
     * already there stay put. An empty list does nothing.
     */
    private void changeAllScrollView(int scrollX, int scrollY, List<HorizontalScrollView> scrollViews) {
        if (scrollViews.size() > 0) {
            for (int i = 0; i < scrollViews.size(); i++) {
                scrollViews.get(i).scrollTo(scrollX, scrollY);
            }
        }
    }

    /**
     * 测量列宽
     */
    private void measureColumnWidth(TableDataMessage mTableDataMessage) {

        for (int i = 0; i < mTableDataMessage.getTableDatas().size(); i++) {
            List<String> rowDatas = mTableDataMessage.getTableDatas().get(i);
            for (int j = 0; j < rowDatas.size(); j++) {
                // A throwaway TextView per cell, used only for its paint and margins; it is never
                // added to the layout.
                TextView textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
                textView.setText(rowDatas.get(j));
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                textView.setLayoutParams(mParams);

                if (i == 0) {
                    /**
                     * 第一次记录一列的宽度
                     */
                    mTableDataMessage.getColumnMaxWidths().add(measureTextWidth(textView, rowDatas.get(j)));
                } else {
                    /**
                     * 比较列宽
                     */
                    int value = mTableDataMessage.getColumnMaxWidths().get(j);
                    int textWidth = measureTextWidth(textView, rowDatas.get(j));
                    if (textWidth > value) {
                        mTableDataMessage.getColumnMaxWidths().set(j, textWidth);
                    }
                }
            }
        }
    }


    /**
     * 测量行高
     */
    private void measureRowHeight(TableDataMessage mTableDataMessage) {

        for (int i = 0; i < mTableDataMessage.getTableDatas().size(); i++) {

            List<String> rowDatas = mTableDataMessage.getTableDatas().get(i);
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTableModelMessage.getTextViewSize());
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            textView.setLayoutParams(mParams);

            int firstHeight = measureTextHeight(textView, rowDatas.get(0));
            mTableDataMessage.getRowMaxHeights().add(firstHeight);

            for (int j = 0; j < rowDatas.size(); j++) {
                int textHeight = measureTextHeight(textView, rowDatas.get(j));
                if (textHeight > mTableDataMessage.getRowMaxHeights().get(i)) {
                    mTableDataMessage.getRowMaxHeights().set(i, textHeight);
                }
            }
        }
    }


    /**
     * 测量单个字段的宽度
     */
    private int measureTextWidth(TextView textView, String content) {
        if (textView != null) {
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Width is both margins converted back from pixels, plus the text width, plus a fixed
            // 40. Example: if each margin converts to 12 and the text measures 60, viewWidth is 12
            // + 12 + 60 + 40 = 124.
            int viewWidth = ConvertUtils.px2dp(mContext,mParams.leftMargin) + ConvertUtils.px2dp(mContext,mParams.rightMargin) + getTextViewWidth(textView, content) + 40;

            // Limits the result to the configured column range. Example: with min 80 and max 200,
            // 60 gives 80, 124 stays 124, and 300 gives 200.
            if (viewWidth <= mTableModelMessage.getMinColumnWidth()) {
                return mTableModelMessage.getMinColumnWidth();
            } else if (viewWidth > mTableModelMessage.getMinColumnWidth() && viewWidth <= mTableModelMessage.getMaxColumnWidth()) {
                return viewWidth;
            } else {
                return mTableModelMessage.getMaxColumnWidth();
            }
        }
        return 0;
    }

    /**
     * 测量单个字段的高度
     */
    private int getTextViewHeight(TextView textView, String content) {
        if (textView != null) {
            // Wraps the text at the full column width, margins and the extra 40 included,
            // converted to pixels. Text wider than the maximum column width wraps onto more lines
            // and gives a taller row. The drawn cells stay single-line, so that extra height shows
            // as space.
            int textViewWidth = measureTextWidth(textView, content);
            TextPaint mTextPaint = textView.getPaint();
            StaticLayout layout = new StaticLayout(content, mTextPaint, ConvertUtils.dp2px(mContext,textViewWidth), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            return ConvertUtils.px2dp(mContext,layout.getHeight());
        } else {
            return 0;
        }
    }

    /**
     * 测量单个字段的文字宽度
     */
    private int getTextViewWidth(TextView textView, String content) {
        if (textView != null) {
            TextPaint mTextPaint = textView.getPaint();
            // measureText returns pixels as a float, which is truncated before conversion so that
            // the result matches the units of the other measured sizes.
            int textViewWidth = (int) mTextPaint.measureText(content);
            return ConvertUtils.px2dp(mContext,textViewWidth);
        } else {
            return 0;
        }
    }

    /**
     * Limits a cell's wrapped text height by the configured row limits: a height below the minimum
     * becomes the minimum, one strictly between the limits is kept, and any other height becomes
     * the maximum.
     */
    private int measureTextHeight(TextView textView, String content) {
        if (textView != null) {
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) textView.getLayoutParams();

            int textViewHeight = getTextViewHeight(textView, content);
            if (textViewHeight < mTableModelMessage.getMinRowHeight()) {
                return mTableModelMessage.getMinRowHeight();
            } else if (textViewHeight > mTableModelMessage.getMinRowHeight() && textViewHeight < mTableModelMessage.getMaxRowHeight()) {
                return textViewHeight;
            } else {
                return mTableModelMessage.getMaxRowHeight();
            }
        } else {
            return 0;
        }
    }
}
