/*
 * Checks that a CommonFragment that survives activity recreation binds to the new activity. After
 * recreate, the same fragment instance must be in the manager, and both its mContext field and its
 * view's context must be the new activity.
 */
package com.pelroria.commonlibrary.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentTest {

    /**
     * A minimal subclass whose view is a plain View made from mContext, so the view's context
     * shows which activity mContext held when setView ran.
     */
    public static class PlainFragment extends CommonFragment {
        @Override
        protected View setView(ViewGroup container) {
            return new View(mContext);
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
        }

        @Override
        protected void initDatas() {
        }

        @Override
        protected void setListener() {
        }
    }

    @Test
    public void aRetainedFragmentBuildsOnTheNewActivityAfterAConfigurationChange() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PlainFragment fragment = new PlainFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // recreate tears down the activity and builds a new one, as on a configuration change;
        // controller.get then returns the new instance.
        controller.recreate();
        // Getting the same object back means the fragment instance itself was kept and not rebuilt
        // from saved state.
        assertSame(fragment, controller.get().getSupportFragmentManager().getFragments().get(0));
        assertSame(controller.get(), fragment.mContext);
        assertSame(controller.get(), fragment.getView().getContext());
    }
}
