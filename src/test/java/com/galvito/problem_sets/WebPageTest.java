/*
 * Tests the web page screen, a ModelActivity built from the custom_webview layout, through
 * Robolectric's WebView shadow. The URL comes from the WEBURLPATH extra, and the title is set once
 * onPageFinished is called. The back key walks the page history while there is some. Alipay links
 * are handed to the system as a view intent, or to a download-page dialog when nothing can open
 * them. A page's location request is answered only by the user's choice in a dialog.
 */
package com.galvito.problem_sets;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.pelroria.commonlibrary.ui.activity.ModelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the web page loads the given URL, shows its title, walks back and hands Alipay links on. */
public class WebPageTest extends AppTestCase {

    /**
     * Robolectric's WebView only records the loaded URL, so this address is compared and passed to
     * callbacks, never fetched.
     */
    private static final String ORDER_URL = "http://127.0.0.1:18080/order/1";

    @Test
    public void loadsUrlShowsTitleAndHandsAlipayLinkToSystem() {
        ModelActivity page = open(ModelActivity.class, R.raw.custom_webview, "WEBURLPATH", ORDER_URL).get();
        WebView webView = page.findViewById(R.id.id_webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ORDER_URL, shadow.getLastLoadedUrl());
        // The shadow raises no page events, so page-finished is called by hand to set the title.
        shadow.getWebViewClient().onPageFinished(webView, ORDER_URL);
        // Robolectric's WebView gives the loaded URL as the page title.
        assertEquals(ORDER_URL, text(page, R.id.center_text));

        // While the WebView can go back, the back key is consumed and calls goBack once, and the
        // screen stays open.
        shadow.setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());

        String pay = "alipays://platformapi/startapp?appId=20000067";
        // Returning true keeps the WebView from loading the link, which is passed on in a view
        // intent instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, pay));
        Intent intent = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pay, intent.getDataString());
    }

    @Test
    public void alipayLinkWithoutClientOffersDownloadPage() {
        ModelActivity page = open(ModelActivity.class, R.raw.custom_webview, "WEBURLPATH", ORDER_URL).get();
        WebView webView = page.findViewById(R.id.id_webview);
        // With activity checking on, starting an intent that no activity resolves throws, as on a
        // device without the app, so nothing is started and the dialog is shown.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        assertNull(nextStarted(page));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checking is turned off again so the download page's intent can be started and recorded.
        shadowOf(page.getApplication()).checkActivities(false);
        dialog.findViewById(R.id.id_common_dialog_right_button_view).performClick();
        assertEquals("https://d.alipay.com", nextStarted(page).getDataString());
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        ModelActivity page = open(ModelActivity.class, R.raw.custom_webview, "WEBURLPATH", ORDER_URL).get();
        WebView webView = page.findViewById(R.id.id_webview);
        List<Boolean> answers = new ArrayList<>();
        // The callback records the allow flag; the prompt only opens a dialog, so nothing is
        // recorded before a button is pressed.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(ORDER_URL, (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        // The left button declines, and the callback gets false exactly once.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_left_button_view).performClick();
        assertEquals(Collections.singletonList(false), answers);
    }
}
