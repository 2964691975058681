/*
 * Checks that BaseModelActivity runs through setup, pause, stop, restart and destroy without
 * failing when its ModelBaseView answers false to every lifecycle callback. The activity builds
 * that view in initView, sets it as content and hands it to initBaseModelMessage.
 */
package com.pelroria.commonlibrary.ui.activity.base;

import android.os.Bundle;

import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseModelActivityTest {

    /** Hosts a view whose lifecycle handler answers false to every callback. */
    public static class RefusingActivity extends BaseModelActivity {
        @Override
        protected void setView(Bundle savedInstanceState) {
        }

        @Override
        protected void initView() {
            ModelBaseView view = new ModelBaseView(this) {
                @Override
                public boolean onLifecycle(Lifecycle lifecycle, Object... args) {
                    return false;
                }
            };
            setContentView(view);
            // Passes null as the first argument; the view passed here is the one that answers
            // false during the lifecycle run below.
            initBaseModelMessage(null, view);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void setListener() {
        }
    }

    @Test
    public void aViewAnsweringFalseStillLetsTheActivityRunItsLifecycle() {
        // There is no assertion: the test passes if none of these transitions throws.
        Robolectric.buildActivity(RefusingActivity.class).setup().pause().stop().restart().destroy();
    }
}
