/*
 * Builds CommonTableView instances with different locking options over two book rows, and checks
 * the row click callback and the caller's key list. table() sets head-row and first-column locking
 * and registers a listener that records tapped items and the show outcome. It then calls setValue
 * and waits while the table is filled off the main thread. rows() gathers every view with a click
 * listener so that the tests can tap them all.
 */
package com.pelroria.commonlibrary.ui.view.tableview;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.model.table.TableModelMessage;
import com.pelroria.commonlibrary.ui.view.inter.table.OnTableViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonTableViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<JSONObject> books = Arrays.asList(JSONObject.parseObject("{\"name\":\"a\",\"price\":1}"),
            JSONObject.parseObject("{\"name\":\"b\",\"price\":2}"));
    /**
     * Values reported by OnTableRowClick, in the order the rows were tapped.
     */
    private final List<Object> tapped = new ArrayList<>();
    /**
     * Outcome text from the listener: null while waiting, "shown" on success, or "failed: "
     * followed by the tip on failure.
     */
    private String shown;

    /** Fills a table and waits until its worker thread has handed it to the main thread. */
    private CommonTableView table(boolean headRow, boolean firstColumn, List<String> cols) throws Exception {
        TableModelMessage config = new TableModelMessage();
        config.setIsLockHeadRow(headRow);
        config.setIsLockFristColumn(firstColumn);
        CommonTableView table = new CommonTableView(activity);
        table.initConfig(config);
        table.setOnTableViewListener(new OnTableViewListener() {
            public void OnTableRowClick(int position, Object value) {
                tapped.add(value);
            }

            public Boolean OnTableRowLongClick(int position, Object value) {
                return true;
            }

            public void onTableShowSuccess() {
                shown = "shown";
            }

            public void onTableShowFeated(String tip) {
                shown = "failed: " + tip;
            }
        });
        // Reset so that the wait loop below sees only this table's outcome.
        shown = null;
        table.setValue(cols, books);
        // Polls up to 500 times, 10 ms apart (about 5 s in all), running main-looper work each
        // time so that a result posted from the worker thread can arrive; the loop stops as soon
        // as shown is set.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return table;
    }

    private static void rows(View view, List<View> rows) {
        // Any view with a click listener counts as a row; the walk is depth-first in child order,
        // so rows are collected in layout order.
        if (view.hasOnClickListeners()) {
            rows.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void withoutAHeadRowEachRowReportsItsOwnItem() throws Exception {
        // Both first-column settings are tried, each time with a fresh table and a cleared tap
        // list.
        for (boolean firstColumn : new boolean[]{true, false}) {
            List<View> rows = new ArrayList<>();
            rows(table(false, firstColumn, new ArrayList<>(Arrays.asList("name", "price"))), rows);
            tapped.clear();
            for (View row : rows) {
                row.performClick();
            }
            // The key row comes first and has no item.
            assertEquals(3, rows.size());
            // tapped must equal books exactly, so a click on the key row adds nothing and each
            // data row adds its own object.
            assertEquals(books, tapped);
        }
    }

    @Test
    public void theCallersKeyListIsLeftAsItIs() throws Exception {
        // Arrays.asList gives a fixed-size list; the test expects setValue to leave the same keys
        // in the same order.
        List<String> cols = Arrays.asList("name", "price");
        table(true, true, cols);
        // The table must still be shown when both the head row and the first column are locked.
        assertEquals("shown", shown);
        assertEquals(Arrays.asList("name", "price"), cols);
    }
}
