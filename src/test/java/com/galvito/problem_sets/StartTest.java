/*
 * Tests the start of the app under Robolectric. The splash screen waits and then starts either the
 * guidance pager or the main screen, depending on whether the app has started before. The main
 * screen swaps between its two tabs, and it needs a second back press before it finishes.
 */
package com.galvito.problem_sets;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.galvito.ske_common.ui.activity.MainActivity;
import com.galvito.ske_common.ui.activity.StartActivity;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–3: splash, guidance on the first start only, the main tabs and back to exit. */
public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsGuidanceAndLaterStartsGoToMain() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Moves the main looper on by three seconds, so the splash screen's delayed step runs and
        // it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Intent guidance = nextStarted(splash);
        // The guidance screen is a ModelActivity that builds from the raw resource in this extra;
        // the default of -1 would fail the check.
        assertEquals(R.raw.guidance, guidance.getIntExtra("FILENAMEMODEL", -1));

        ModelActivity guide = Robolectric.buildActivity(ModelActivity.class, guidance).setup().get();
        idle();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(4, pager.getAdapter().getCount());
        // The enter button stays hidden until the last of the four pages is showing.
        assertEquals(View.GONE, guide.findViewById(R.id.join_main_view).getVisibility());
        pager.setCurrentItem(3);
        idle();
        guide.findViewById(R.id.join_main_view).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

        // A second splash in the same test goes straight to the main screen, because the first
        // start has already been stored.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void mainShowsBothTabsAndExitsOnSecondBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        ListView books = find(tabs.get(0).getView(), ListView.class);
        // The home list fills asynchronously, so the test waits for at least two entries.
        waitFor("the home list", () -> books.getAdapter() != null && books.getAdapter().getCount() >= 2);
        assertTrue(contains(tabs.get(1).getView(), "点击登录"));
        // The second tab starts hidden, and the tab button swaps which tab is hidden.
        assertTrue(tabs.get(1).isHidden());

        main.findViewById(R.id.id_tab_we).performClick();
        idle();
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(1).isHidden());

        // The first back press only shows a toast; the second one finishes the activity.
        main.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
