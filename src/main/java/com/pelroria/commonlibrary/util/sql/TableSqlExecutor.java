/*
 * Runs a paged query for one page of rows and its column names. It then works out page numbers
 * from the LIMIT clause at the end of the paged SQL and the row count of the unpaged SQL. Both
 * statements receive the same selectionArgs, so they must use the same placeholders.
 */
package com.pelroria.commonlibrary.util.sql;

import android.database.Cursor;

import com.pelroria.commonlibrary.entity.engine.model.table.TableResultMessage;
import com.pelroria.ormlibrary.impl.SqlExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表格查询: 分页sql查出一页数据和列名, 未分页sql统计总行数, 得出当前页(从1起)和总页数
 */
public class TableSqlExecutor extends SqlExecutor {

    // 分页sql末尾的 " LIMIT 偏移 , 条数"
    private static final Pattern LIMIT = Pattern.compile("(?i)LIMIT\\s+(\\d+)\\s*,\\s*(\\d+)\\s*$");

    protected TableSqlExecutor() {
        super();
    }

    public static TableSqlExecutor newInstance() {
        return new TableSqlExecutor();
    }

    /**
     * 没有分页时只有一页; 查询出错时抛出异常
     *
     * @param pageSql       分页sql
     * @param sql           未分页sql, 用于统计总行数
     * @param clzz          每行数据的类型
     * @param selectionArgs 参数
     */
    public TableResultMessage queryTableResult(String pageSql, String sql, Class clzz, String... selectionArgs) {
        TableResultMessage result = new TableResultMessage();
        Cursor cursor = getReadableDatabase().rawQuery(pageSql, selectionArgs);
        result.setColumns(new ArrayList<String>(Arrays.asList(cursor.getColumnNames())));
        result.setDatas(cursorToList(cursor, clzz));

        long offset = 0;
        long limit = 0;
        // Only a trailing "LIMIT offset, count" matches. "LIMIT n" or "LIMIT n OFFSET m" leave
        // limit at 0, and the result is reported as one page.
        Matcher matcher = LIMIT.matcher(pageSql);
        if (matcher.find()) {
            offset = Long.parseLong(matcher.group(1));
            limit = Long.parseLong(matcher.group(2));
        }
        Long count = queryCount(sql, selectionArgs);
        if (limit > 0 && count != null) {
            // With offset 20 and limit 10 the page is 20 / 10 + 1 = 3. With 25 rows there are (25
            // + 9) / 10 = 3 pages, and 0 rows still gives 1 page.
            result.setNowPageNumber((int) (offset / limit) + 1);
            result.setMaxPageNumber(Math.max(1, (count + limit - 1) / limit));
        } else {
            result.setNowPageNumber(1);
            result.setMaxPageNumber(1L);
        }
        return result;
    }
}
