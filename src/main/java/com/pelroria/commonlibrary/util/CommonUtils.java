/*
 * Map and float helpers added on top of DBBaseUtil: a key iterator that returns null for a null
 * map, a step that adds value-to-key entries to a map, and a NaN test.
 */
package com.pelroria.commonlibrary.util;

import com.pelroria.ormlibrary.util.DBBaseUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommonUtils extends DBBaseUtil {

    public static Iterator getIter(Map hashMap) {
        if (hashMap == null) {
            return null;
        }
        return hashMap.keySet().iterator();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void changeKeyVal(Map hashMap) {
        Map returnMap = new HashMap<>();
        Iterator iter = getIter(hashMap);
        while (iter.hasNext()) {
            Object obj = iter.next();
            returnMap.put(hashMap.get(obj), obj);
        }
        hashMap.putAll(returnMap);
    }

    /**
     * CN:判断其是否为一个数字变量为非数字(Not a Number)
     */
    public static boolean isNaN(float f) {
        Float f1 = new Float(f);
        return f1.isNaN();
    }
}
