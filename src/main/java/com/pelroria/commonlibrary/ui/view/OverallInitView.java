/*
 * Picks which implementation to use for each piece of screen chrome (title bar, reload view, load
 * dialog, table views, navigation, and pull-to-refresh header and footer) on list, plain, table
 * and multi-page screens. The constructor reads the CommonConfig singleton once and caches the
 * global extension and the per-screen-type extensions, so an extension registered after
 * construction is not seen by that instance. Most init methods ask the per-type extension first,
 * then the global one, and fall back to a built-in default when the result is null. Navigation,
 * navigation-dialog and pull-to-refresh views consult only the list extension.
 */
package com.pelroria.commonlibrary.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.commonlibrary.config.inter.IListModelViewConfig;
import com.pelroria.commonlibrary.config.inter.IModelViewConfig;
import com.pelroria.commonlibrary.config.inter.IMultiPageModelConfig;
import com.pelroria.commonlibrary.config.inter.ITableModelViewConfig;
import com.pelroria.commonlibrary.inter.IOverallConfig;
import com.pelroria.commonlibrary.ui.view.inter.engine.listmodel.INavigationView;
import com.pelroria.commonlibrary.ui.view.inter.pullrefresh.IHeaderFooter;
import com.pelroria.commonlibrary.ui.view.inter.reload.IReloadView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITablePagingView;
import com.pelroria.commonlibrary.ui.view.inter.table.ITableView;
import com.pelroria.commonlibrary.ui.view.inter.titlebar.ITitleBarView;
import com.pelroria.commonlibrary.ui.view.loadview.ILoadDialog;
import com.pelroria.commonlibrary.ui.view.loadview.LoadDialog;
import com.pelroria.commonlibrary.ui.view.navigationview.CommonNavigationView;
import com.pelroria.commonlibrary.ui.view.pullrefresh.headfooter.FooterView;
import com.pelroria.commonlibrary.ui.view.pullrefresh.headfooter.HeaderView;
import com.pelroria.commonlibrary.ui.view.reload.CommonReloadView;
import com.pelroria.commonlibrary.ui.view.tableview.CommonTablePagingView;
import com.pelroria.commonlibrary.ui.view.tableview.CommonTableView;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.res.LayoutUtils;

public class OverallInitView {
    private Context mContext;
    private CommonConfig mCommonConfig;
    private IOverallConfig mOverallExtend;
    private IModelViewConfig mModelViewExtend;
    private IListModelViewConfig mListModelViewExtend;
    private ITableModelViewConfig mTableModelViewExtend;
    private IMultiPageModelConfig mMultiPageModelViewExtend;

    /**
     * The only way to create an instance; each call reads the config again.
     */
    public static OverallInitView newInstance(Context context) {
        return new OverallInitView(context);
    }

    private OverallInitView(Context context) {
        this.mContext = context;
        mCommonConfig = CommonConfig.getInstance();
        mOverallExtend = mCommonConfig.getOverallExtend();
        mModelViewExtend = mCommonConfig.getModelViewExtend();
        mListModelViewExtend = mCommonConfig.getListModelViewExtend();
        mTableModelViewExtend = mCommonConfig.getTableModelViewExtend();
        mMultiPageModelViewExtend = mCommonConfig.getMultiPageViewExtend();
    }

    /**
     * When a global extension exists, its result replaces the per-type result even if it is null.
     * For example, if the list extension returns a custom view and the global one returns null,
     * the caller gets the default CommonReloadView.
     */
    public IReloadView initListReloadView() {
        IReloadView reloadView = null;
        if (mListModelViewExtend != null) {
            reloadView = mListModelViewExtend.initStatusView(mContext);
        }
        if (mOverallExtend != null) {
            reloadView = mOverallExtend.initStatusView(mContext);
        }
        if (reloadView == null) {
            reloadView = new CommonReloadView(mContext);
        }
        return reloadView;
    }

    /**
     * The title and side texts are used only by the default bar; an extension's bar receives none
     * of them.
     */
    public ITitleBarView initListTitleBarView(String title, String rightText, String leftText) {
        ITitleBarView titleBarView = null;
        if (mListModelViewExtend != null) {
            titleBarView = mListModelViewExtend.initTitleBarView(mContext);
        }
        if (mOverallExtend != null) {
            titleBarView = mOverallExtend.initTitleBarView(mContext);
        }
        if (titleBarView == null) {
            titleBarView = initCommonTitleBarView(title, rightText, leftText);
        }
        return titleBarView;
    }

