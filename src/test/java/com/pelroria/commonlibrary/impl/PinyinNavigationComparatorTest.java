/*
 * Defines Person, a minimal INavigationMsg that CommonNavigationAdapterTest also uses. Checks that
 * PinyinNavigationComparator.switchNavigationMsg, told to sort on the name field, puts a name that
 * starts with a letter ahead of names that start with digits, and keeps those digit names in their
 * input order.
 */
package com.pelroria.commonlibrary.impl;

import com.pelroria.commonlibrary.inter.navigation.INavigationMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinyinNavigationComparatorTest {

    /**
     * switchNavigationMsg is given the field name "name" to sort on; navigationValue holds the
     * section key set through the interface.
     */
    public static class Person implements INavigationMsg {
        private String name;
        private String navigationValue;

        public Person(String name) {
            this.name = name;
        }

        @Override
        public void setNavigationValue(String value) {
            navigationValue = value;
        }

        @Override
        public String getNavigationValue() {
            return navigationValue;
        }
    }

    @Test
    public void namesWithoutALetterKeepTheirOrder() {
        Person first = new Person("1号");
        Person second = new Person("2号");
        Person bob = new Person("Bob");
        List<Person> sorted = PinyinNavigationComparator.newInstance()
                .switchNavigationMsg(Arrays.asList(first, second, bob), "name");
        // Bob comes first; 1号 and 2号, which do not start with a letter, keep their original
        // relative order.
        assertEquals(Arrays.asList(bob, first, second), sorted);
    }
}
