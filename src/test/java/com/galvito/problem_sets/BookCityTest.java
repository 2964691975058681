package com.galvito.problem_sets;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.ui.activity.MainActivity;
import com.galvito.stubserver.AppServer;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        waitFor("the home list", () -> books.getAdapter() != null && books.getAdapter().getCount() >= 2);
        View row = books.getAdapter().getView(0, null, books);
        assertTrue(contains(row, "中国历史常识题库"));
        assertEquals(R.mipmap.ic_not_to_buy, icon(row));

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
        server.setPaid(1, 1);
        ListView books = find(open(ListModelActivity.class, R.raw.book_city).get().getWindow().getDecorView(), ListView.class);
        waitFor("the list", () -> books.getAdapter() != null && books.getAdapter().getCount() >= 2);
        assertEquals(R.mipmap.ic_already_bought, icon(books.getAdapter().getView(0, null, books)));
        assertEquals(R.mipmap.ic_not_to_buy, icon(books.getAdapter().getView(1, null, books)));

        UserInfoDao.getInstance().clearUserInfo();
        waitFor("the reload", () -> icon(books.getAdapter().getView(0, null, books)) == R.mipmap.ic_not_to_buy);
    }

    /** Code 2 (no books for the query) shows an empty list, not the fault view. */
    @Test
    public void emptyPageShowsEmptyList() throws Exception {
        ListModelActivity list = open(ListModelActivity.class, R.raw.book_city, "REQPARAM", "{\"bookType\":\"9\"}").get();
        waitFor("the reply", () -> list.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.findViewById(R.id.request_error_layout).getVisibility());
        assertEquals(0, find(list.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }

    @Test
    public void serverDownShowsNoNetworkView() throws Exception {
        server.stop();
        try {
            ListModelActivity list = open(ListModelActivity.class, R.raw.book_city).get();
            waitFor("the no-network view", () -> list.findViewById(R.id.not_network_layout).getVisibility() == View.VISIBLE);
            assertEquals(list.getString(R.string.net_work_erro), text(list, R.id.not_network_textview));
        } finally {
            server = AppServer.start();
        }
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.buy_state)).getDrawable()).getCreatedFromResId();
    }
}
