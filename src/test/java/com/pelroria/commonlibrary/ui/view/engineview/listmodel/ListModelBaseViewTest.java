/*
 * Checks that ListModelBaseView.initData, given a raw resource id, loads that model file and
 * builds both the list model message and the title bar view.
 */
package com.pelroria.commonlibrary.ui.view.engineview.listmodel;

import android.app.Activity;

import com.galvito.problem_sets.R;
import com.pelroria.commonlibrary.config.CommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ListModelBaseViewTest {

    @Test
    public void initDataWithAModelFileIdLoadsAndBuildsTheList() {
        // The singleton may hold the application of an earlier test.
        ReflectionHelpers.setStaticField(CommonConfig.class, "mInstance", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListModelBaseView view = new ListModelBaseView(activity);
        // The view is set as the activity's content before initData, so it is already part of the
        // activity's window when the model is loaded.
        activity.setContentView(view);
        // R.raw.book_city comes from the app module's resources; after loading, both getters must
        // return non-null.
        view.initData(R.raw.book_city);
        assertNotNull(view.getListModelMessage());
        assertNotNull(view.getTitleBarView());
    }
}
