/*
 * Compound view that inflates a layout holding a WebView and a progress bar, configures the
 * WebView's settings, and wires two clients. Clicked links load inside the view, load progress
 * drives the bar, and a page's geolocation requests are answered through a confirmation dialog.
 * Callers load pages with loadUrl, or reach the WebView directly through getWebView.
 */
package com.galvito.ske_common.widget.webview;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galvito.ske_common.R;
import com.pelroria.commonlibrary.ui.dialog.CommonModelDialogBuilder;
import com.pelroria.commonlibrary.ui.dialog.impl.CommonDialogClickListener;
import com.pelroria.commonlibrary.util.DialogUtil;
import com.pelroria.utillibrary.util.res.LayoutUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyWebView extends LinearLayout {

    private WebView mWebView = null;
    private WebSettings settings = null;
    private ProgressBar mProgressBar = null;

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. Inflation, settings and listeners run inside one try block,
     * so any exception is only printed and construction carries on.
     */
    public MyWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            View view = LayoutUtils.inflate(getContext(), R.layout.view_my_webview, this);
            mWebView = view.findViewById(R.id.id_webview);
            mProgressBar = view.findViewById(R.id.webview_progress);
            initSettings();
            setListener();
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void initSettings() {
        // Settings are applied once, at construction; later changes can go through
        // getWebView().getSettings().
        settings = mWebView.getSettings();
        // 设置支持javascript
        settings.setJavaScriptEnabled(true); // 支持js脚本运行
        //显示地理位置
        settings.setGeolocationEnabled(true);//通过定位来设置是否启用地理位置
        // 设置可以支持缩放
        settings.setSupportZoom(true);//通过该方法来设置是否支持缩放。
        // 设置内置的缩放控件，若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);//启用内置的缩放机制
        // 设置自适应屏幕，两者合用
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 优先使用单列布局
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        // Together with the wide viewport above, pages honor their viewport meta tag and start
        // zoomed out to fit the view's width.
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // 启用DOM存储
        settings.setDomStorageEnabled(true);
        // Pinch zoom stays available through the built-in zoom mechanism, while the on-screen zoom
        // buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存
        settings.setBlockNetworkImage(false);//设置加载网络图片
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP subresources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Focus is requested on this layout, not on the WebView itself.
        requestFocus();
        requestFocusFromTouch();
    }

    private void setListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning the default result lets the WebView load clicked links itself instead of
            // handing them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar follows progress from 0 to 100 and is reset to 0 on completion, so a
                // finished page shows an empty bar.
                if (newProgress == 100) {
                    mProgressBar.setProgress(0);
                }
            }

            // The dialog's first button denies and the second allows. The last argument to invoke
            // is false, so the choice is not retained and the page will ask again next time.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // 由用户决定是否允许网页获取位置,选择不保存
                DialogUtil.showMessageDialog(getContext(), "提示", origin + " 请求获取您的位置", "拒绝", new CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonModelDialogBuilder builder, Dialog dialog, String value) {
                        callback.invoke(origin, false, false);
                        dialog.dismiss();
                    }
                }, "允许", new CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonModelDialogBuilder builder, Dialog dialog, String value) {
                        callback.invoke(origin, true, false);
                        dialog.dismiss();
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * 根据url来加载页面
     *
     * @param url
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public WebView getWebView() {
        return mWebView;
    }
}
