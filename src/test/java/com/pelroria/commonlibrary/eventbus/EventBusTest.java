/*
 * Checks that the singleton EventBus delivers a post to every registered listener, even when a
 * listener unregisters itself inside its handler.
 */
package com.pelroria.commonlibrary.eventbus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Static so that instances of the static nested Listener can record themselves.
     */
    private static final List<Object> received = new ArrayList<>();

    public static class Listener {
        public void onEvent(String event) {
            received.add(this);
            // Unregistering during delivery changes the bus's listeners while the post is still
            // running, yet the second listener must still be called.
            EventBus.getInstance().unregister(this);
        }
    }

    @Test
    public void handlerThatUnregistersDoesNotStopDelivery() {
        Listener first = new Listener();
        Listener second = new Listener();
        EventBus.getInstance().register(first).register(second);
        EventBus.getInstance().post("event");
        assertEquals(2, received.size());
        // Removes first's registrations from the shared singleton so they do not reach later
        // tests.
        EventBus.getInstance().unregisterAll(first);
    }
}
