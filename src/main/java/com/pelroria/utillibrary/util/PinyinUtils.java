package com.pelroria.utillibrary.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 拼音工具（pinyin4j）
 */
public class PinyinUtils {

    /**
     * The first letter of the pinyin of the first character, e.g. "张三" gives "z". A first
     * character that is not Chinese comes back as itself; empty or null input gives "".
     */
    public static String getPinyinFirstLetter(String str) {
        if (EmptyUtils.isEmpty(str)) {
            return "";
        }
        char first = str.charAt(0);
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
            return String.valueOf(pinyins[0].charAt(0));
        }
        return String.valueOf(first);
    }
}
