/*
 * Checks that an EventMessage of type TOUCH, loaded through EventFactory, fires once per tap and
 * not once per touch event. A button with a generated id sits in the FrameLayout given to the
 * factory, and the event message targets that id. The listener's onBeforeExecute counts its calls
 * and returns false. A full down, move and up sequence is then dispatched to the button.
 */
package com.pelroria.commonlibrary.util.engine;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.event.OnEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventFactoryTest {

    @Test
    public void touchEventRunsOncePerTap() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout layout = new FrameLayout(app);
        Button button = new Button(app);
        // The event message targets the button by id, so the button needs a real one;
        // generateViewId supplies an id that is unique in this process.
        button.setId(View.generateViewId());
        layout.addView(button);
        EventMessage eventMessage = new EventMessage();
        eventMessage.setId(button.getId());
        eventMessage.setEventType("TOUCH");
        final int[] runs = new int[1];
        // The layout that holds the button is the root view handed to the factory.
        EventFactory eventFactory = EventFactory.newInstance(layout, app);
        eventFactory.setOnEventListener(new OnEventListener() {
            @Override
            public void onAfterExecute(View view, EventMessage eventMessage, Object... objects) {
            }

            @Override
            public boolean onBeforeExecute(View view, EventMessage eventMessage, Object... objects) {
                runs[0]++;
                // Returning false from the before hook; the test counts calls to this hook and
                // does not depend on what runs after it.
                return false;
            }

            @Override
            public void onEventSuccess(BaseRequestMsg requestMsg, String url, int requestId, String message, Object data, EventMessage eventMessage) {
            }

            @Override
            public void onEventError(BaseRequestMsg requestMsg, String url, int requestId, Object errorCode, String errorMessage, EventMessage eventMessage) {
            }

            @Override
            public void inEventProgress(BaseRequestMsg requestMsg, float num, long countTotal, int requestId, String errorMessage, EventMessage eventMessage) {
            }
        });
        // The single event message is loaded with an empty Intent before any touch is dispatched.
        eventFactory.loadEventMessage(Collections.singletonList(eventMessage), new Intent());

        long time = SystemClock.uptimeMillis();
        // All three events share one down time and the point (1, 1) with no meta state, so
        // together they form a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            button.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1, 1, 0));
        }
        // Three dispatched events must yield exactly one run.
        assertEquals(1, runs[0]);
    }
}
