/*
 * Robolectric test of the activation-code flow on the book detail screen, run first while logged
 * out and then after login.
 */
package com.galvito.problem_sets;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvito.ske_common.widget.dialog.ActiveCodeDialog;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** Job 8: the activation-code dialog of the book detail screen. */
public class ActiveCodeTest extends AppTestCase {

    @Test
    public void emptyCodeIsRefusedLocallyAndServersRefusalIsShown() throws Exception {
        // Opens ModelActivity on the book_detail raw model with the extra bookId = 1 and waits
        // until the buy/activate row shows.
        ModelActivity detail = open(ModelActivity.class, R.raw.book_detail, "bookId", 1).get();
        waitFor("the book detail", () -> detail.findViewById(R.id.buy_active_layout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.active_code_btn).performClick();
        // Logged out, the button opens the input_phone page, identified by its FILENAMEMODEL
        // extra, and no activation dialog appears.
        assertEquals(R.raw.input_phone, nextStarted(detail).getIntExtra("FILENAMEMODEL", -1));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActiveCodeDialog);

        login();
        detail.findViewById(R.id.active_code_btn).performClick();
        ActiveCodeDialog dialog = (ActiveCodeDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.active_code_btn).performClick();
        // Runs the queued main-thread work so the toast has been posted before it is read.
        idle();
        assertEquals("请输入激活码!", ShadowToast.getTextOfLatestToast());
        assertSame("no loading dialog: nothing was sent", dialog, ShadowDialog.getLatestDialog());

        dialog.findViewById(R.id.tv_dialog_get_code).performClick();
        Intent help = nextStarted(detail);
        assertEquals(R.raw.get_active_help, help.getIntExtra("FILENAMEMODEL", -1));
        // The help intent is launched into a real activity so its title can be checked.
        ModelActivity helpPage = Robolectric.buildActivity(ModelActivity.class, help).setup().get();
        assertEquals("如何获取激活码", text(helpPage, R.id.center_text));

        ((EditText) dialog.findViewById(R.id.active_code_edit)).setText("ABCD1234");
        dialog.findViewById(R.id.active_code_btn).performClick();
        // The dialog is dismissed once the server's refusal arrives.
        waitFor("the refusal", () -> !dialog.isShowing());
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        // After the refusal the book stays locked: the buy row is still shown and the
        // start-reading button stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buy_active_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_read).getVisibility());
    }
}
