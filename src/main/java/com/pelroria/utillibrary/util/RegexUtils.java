/*
 * Compiles the regex anew on each call and returns an unstarted matcher over input.
 */
package com.pelroria.utillibrary.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegexUtils {

    public static Matcher getMatche(String regex, String input) {
        return Pattern.compile(regex).matcher(input);
    }
}
