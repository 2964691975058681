/*
 * Drives the home book list through Robolectric against the shared test server. Each test opens
 * the list, either inside MainActivity's first fragment or as a ListModelActivity built from the
 * book_city model. It then idles the main looper until the server's reply fills the adapter, and
 * checks rows, icons, started intents or the error views. The pull and icon helpers act on the
 * same layout and rows that the tests locate with find. The server-down test stops the static
 * server and starts it again in finally, because the later tests in the class use it.
 */
package com.galvito.problem_sets;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.ui.activity.MainActivity;
import com.galvito.stubserver.AppServer;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.ui.view.pullrefresh.base.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the home book list. */
public class BookCityTest extends AppTestCase {

    @Test
    public void homeListShowsBooksAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        ListView books = find(home.getView(), ListView.class);
        // The reply comes in on a network thread, so waitFor idles the looper until an adapter
        // exists with at least two rows. Asserting right after setup would find no adapter yet.
        waitFor("the home list", () -> books.getAdapter() != null && books.getAdapter().getCount() >= 2);
        // Asks the adapter for row 0 directly, with no recycled view, so the check does not depend
        // on which rows the ListView has laid out.
        View row = books.getAdapter().getView(0, null, books);
        assertTrue(contains(row, "中国历史常识题库"));
        // icon reads the resource id that the buy-state drawable was created from. With nobody
        // logged in, the first book shows the not-bought icon.
        assertEquals(R.mipmap.ic_not_to_buy, icon(row));

        // A click on row 0 must start ModelActivity with the book_detail model and that row's book
        // id, which is 1 here.
        books.performItemClick(row, 0, 0);
        Intent detail = nextStarted(main);
        assertEquals(ModelActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(R.raw.book_detail, detail.getIntExtra("FILENAMEMODEL", -1));
        assertEquals(1, detail.getIntExtra("bookId", -1));
    }

    /** isJoin picks the icon, and a logout reloads the list for the logged-out user. */
    @Test
    public void boughtIconFollowsTheUserAndLogoutReloads() throws Exception {
        login();
        // Marks book 1 as paid for user 1 on the server before the list loads, so only row 0
        // should get the bought icon.
        server.setPaid(1, 1);
        ListView books = find(open(ListModelActivity.class, R.raw.book_city).get().getWindow().getDecorView(), ListView.class);
        waitFor("the list", () -> books.getAdapter() != null && books.getAdapter().getCount() >= 2);
        assertEquals(R.mipmap.ic_already_bought, icon(books.getAdapter().getView(0, null, books)));
        assertEquals(R.mipmap.ic_not_to_buy, icon(books.getAdapter().getView(1, null, books)));

        // Clearing the stored user makes the list reload without a user, so row 0 falls back to
        // the not-bought icon. waitFor polls because that reload is asynchronous.
        UserInfoDao.getInstance().clearUserInfo();
        waitFor("the reload", () -> icon(books.getAdapter().getView(0, null, books)) == R.mipmap.ic_not_to_buy);
    }

    /** Code 2 (no books for the query) shows an empty list, not the fault view. */
    @Test
    public void emptyPageShowsEmptyList() throws Exception {
        // REQPARAM carries the request parameters as JSON. With bookType 9 the server answers with
        // no books.
        ListModelActivity list = open(ListModelActivity.class, R.raw.book_city, "REQPARAM", "{\"bookType\":\"9\"}").get();
        // The loading layout turning GONE shows that the reply was handled, whichever view is
        // shown after it.
        waitFor("the reply", () -> list.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.findViewById(R.id.request_error_layout).getVisibility());
        assertEquals(0, find(list.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }

    /** A pull up loads the next page ("page" 1), a pull down loads the first page again. */
    @Test
    public void pullUpLoadsNextPageAndPullDownReloads() throws Exception {
        // pageSize 2 splits the server's books into pages of two. The first page holds exactly two
        // rows and the next page adds one, three in all.
        ListModelActivity list = open(ListModelActivity.class, R.raw.book_city, "REQPARAM", "{\"pageSize\":2}").get();
        ListView books = find(list.getWindow().getDecorView(), ListView.class);
        waitFor("the first page", () -> books.getAdapter() != null && books.getAdapter().getCount() == 2);
        PullToRefreshLayout layout = (PullToRefreshLayout) list.findViewById(R.id.id_pulltorefreshlayout);

        // Direction -1 drags upwards, which is the pull up for the next page, so the count grows
        // from 2 to 3.
        pull(layout, -1);
        waitFor("the next page", () -> books.getAdapter().getCount() == 3);
        // A pull down reloads page one and replaces the rows instead of appending, so the count
        // drops back to 2.
        pull(layout, 1);
        waitFor("the reload", () -> books.getAdapter().getCount() == 2);
    }

    @Test
    public void serverDownShowsNoNetworkView() throws Exception {
        // With the server stopped the request cannot connect, and the screen reports this with the
        // no-network view and its string.
        server.stop();
        try {
            ListModelActivity list = open(ListModelActivity.class, R.raw.book_city).get();
            waitFor("the no-network view", () -> list.findViewById(R.id.not_network_layout).getVisibility() == View.VISIBLE);
            assertEquals(list.getString(R.string.net_work_erro), text(list, R.id.not_network_textview));
        } finally {
            // Starts the static server again even when an assertion fails, because later tests
            // expect it running and AfterClass stops it.
            server = AppServer.start();
        }
    }

    /**
     * Lets the last result close, then drags the layout by six footer heights (three after the
     * layout's resistance; up if direction is -1) and lets go.
     */
    private static void pull(PullToRefreshLayout layout, int direction) {
        // One second of looper time lets the previous refresh or load result finish closing before
        // the next drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 2 of the layout is used as the footer. Its height is the step per move, and it is
        // negative for an upward drag.
        float step = direction * layout.getChildAt(2).getHeight();
        long time = SystemClock.uptimeMillis();
        // All events share one down time and y starts at 200. Each move adds one step, so with a
        // footer height of h an upward drag ends at 200 - 6h.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, 10, 200 + i * step, 0));
            // Idling after every move lets the layout's frame-driven updates run between events.
            idle();
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 7, MotionEvent.ACTION_UP, 10, 200 + 6 * step, 0));
    }

    private static int icon(View row) {
        // Expects the row to hold an ImageView with id buy_state that has a drawable.
        // getCreatedFromResId gives the mipmap id to compare with R values.
        return shadowOf(((ImageView) row.findViewById(R.id.buy_state)).getDrawable()).getCreatedFromResId();
    }
}
