/*
 * Wall-clock time in milliseconds since the Unix epoch.
 */
package com.pelroria.utillibrary.util.date;

/**
 * 时间工具
 */
public class TimeUtils {

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }
}
