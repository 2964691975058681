/*
 * Checks that BaseModelFragment completes its lifecycle inside a FragmentActivity when its
 * ModelBaseView answers false to every lifecycle callback. The fragment creates the view in
 * setView, keeps it in a field and hands that same view to initBaseModelMessage from initDatas.
 * The host activity is then paused, stopped and destroyed with the fragment attached.
 */
package com.pelroria.commonlibrary.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.pelroria.commonlibrary.entity.engine.Lifecycle;
import com.pelroria.commonlibrary.ui.view.engineview.model.ModelBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseModelFragmentTest {

    /** Hosts a view whose lifecycle handler answers false to every callback. */
    public static class RefusingFragment extends BaseModelFragment {
        /**
         * Holds the view from setView until initDatas, so the same instance is the one registered.
         */
        private ModelBaseView view;

        @Override
        protected View setView(ViewGroup container) {
            // mContext is the context field inherited from the base fragment.
            view = new ModelBaseView(mContext) {
                @Override
                public boolean onLifecycle(Lifecycle lifecycle, Object... args) {
                    return false;
                }
            };
            return view;
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
        }

        @Override
        protected void initDatas() {
            initBaseModelMessage(view);
        }

        @Override
        protected void setListener() {
        }
    }

    @Test
    public void aViewAnsweringFalseStillLetsTheFragmentRunItsLifecycle() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its view and data setup happen before the
        // activity is paused.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RefusingFragment()).commitNow();
        // There is no assertion: the test passes if pause, stop and destroy run without throwing.
        controller.pause().stop().destroy();
    }
}
