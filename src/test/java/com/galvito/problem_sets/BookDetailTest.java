/*
 * Exercises the book detail screen and what it leads to: buying, downloading a book's database
 * into the files directory, opening practice, and browsing the catalogue. Each test opens
 * ModelActivity with the book_detail model through detail, which waits until the press field is
 * filled, so later checks see bound data. Login and paid state are set on the test server before
 * the screen loads, because the screen's buttons depend on them. The screens it leads to are
 * checked through the intents the activity starts.
 */
package com.galvito.problem_sets;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.galvito.ske_common.dao.DownLoadBookDao;
import com.galvito.ske_common.entity.BookDetailInfo;
import com.galvito.ske_common.entity.BookDownLoadInfo;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;
import com.pelroria.commonlibrary.ui.activity.MultiPageModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5–7: book detail, buying, downloading a book and its catalogue. */
public class BookDetailTest extends AppTestCase {

    private static ModelActivity detail(int bookId) throws Exception {
        ModelActivity activity = open(ModelActivity.class, R.raw.book_detail, "bookId", bookId).get();
        // Polls until press_view exists and has text, which shows the detail reply has been bound.
        // The null check covers the time before the layout is inflated.
        waitFor("the detail", () -> activity.findViewById(R.id.press_view) != null && text(activity, R.id.press_view).length() > 0);
        return activity;
    }

    @Test
    public void unpaidBookShowsPriceAndBuyNeedsLogin() throws Exception {
        ModelActivity activity = detail(1);
        assertTrue(contains(activity.getWindow().getDecorView(), "中国历史常识题库"));
        // An unpaid book shows its price on the buy button, and the read button stays hidden.
        assertEquals("立即购买   ¥29.00", text(activity, R.id.btn_buy));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_start_read).getVisibility());

        // When logged out, buying sends the user to the phone input page instead of an order.
        activity.findViewById(R.id.btn_buy).performClick();
        assertEquals(R.raw.input_phone, nextStarted(activity).getIntExtra("FILENAMEMODEL", -1));

        login();
        // After login the same button opens the custom webview. Its order URL ends with the user
        // id, the book id and the app's name.
        activity.findViewById(R.id.btn_buy).performClick();
        Intent order = nextStarted(activity);
        assertEquals(R.raw.custom_webview, order.getIntExtra("FILENAMEMODEL", -1));
        assertTrue(order.getStringExtra("WEBURLPATH").endsWith("/ucid/1/bookId/1/appFrom/problem_sets"));
    }

    /** The server refuses the download of an unpaid book: its message shows and nothing is written. */
    @Test
    public void refusedDownloadShowsServerMessage() throws Exception {
        login();
        ModelActivity activity = detail(1);
        activity.findViewById(R.id.btn_start_read).performClick();
        // The toast carries the server's refusal text, and no 1.db file may exist afterwards.
        waitFor("the refusal", () -> "请先购买该图书".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(activity.getFilesDir(), "1.db").exists());
    }

    @Test
    public void paidBookDownloadsThenOpensPractice() throws Exception {
        login();
        // With book 2 paid for user 1, the buy area is hidden and the read button offers the
        // download.
        server.setPaid(1, 2);
        ModelActivity activity = detail(2);
        assertEquals(View.GONE, activity.findViewById(R.id.buy_active_layout).getVisibility());
        assertEquals("下载图书", text(activity, R.id.btn_start_read));

        activity.findViewById(R.id.btn_start_read).performClick();
        // The label switching to start reading marks the end of the download. Progress then reads
        // 100% and the file matches the server's bytes exactly.
        waitFor("the download", () -> "开始阅读".equals(text(activity, R.id.btn_start_read)));
        assertEquals("100%", text(activity, R.id.tv_progress));
        assertArrayEquals(server.getBookFile(2), Files.readAllBytes(new File(activity.getFilesDir(), "2.db").toPath()));

        // Once the book is downloaded, a second click on the same button opens the question-page
        // model with section id 2011.
        activity.findViewById(R.id.btn_start_read).performClick();
        Intent practice = nextStarted(activity);
        assertEquals(MultiPageModelActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(R.raw.make_question_page, practice.getIntExtra("FILENAMEMODEL", -1));
        assertEquals(2011, practice.getIntExtra("sectionId", -1));
    }

    @Test
    public void catalogueListsChaptersAndSections() throws Exception {
        ModelActivity activity = detail(1);
        activity.findViewById(R.id.watch_book_menu).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(ListModelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("中国历史常识题库", intent.getStringExtra("bookName"));

        // Builds the catalogue screen from the captured intent, the way a launch from that intent
        // would.
        ListModelActivity menu = Robolectric.buildActivity(ListModelActivity.class, intent).setup().get();
        ExpandableListView list = find(menu.getWindow().getDecorView(), ExpandableListView.class);
        // The catalogue should have two chapter groups. Group 1 is the second chapter and group 0
        // holds two sections.
        waitFor("the catalogue", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(contains(list.getExpandableListAdapter().getGroupView(1, false, null, list), "第二章 秦汉时期"));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(contains(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), "第一节 夏商周"));
    }

    @Test
    public void failedDownloadSaysSoAndKeepsTheDownloadButton() throws Exception {
        login();
        server.setPaid(1, 2);
        ModelActivity activity = detail(2);
        BookDownLoadInfo info = new BookDownLoadInfo();
        // A download URL on the local port that the server does not serve, so the download's
        // failure path runs.
        info.setUrl("http://127.0.0.1:18080/book/file?t=gone");
        BookDetailInfo book = new BookDetailInfo();
        book.setBookId(2);
        // Calls the download directly for book id 2 with the open screen's base extend, so the
        // failure reaches this screen and leaves its button label unchanged.
        DownLoadBookDao.getInstance().downLoadBook(info, book, activity.getBaseExtend());
        waitFor("the failure", () -> "下载失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载图书", text(activity, R.id.btn_start_read));
    }
}
