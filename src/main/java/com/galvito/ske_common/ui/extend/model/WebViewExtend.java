/*
 * Screen that shows a web page whose URL comes from the WEBURLPATH intent extra. Its WebViewClient
 * sends Alipay scheme links to the installed app, offering the download page when no app can
 * handle them. It keeps http links in the view and blocks any other scheme, and the title bar
 * follows the loaded page's title. Back steps through web history before leaving, and closing the
 * screen posts PAYSUCCESS on the event bus unless is_ebook is false.
 */
package com.galvito.ske_common.ui.extend.model;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvito.ske_common.R;
import com.galvito.ske_common.widget.webview.MyWebView;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.eventbus.EventBus;
import com.pelroria.commonlibrary.ui.dialog.CommonModelDialogBuilder;
import com.pelroria.commonlibrary.ui.dialog.impl.CommonDialogClickListener;
import com.pelroria.commonlibrary.ui.view.impl.AbstractModelExtend;
import com.pelroria.commonlibrary.util.DialogUtil;

@ModelExtend(fileName = "custom_webview")
public class WebViewExtend extends AbstractModelExtend {
    public static final String WEBURLPATH = "WEBURLPATH";

    private WebView mWebView;

    @Override
    protected void initView() {
        // MyWebView wraps the WebView; only the inner WebView is kept and used.
        mWebView = ((MyWebView) findViewById(R.id.id_mywebview)).getWebView();
    }

    @Override
    protected void initData() {
        String pathUrl = mIntent.getStringExtra(WEBURLPATH);
        mWebView.loadUrl(pathUrl);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // startActivity throws when no app handles the scheme, and the catch turns
                        // that into an install prompt.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        DialogUtil.showMessageDialog(getContext(), "提示", "未检测到支付宝客户端，请安装后重试。", "立即安装", new CommonDialogClickListener() {
                            @Override
                            public void onClick(CommonModelDialogBuilder builder, Dialog dialog, String value) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }
                        });
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return false;
                } else {
                    // Any other scheme is dropped: returning true stops the WebView from loading
                    // it.
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A failure while setting the title is only logged, so the page callback does not
                // crash the screen.
                try {
                    super.onPageFinished(view, url);
                    mTitleBarView.setTitle(mWebView.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the web history; only when none is left does the key go to the base
            // handler.
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onDestroy() {
        // The extra defaults to true, so PAYSUCCESS is posted on every close unless the launcher
        // passes is_ebook as false.
        if (mIntent.getBooleanExtra("is_ebook", true)) {
            EventBus.getInstance().post("PAYSUCCESS");
        }
        return super.onDestroy();
    }
}
