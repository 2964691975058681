/*
 * Gives navigation items an uppercase index letter and sorts them. switchNavigationMsg reads a
 * named field from each item by reflection and stores the PinyinUtils first letter of its value as
 * the navigation value. It uses "#" when that is not a single A-Z letter or anything fails, then
 * sorts with compare, which puts "@" first, "#" last and letters alphabetically. Elements not
 * implementing INavigationMsg are dropped from the result.
 */
package com.pelroria.commonlibrary.impl;

import com.pelroria.commonlibrary.inter.navigation.INavigationMsg;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.PinyinUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PinyinNavigationComparator implements Comparator<INavigationMsg> {

    private PinyinNavigationComparator() {
    }

    /**
     * 获取一个比对器对象
     *
     * @return
     */
    public static PinyinNavigationComparator newInstance() {
        return new PinyinNavigationComparator();
    }

    @Override
    public int compare(INavigationMsg lhs, INavigationMsg rhs) {
        // An empty value on either side yields -1. switchNavigationMsg sets a value on every item
        // it keeps, so its own sort does not reach this branch.
        if (EmptyUtils.isEmpty(lhs.getNavigationValue()) || EmptyUtils.isEmpty(rhs.getNavigationValue())) {
            return -1;
        } else if (lhs.getNavigationValue().equals(rhs.getNavigationValue())) {
            // Equal keys, e.g. two "#", keep their order.
            return 0;
        } else if ("@".equals(lhs.getNavigationValue()) || "#".equals(rhs.getNavigationValue())) {
            return -1;
        } else if ("#".equals(lhs.getNavigationValue()) || "@".equals(rhs.getNavigationValue())) {
            return 1;
        } else {
            return lhs.getNavigationValue().compareTo(rhs.getNavigationValue());
        }
    }

    /**
     * 切换成带有导航功能的数据集合
     *
     * @param data 数据源
     * @param name 用于生成导航首字母的字段名
     * @param <T>
     * @return
     */
    public <T extends List> T switchNavigationMsg(List data, String name) {
        List<INavigationMsg> mNavigationMsgs = new ArrayList<INavigationMsg>();
        for (Object obj : data) {
            if (obj instanceof INavigationMsg) {
                INavigationMsg navigationMsg = (INavigationMsg) obj;
                try {
                    // getDeclaredField searches only the item's own class. A field declared in a
                    // superclass throws, is caught below, and the item gets "#".
                    Field field = obj.getClass().getDeclaredField(name);
                    field.setAccessible(true);
                    Object val = field.get(obj);
                    if (EmptyUtils.isNotEmpty(val)) {
                        String s = String.valueOf(val);
                        s = PinyinUtils.getPinyinFirstLetter(s).toUpperCase();
                        // Exactly one letter passes: "B" stays "B", while "BC", "1" or an empty
                        // result become "#".
                        if (s.matches("[A-Z]")) {
                            navigationMsg.setNavigationValue(s);
                        } else {
                            navigationMsg.setNavigationValue("#");
                        }
                    } else {
                        navigationMsg.setNavigationValue("#");
                    }
                } catch (Exception e) {
                    navigationMsg.setNavigationValue("#");
                }
                mNavigationMsgs.add(navigationMsg);
            }
        }
        // Collections.sort is stable, so items with the same letter keep their input order.
        Collections.sort(mNavigationMsgs, this);
        return (T) mNavigationMsgs;
    }
}