    /**
     * Uses the same order as the reload view: list extension, then global override, then the
     * default LoadDialog.
     */
    public ILoadDialog initListModelLoadDialog() {
        ILoadDialog loadDialog = null;
        if (mListModelViewExtend != null) {
            loadDialog = mListModelViewExtend.initLoadDialog(mContext);
        }
        if (mOverallExtend != null) {
            loadDialog = mOverallExtend.initLoadDialog(mContext);
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(mContext);
        }
        return loadDialog;
    }

    /**
     * No global step here: only the list extension can replace the default navigation view.
     */
    public INavigationView initListNavigationView() {
        INavigationView navigationView = null;
        if (mListModelViewExtend != null) {
            navigationView = mListModelViewExtend.initNavigationView(mContext);
        }
        if (navigationView == null) {
            navigationView = new CommonNavigationView(mContext);
        }
        return navigationView;
    }

    /**
     * The default is inflated from a layout, and the TextView with the dialog id is taken from
     * inside it.
     */
    public TextView initNavigationDialogView() {
        TextView dialogTextView = null;
        if (mListModelViewExtend != null) {
            dialogTextView = mListModelViewExtend.initNavigationDialogView(mContext);
        }
        if (dialogTextView == null) {
            View view = LayoutUtils.inflate(mContext, R.layout.view_navigationview_dialog);
            dialogTextView = (TextView) view.findViewById(R.id.id_navigation_dialog_view);
        }
        return dialogTextView;
    }

    /**
     * Header and footer follow the list extension only, with HeaderView and FooterView as
     * defaults.
     */
    public IHeaderFooter initPullToRefreshHeaderView() {
        IHeaderFooter headerFooter = null;
        if (mListModelViewExtend != null) {
            headerFooter = mListModelViewExtend.initPullToRefreshHeaderView(mContext);
        }
        if (headerFooter == null) {
            headerFooter = new HeaderView(mContext);
        }
        return headerFooter;
    }

    public IHeaderFooter initPullToRefreshFooterView() {
        IHeaderFooter headerFooter = null;
        if (mListModelViewExtend != null) {
            headerFooter = mListModelViewExtend.initPullToRefreshFooterView(mContext);
        }
        if (headerFooter == null) {
            headerFooter = new FooterView(mContext);
        }
        return headerFooter;
    }

    /**
     * Same order for plain model screens, using the model extension in place of the list one.
     */
    public IReloadView initModelReloadView() {
        IReloadView reloadView = null;
        if (mModelViewExtend != null) {
            reloadView = mModelViewExtend.initStatusView(mContext);
        }
        if (mOverallExtend != null) {
            reloadView = mOverallExtend.initStatusView(mContext);
        }
        if (reloadView == null) {
            reloadView = new CommonReloadView(mContext);
        }
        return reloadView;
    }

    /**
     * As with list screens, the strings only reach the default bar.
     */
    public ITitleBarView initModelTitleBarView(String title, String rightText, String leftText) {
        ITitleBarView titleBarView = null;
        if (mModelViewExtend != null) {
            titleBarView = mModelViewExtend.initTitleBarView(mContext);
        }
        if (mOverallExtend != null) {
            titleBarView = mOverallExtend.initTitleBarView(mContext);
        }
        if (titleBarView == null) {
            titleBarView = initCommonTitleBarView(title, rightText, leftText);
        }
        return titleBarView;
    }

    public ILoadDialog initModelLoadDialog() {
        ILoadDialog loadDialog = null;
        if (mModelViewExtend != null) {
            loadDialog = mModelViewExtend.initLoadDialog(mContext);
        }
        if (mOverallExtend != null) {
            loadDialog = mOverallExtend.initLoadDialog(mContext);
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(mContext);
        }
        return loadDialog;
    }


    /**
     * Table screens: table extension, then global override, then default.
     */
    public ITitleBarView initTableModelTitleBarView(String title, String rightText, String leftText) {
        ITitleBarView titleBarView = null;
        if (mTableModelViewExtend != null) {
            titleBarView = mTableModelViewExtend.initTitleBarView(mContext);
        }
        if (mOverallExtend != null) {
            titleBarView = mOverallExtend.initTitleBarView(mContext);
        }
        if (titleBarView == null) {
            titleBarView = initCommonTitleBarView(title, rightText, leftText);
        }
        return titleBarView;
    }

    public IReloadView initTableModelReloadView() {
        IReloadView reloadView = null;
        if (mTableModelViewExtend != null) {
            reloadView = mTableModelViewExtend.initStatusView(mContext);
        }
        if (mOverallExtend != null) {
            reloadView = mOverallExtend.initStatusView(mContext);
        }
        if (reloadView == null) {
            reloadView = new CommonReloadView(mContext);
        }
        return reloadView;
    }

