/*
 * Stand-in for the Android device: it starts the app the way Android does, under Robolectric
 * (the host here), with the app server stand-in from stubs/server running, and prints what each
 * screen shows as it goes: the splash, the guidance on a first start, then the main screen and
 * its two tabs. Run it with the README's start command.
 */
package com.galvito.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvito.problem_sets.R;
import com.galvito.ske_common.ui.activity.MainActivity;
import com.galvito.ske_common.ui.activity.StartActivity;
import com.galvito.stubserver.AppServer;
import com.pelroria.commonlibrary.ui.activity.ModelActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void start() throws Exception {
            AppServer server = AppServer.start();
            try {
                // Frames are not drawn here; the reload view's endless animation would keep the
                // main looper busy.
                ShadowChoreographer.setPaused(true);
                Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
                show("splash", screen.getWindow().getDecorView());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                    screen = Robolectric.buildActivity(ModelActivity.class, next).setup().get();
                    ViewPager pager = screen.findViewById(R.id.guide_vp);
                    System.out.println("== guidance: " + pager.getAdapter().getCount() + " pages");
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    shadowOf(Looper.getMainLooper()).idle();
                    show("guidance, last page", screen.getWindow().getDecorView());
                    screen.findViewById(R.id.join_main_view).performClick();
                    next = shadowOf(screen).getNextStartedActivity();
                }
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
                long end = System.currentTimeMillis() + 10000;
                while (System.currentTimeMillis() < end && !loaded(tabs.get(0).getView())) {
                    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                    Thread.sleep(50);
                }
                show("main, home tab", tabs.get(0).getView());
                main.findViewById(R.id.id_tab_we).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                show("main, me tab", tabs.get(1).getView());
            } finally {
                server.stop();
            }
        }

        private static boolean loaded(View view) {
            if (view instanceof AdapterView && ((AdapterView) view).getAdapter() != null) {
                return ((AdapterView) view).getAdapter().getCount() > 0;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (loaded(((ViewGroup) view).getChildAt(i))) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static void show(String screen, View root) {
            System.out.println("== " + screen + ": " + texts(root));
        }

        /** The texts of the shown views, list rows included (each row as the adapter makes it). */
        private static List<String> texts(View view) {
            List<String> texts = new ArrayList<>();
            if (view == null || view.getVisibility() != View.VISIBLE) {
                return texts;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof AdapterView) {
                Adapter adapter = ((AdapterView) view).getAdapter();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    texts.add("[" + String.join(" | ", texts(adapter.getView(i, null, (ViewGroup) view))) + "]");
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
            return texts;
        }
    }
}
