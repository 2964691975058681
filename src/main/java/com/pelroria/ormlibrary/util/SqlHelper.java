package com.pelroria.ormlibrary.util;

import com.pelroria.utillibrary.util.RegexUtils;

import java.util.regex.Matcher;

public class SqlHelper {
    /***
     *  获取SQL查询的总记录数的SQL语句
     * @param sql
     * @return
     */
    public static String getSqlCount(String sql) {
        // The text between the first SELECT and the first FROM becomes COUNT(*): "SELECT a, b FROM t"
        // becomes "SELECT COUNT(*) FROM t".
        Matcher matcher = RegexUtils.getMatche("(?i)SELECT((?:(?!\\}_)[\\s\\S])*?)(?i)\\bFROM\\b", sql);
        if (matcher == null) {
            return null;
        }
        if (matcher.find()) {
            sql = sql.substring(0, matcher.start(1)) + " COUNT(*) " + sql.substring(matcher.end(1));
        }
        return sql;
    }

    /***
     *  SQL中没有SELECT...FROM时补上"SELECT * FROM "前缀
     * @param sql
     * @return
     */
    public static String getSqlFrom(String sql) {
        // SQL that already contains SELECT...FROM is returned unchanged; "t WHERE x=1" becomes
        // "SELECT * FROM t WHERE x=1".
        Matcher matcher = RegexUtils.getMatche("(?i)SELECT((?:(?!\\}_)[\\s\\S])*)(?i)FROM", sql);
        if (matcher == null) {
            return sql;
        }
        if (matcher.find()) {
            return sql;
        } else {
            return "SELECT * FROM " + sql;
        }
    }
}
