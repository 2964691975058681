/*
 * Drives a book detail screen from the request result cached under BOOK_DETAILS. Each successful
 * load, activation or logout passes that BookDetailInfo through initBookInfo, which switches
 * between the buy/activate layout and a single read-or-download button. onBeforeEvent intercepts
 * clicks to add menu parameters, open an order web page for logged-in users, show the activation
 * dialog, or hand an already downloaded book to the subclass's openBook. A successful
 * download-info event starts the download through DownLoadBookDao with this object, whose getters
 * and switchDownProgress let the progress bar and the read button trade places. setListener relies
 * on initData having created the dialog first.
 */
package com.galvito.ske_common.ui.extend.model.book;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.dao.DownLoadBookDao;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.BookDetailInfo;
import com.galvito.ske_common.entity.BookDownLoadInfo;
import com.galvito.ske_common.ui.extend.model.base.BaseModelExtend;
import com.galvito.ske_common.widget.dialog.ActiveCodeDialog;
import com.galvito.ske_common.widget.progressbar.RoundCornerProgressBar;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.utillibrary.util.EmptyUtils;

/**
 * Subclasses supply openBook, which is reached only for a book whose md5 is already recorded as
 * downloaded.
 */
public abstract class BookDetailExtend extends BaseModelExtend<BookDetailInfo> {
    /**
     * Values compared against getIsActive(): 0 marks a book not activated for the user and 1 an
     * activated one.
     */
    private static final int NOTACTIVITE = 0;

    private static final int ACTIVITED = 1;
    //下载状态
    private TextView downloadProgressView;
    /**
     * Hidden and shown together with downloadProgressView by switchDownProgress, always opposite
     * to startReadView.
     */
    private RoundCornerProgressBar downloadProgressBar;
    //简介
    private TextView bookBriefView;
    //出版社
    private TextView pressView;
    //联系医助购买纸质版医书
    private TextView buyDoctorBookView;

    /**
     * Holds the buy and activate controls and is shown only while the book is not activated.
     */
    private LinearLayout buyActiveLayout;
    private Button buyView;
    /**
     * Its label switches between start reading and download book, depending on the download record
     * for the book's md5.
     */
    private Button startReadView;
    private UserInfoDao userInfoDao;
    private DownLoadBookDao downLoadBookDao;
    //定义激活对话框对象
    private ActiveCodeDialog activeCodeDialog;

    /**
     * Base of the order page address; the btn_buy branch appends user id, book id and channel path
     * segments to it.
     */
    private String url = "http://api.bookstore.example/store/book/order" ;

    private boolean flag = true;

    @Override
    protected void initView() {
        super.initView();
        pressView = (TextView) findViewById(R.id.press_view);
        bookBriefView = (TextView) findViewById(R.id.tv_doctor_book_brief_content);
        buyDoctorBookView = (TextView) findViewById(R.id.tv_doctor_book_acitivite_buy);
        buyView = (Button) findViewById(R.id.btn_buy);
        startReadView = (Button) findViewById(R.id.btn_start_read);
        buyActiveLayout = (LinearLayout) findViewById(R.id.buy_active_layout);

        //下载状态进度条
        downloadProgressBar = (RoundCornerProgressBar) findViewById(R.id.download_pg);
        downloadProgressView = (TextView) findViewById(R.id.tv_progress);

    }

    @Override
    protected void initData() {
        super.initData();
        userInfoDao = UserInfoDao.getInstance();
        downLoadBookDao = DownLoadBookDao.getInstance();
        // Progress for the bar is on a 0 to 100 scale.
        downloadProgressBar.setMax(100);

        //实例化对象
        activeCodeDialog = new ActiveCodeDialog(getContext());

    }

    @Override
    protected void setListener() {
        super.setListener();

        //设置激活码接口
        activeCodeDialog.setOnActiveCodeListener(new ActiveCodeDialog.OnActiveCodeListener() {
            @Override
            public void onActiveSuccess() {
                // Null when the detail request has not produced a result yet, in which case
                // nothing changes.
                BookDetailInfo bookDetailInfo = mModelBaseView.getRequestResult(getString(R.string.BOOK_DETAILS));
                if (bookDetailInfo != null) {
                    bookDetailInfo.setIsActive(ACTIVITED);
                    initBookInfo(bookDetailInfo);
                }
            }

        });

    }

    @Override
    public void onAfterRequestSuccess(BaseRequestMsg requestMsg, String eventId, int success, String msg, BookDetailInfo response) {
        super.onAfterRequestSuccess(requestMsg, eventId, success, msg, response);
        // A null response leaves every view untouched, because initBookInfo checks for it.
        initBookInfo(response);
    }

