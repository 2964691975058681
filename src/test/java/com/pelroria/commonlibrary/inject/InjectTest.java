/*
 * Checks that Inject.init(target).initView(root) fills a @GetView field on the target with the
 * view of that id found under the given root.
 */
package com.pelroria.commonlibrary.inject;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelroria.commonlibrary.inject.annotation.GetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class InjectTest {

    /**
     * The holder is a plain object, not a view or activity, so the TextView can only come from the
     * root passed to initView.
     */
    public static class Holder {
        @GetView(android.R.id.text1)
        TextView title;
    }

    @Test
    public void initViewFillsTheTargetFromTheGivenView() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setId(android.R.id.text1);
        container.addView(title);
        Holder holder = new Holder();
        // The FrameLayout is the root, so text1 is looked up inside it; the assertion demands the
        // very same TextView instance.
        Inject.init(holder).initView(container);
        assertSame(title, holder.title);
    }
}