    /**
     * A global extension's table view replaces the table extension's result, even when it returns
     * null.
     */
    public ITableView initTableModelTableView() {
        ITableView tableView = null;
        if (mTableModelViewExtend != null) {
            tableView = mTableModelViewExtend.initTableView(mContext);
        }
        if (mOverallExtend != null) {
            tableView = mOverallExtend.initTableView(mContext);
        }
        if (tableView == null) {
            tableView = new CommonTableView(mContext);
        }
        return tableView;
    }


    /**
     * Paging view uses the same table-then-global order, with CommonTablePagingView as the
     * fallback.
     */
    public ITablePagingView initTablePagingView() {
        ITablePagingView tablePagingView = null;
        if (mTableModelViewExtend != null) {
            tablePagingView = mTableModelViewExtend.initTablePagingView(mContext);
        }
        if (mOverallExtend != null) {
            tablePagingView = mOverallExtend.initTablePagingView(mContext);
        }
        if (tablePagingView == null) {
            tablePagingView = new CommonTablePagingView(mContext);
        }
        return tablePagingView;
    }

    public ILoadDialog initTableModelLoadDialog() {
        ILoadDialog loadDialog = null;
        if (mTableModelViewExtend != null) {
            loadDialog = mTableModelViewExtend.initLoadDialog(mContext);
        }
        if (mOverallExtend != null) {
            loadDialog = mOverallExtend.initLoadDialog(mContext);
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(mContext);
        }
        return loadDialog;
    }

    /**
     * Multi-page screens use the same three-step order with their own extension.
     */
    public ITitleBarView initMultiPageTitleBarView(String title, String rightText, String leftText) {
        ITitleBarView titleBarView = null;
        if (mMultiPageModelViewExtend != null) {
            titleBarView = mMultiPageModelViewExtend.initTitleBarView(mContext);
        }
        if (mOverallExtend != null) {
            titleBarView = mOverallExtend.initTitleBarView(mContext);
        }
        if (titleBarView == null) {
            titleBarView = initCommonTitleBarView(title, rightText, leftText);
        }
        return titleBarView;
    }

    public IReloadView initMultiPageReloadView() {
        IReloadView reloadView = null;
        if (mMultiPageModelViewExtend != null) {
            reloadView = mMultiPageModelViewExtend.initStatusView(mContext);
        }
        if (mOverallExtend != null) {
            reloadView = mOverallExtend.initStatusView(mContext);
        }
        if (reloadView == null) {
            reloadView = new CommonReloadView(mContext);
        }
        return reloadView;
    }

    public ILoadDialog initMultiPageLoadDialog() {
        ILoadDialog loadDialog = null;
        if (mMultiPageModelViewExtend != null) {
            loadDialog = mMultiPageModelViewExtend.initLoadDialog(mContext);
        }
        if (mOverallExtend != null) {
            loadDialog = mOverallExtend.initLoadDialog(mContext);
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(mContext);
        }
        return loadDialog;
    }

    /**
     * Skips every per-type extension: only the global extension or the default LoadDialog.
     */
    public ILoadDialog initOverallLoadDialog() {
        ILoadDialog loadDialog = null;
        if (mOverallExtend != null) {
            loadDialog = mOverallExtend.initLoadDialog(mContext);
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(mContext);
        }
        return loadDialog;
    }

    /**
     * Starts from showLeft, which shows the back icon on the left and makes the right icon and
     * slot INVISIBLE.
     */
    private ITitleBarView initCommonTitleBarView(String title, String rightText, String leftText) {
        CommonTitleBarView titleBarView = new CommonTitleBarView(mContext);
        titleBarView.init(CommonTitleBarView.TopBarStyle.showLeft, title);
        // When rightText has content, setLayout makes the right slot visible again, hides its
        // icon, and inflates title_bar_text into it; otherwise the right side stays invisible.
        if (EmptyUtils.isNotEmpty(rightText)) {
            titleBarView.setLayout(R.layout.title_bar_text, CommonTitleBarView.LayoutStyle.right);
            // findViewById searches the whole bar, not just the right slot.
            TextView titleTextView = (TextView) titleBarView.findViewById(R.id.id_model_titlebar_text);
            if (titleTextView != null) {
                titleTextView.setText(rightText);
            }
        }
        if (EmptyUtils.isNotEmpty(leftText)) {
            // Adding left text hides the back icon, so leftIcon no longer drives the view, but a
            // left click still finishes the Activity because leftIcon keeps the back icon.
            titleBarView.setLayout(R.layout.title_bar_text, CommonTitleBarView.LayoutStyle.left);
            // The left and right texts are inflated from the same layout, so at this point the bar
            // can hold two views with this id, and findViewById returns the first one it finds in
            // the tree.
            TextView titleTextView = (TextView) titleBarView.findViewById(R.id.id_model_titlebar_text);
            if (titleTextView != null) {
                titleTextView.setText(leftText);
            }
        }
        return titleBarView;
    }
}
