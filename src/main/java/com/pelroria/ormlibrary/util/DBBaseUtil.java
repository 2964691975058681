/*
 * Upper-cases a string's first character; input must be non-empty.
 */
package com.pelroria.ormlibrary.util;

public class DBBaseUtil {

    public static String captureName(String str) {
        str = str.substring(0, 1).toUpperCase() + str.substring(1);
        return str;
    }
}
