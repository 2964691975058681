/*
 * Checks that CommonTablePagingView, when no maximum page number is set, passes the page typed
 * into its number field to the listener's jumpPage when the jump button is clicked.
 */
package com.pelroria.commonlibrary.ui.view.tableview;

import android.widget.EditText;

import com.pelroria.commonlibrary.R;
import com.pelroria.commonlibrary.ui.view.inter.table.OnTablePagingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonTablePagingViewTest {

    /**
     * Set by the listener and left at 0 if jumpPage is never called.
     */
    private int jumped;

    @Test
    public void withNoMaximumAJumpGoesToTheEnteredPage() {
        CommonTablePagingView paging = new CommonTablePagingView(RuntimeEnvironment.getApplication());
        paging.setOnTablePagingListener(new OnTablePagingListener() {
            public void nextPage() {
            }

            public void previousPage() {
            }

            public void homePage() {
            }

            public void finalPage() {
            }

            public void jumpPage(int pageNumber) {
                jumped = pageNumber;
            }
        });
        // null stands for no maximum, so there is no upper bound for the entered page to be
        // checked against.
        paging.setMaxPageNumber(null);
        ((EditText) paging.findViewById(R.id.page_number_view)).setText("2");
        // Clicking jump after entering "2" must report page 2, exactly as typed.
        paging.findViewById(R.id.jump_page_view).performClick();
        assertEquals(2, jumped);
    }
}
