/*
 * Checks that the indicator's underline is one tab wide when the page list is set after the view
 * has already been laid out.
 */
package com.pelroria.commonlibrary.ui.view.multipagenavigation;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pelroria.commonlibrary.entity.engine.model.multipage.PageDataMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonViewPagerIndicatorTest {

    @Test
    public void titlesSetAfterTheFirstLayoutGiveTheLineItsTabWidth() {
        CommonViewPagerIndicator indicator = new CommonViewPagerIndicator(RuntimeEnvironment.getApplication());
        // The view is laid out 300 px wide before any pages exist, so the width known at layout
        // time has nothing yet to be split across.
        indicator.layout(0, 0, 300, 40);
        indicator.setPageDataMessages(Arrays.asList(new PageDataMessage(), new PageDataMessage(), new PageDataMessage()));
        final float[] line = new float[1];
        // This Canvas records only the length of the last line drawn and ignores every other
        // drawing call.
        indicator.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                line[0] = stopX - startX;
            }
        });
        // 300 px over three pages gives 100 px per tab, which is the expected line length.
        assertEquals(100, line[0], 0);
    }
}