    private void initBookInfo(BookDetailInfo bookDetailInfo) {
        if (bookDetailInfo != null) {
            pressView.setText(bookDetailInfo.getPress());
            // The paper-book contact text is shown only when the detail carries a non-empty paper
            // purchase value.
            if (EmptyUtils.isEmpty(bookDetailInfo.getPbookPurchase())) {
                buyDoctorBookView.setVisibility(View.GONE);
            } else {
                buyDoctorBookView.setVisibility(View.VISIBLE);
            }
            // Activated books hide the buy layout; the read button's label depends on whether a
            // file with this md5 is already downloaded.
            if (bookDetailInfo.getIsActive() == ACTIVITED) {
                buyActiveLayout.setVisibility(View.GONE);
                startReadView.setVisibility(View.VISIBLE);
                if (downLoadBookDao.isDownLoadBook(bookDetailInfo.getMd5())) {
                    startReadView.setText("开始阅读");
                } else {
                    startReadView.setText("下载图书");
                }

            } else {
                // The price is appended to the label, so a price of 29.9 shows "立即购买   ¥29.9".
                buyView.setText("立即购买   ¥" + bookDetailInfo.getPrice());
                startReadView.setVisibility(View.GONE);
                buyActiveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onBeforeEvent(View v, EventMessage eventMessage, JSONObject jsonObjectParam, boolean enable, Object... objs) {
        Integer id = eventMessage.getId();
        if (R.id.tv_doctor_book_brief_content == id) {

        } else if (R.id.watch_book_menu == id) {
            BookDetailInfo bookDetailInfo = mModelBaseView.getRequestResult(getString(R.string.BOOK_DETAILS));
            if (bookDetailInfo != null) {
                jsonObjectParam.put("bookId", bookDetailInfo.getBookId());
                jsonObjectParam.put("bookName", bookDetailInfo.getName());
            }
        } else if (R.id.btn_buy == id) {

            // The order page opens only when checkLoginGoto returns true.
            if (userInfoDao.checkLoginGoto(getContext())) {

                BookDetailInfo bookDetailInfo = mModelBaseView.getRequestResult(getString(R.string.BOOK_DETAILS));
                if (bookDetailInfo != null) {

                    // For user 7, book 42 and channel "x", this gives url +
                    // "/ucid/7/bookId/42/appFrom/x".
                    String requestPath = url +
                            "/ucid/" + userInfoDao.getUserInfo().getUserId() +
                            "/bookId/" + bookDetailInfo.getBookId() +
                            "/appFrom/"+getContext().getString(R.string.channel);
                    // Started with request code 1, which onActivityResult answers by reloading the
                    // detail.
                    ActivityUtils.init(getContext(), ModelActivity.class)
                            .putIntent("FILENAMEMODEL", R.raw.custom_webview)
                            .putIntent("WEBURLPATH", requestPath)
                            .start(1);

                }
            }
        } else if (R.id.active_code_btn == id) {
            if (userInfoDao.checkLoginGoto(getContext())) {
                activeCodeDialog.show();
            }
        } else if (R.id.btn_start_read == id) {
            // A downloaded book is opened here; otherwise the button is relabelled as download
            // book and the event goes on to the parent.
            BookDetailInfo bookDetailInfo = mModelBaseView.getRequestResult(getString(R.string.BOOK_DETAILS));
            if (bookDetailInfo != null) {
                if (downLoadBookDao.isDownLoadBook(bookDetailInfo.getMd5())) {
                    //打开阅读
                    openBook(bookDetailInfo);
                    return !super.onBeforeEvent(v, eventMessage, jsonObjectParam, enable, objs);
                } else {
                    startReadView.setText("下载图书");
                }
            }


        }


        return super.onBeforeEvent(v, eventMessage, jsonObjectParam, enable, objs);
    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String eventId, int success, String msg, Object o, EventMessage eventMessage) {
        // The event id is matched by containment, so any id that includes the download-info key
        // qualifies.
        if (eventId.contains(getString(R.string.BOOK_GETDOWNINFO))) {
            if (o != null && o instanceof BookDownLoadInfo) {
                BookDownLoadInfo bookDownLoadInfo = (BookDownLoadInfo) o;
                BookDetailInfo bookDetailInfo = mModelBaseView.getRequestResult(getString(R.string.BOOK_DETAILS));
                if (bookDetailInfo != null) {
                    // Passes this object, so its public getters and switchDownProgress are
                    // available to the download code.
                    DownLoadBookDao.getInstance().downLoadBook(bookDownLoadInfo, bookDetailInfo, this);
                }
            }
        }
        return super.onBeforeEventSuccess(requestMsg, eventId, success, msg, o, eventMessage);
    }

    protected abstract void openBook(BookDetailInfo bookDetailInfo);


    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        // A login refresh re-runs the page request to pick up the server's activation state, while
        // a logout only resets the cached copy to not activated.
        if ("LOGIN_REFRESH_ACTION".equals(action)) {
            mModelBaseView.execRequestMsg();
        } else if ("LOG_OUT_ACTION".equals(action)) {
            BookDetailInfo bookDetailInfo = mModelBaseView.getRequestResult(getString(R.string.BOOK_DETAILS));
            if (bookDetailInfo != null) {
                bookDetailInfo.setIsActive(NOTACTIVITE);
                initBookInfo(bookDetailInfo);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1 is the request code used when the order page was started.
        if (requestCode == 1) {
            mModelBaseView.execRequestMsg();
        }
    }

    public RoundCornerProgressBar getDownloadProgressBar() {
        return downloadProgressBar;
    }

    public TextView getDownloadProgressView() {
        return downloadProgressView;
    }

    public Button getStartReadView() {
        return startReadView;
    }

    /**
     * 切换下载进度条与开始阅读按钮的显示
     * @param switcher
     */
    public void switchDownProgress(boolean switcher){
        // true swaps the read button for the progress views and false swaps back with the start
        // reading label. Each branch acts only when the side it reveals is hidden, so repeated
        // calls with the same value change nothing.
        if(switcher){
            if (View.GONE == downloadProgressBar.getVisibility()) {
                startReadView.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadProgressView.setVisibility(View.VISIBLE);
            }
        }else{
            if (View.GONE == startReadView.getVisibility()) {
                startReadView.setText("开始阅读");
                startReadView.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadProgressView.setVisibility(View.GONE);
            }
        }
    }
}
