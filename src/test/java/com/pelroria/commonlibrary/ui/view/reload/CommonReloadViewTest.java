/*
 * Checks that the loading animation of CommonReloadView runs only while a load is in progress and
 * the view is attached to a window. Frames are paused and advanced by hand, and moves() samples
 * the loading ball's vertical translation after a settling period to tell whether the loop is
 * still going. One test takes a load through success and into a second load; the other detaches
 * and reattaches the view during a load.
 */
package com.pelroria.commonlibrary.ui.view.reload;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.pelroria.commonlibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonReloadViewTest {

    /**
     * Field initializers run for each test, so every test gets its own activity, root and reload
     * view; ball is the view whose translation is sampled.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout root = new FrameLayout(activity);
    private final CommonReloadView reload = new CommonReloadView(activity);
    private final View ball = reload.findViewById(R.id.loading_view);

    @Before
    public void pauseFrames() {
        // Frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the clock run one frame at a time, so the animation sees every frame. */
    private static void idle(long millis) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        // Steps in frame-delay increments until at least millis has passed; with a 10 ms frame,
        // for example, 2100 ms takes 210 steps.
        for (long run = 0; run < millis; run += frame.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    /** Whether the loading ball moves within the next 300 ms, once the running phase has ended. */
    private boolean moves() {
        idle(2100);
        float position = ball.getTranslationY();
        idle(300);
        // Any change in translationY across the 300 ms window counts as movement; a stopped loop
        // leaves the value equal.
        return position != ball.getTranslationY();
    }

    @Test
    public void theLoadingLoopEndsWithTheLoadAndStartsWithTheNext() {
        activity.setContentView(root);
        root.addView(reload);
        reload.requestIn("loading");
        assertTrue(moves());
        // A successful load must end the loop, and the second requestIn must start it again on the
        // same view.
        reload.requestSucceed(null);
        assertFalse(moves());
        reload.requestIn("loading");
        assertTrue(moves());
    }

    @Test
    public void theLoadingLoopPausesOffTheWindow() {
        activity.setContentView(root);
        root.addView(reload);
        reload.requestIn("loading");
        // Detaching during a load must pause the loop, and adding the view back must resume it
        // without a new requestIn.
        root.removeView(reload);
        assertFalse(moves());
        root.addView(reload);
        assertTrue(moves());
    }
}
