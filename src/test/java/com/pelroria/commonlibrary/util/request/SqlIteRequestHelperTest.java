package com.pelroria.commonlibrary.util.request;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.model.table.TableResultMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.OperationTypeMsg;
import com.pelroria.commonlibrary.entity.engine.request.sqlite.SqliteRequestMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SqlIteRequestHelperTest {

    /** Keeps the last result instead of handing it to the main looper. */
    static class LastResult extends RequestHelper {
        Object result;

        @Override
        public void sendSuccessResult(BaseRequestMsg requestMsg, String url, Serializable serializable) {
            result = serializable;
        }

        @Override
        public void sendErrorResult(BaseRequestMsg requestMsg, String url, Serializable errorData, String errorMsgStr) {
            result = errorMsgStr;
        }
    }

    private static String book(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".db");
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.execSQL("CREATE TABLE book (name TEXT)");
        database.execSQL("INSERT INTO book VALUES ('" + name + "')");
        database.close();
        return file.getPath();
    }

    private static SqliteRequestMsg request(OperationTypeMsg type, String databasePath) {
        SqliteRequestMsg request = new SqliteRequestMsg();
        request.setOperationType(type);
        request.setExecuteSQL("SELECT name FROM book");
        request.setResultClass(JSONObject.class);
        request.setDatabasePath(databasePath);
        return request;
    }

    @Test
    public void eachRequestReadsItsOwnDatabase() {
        String first = book("first");
        String second = book("second");
        LastResult results = new LastResult();
        SqlIteRequestHelper helper = SqlIteRequestHelper.newInstance(results);

        helper.execSqlite(request(OperationTypeMsg.SELECT, first));
        helper.execSqlite(request(OperationTypeMsg.SELECT, second));
        assertEquals("second", ((JSONObject) results.result).getString("name"));

        helper.execSqlite(request(OperationTypeMsg.SELECTTABLE, first));
        helper.execSqlite(request(OperationTypeMsg.SELECTTABLE, second));
        assertEquals("second", ((JSONObject) ((TableResultMessage) results.result).getDatas().get(0)).getString("name"));
    }
}
