/*
 * Drives CommonNavigationAdapter with two items that share the lowercase initial b, and checks
 * which rows show the header view named by setItemFirstId. The first row of the section shows it
 * and the second hides it. The items are the Person type from PinyinNavigationComparatorTest.
 */
package com.pelroria.commonlibrary.adapter.navigation;

import android.view.View;
import android.widget.ListView;

import com.pelroria.commonlibrary.impl.PinyinNavigationComparatorTest.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonNavigationAdapterTest {

    /**
     * Builds a Person whose name and navigation value are the same string, so the section key is
     * the given text itself.
     */
    private static Person item(String navigationValue) {
        Person person = new Person(navigationValue);
        person.setNavigationValue(navigationValue);
        return person;
    }

    @Test
    public void lowercaseSectionShowsItsHeader() {
        CommonNavigationAdapter<Person> adapter = new CommonNavigationAdapter<>();
        adapter.init(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(item("bob"), item("bill"))),
                android.R.layout.simple_list_item_1);
        // text1 becomes the header view, which is also the view the assertions below read.
        adapter.setItemFirstId(android.R.id.text1);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // Position 0 opens section b, so its header is VISIBLE; position 1 has the same initial,
        // so its header is GONE.
        assertEquals(View.VISIBLE, adapter.getView(0, null, parent).findViewById(android.R.id.text1).getVisibility());
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(android.R.id.text1).getVisibility());
    }
}
