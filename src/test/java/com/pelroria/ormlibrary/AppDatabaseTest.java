package com.pelroria.ormlibrary;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.galvito.ske_common.dao.ExercisePracticeDao;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.db.UserCollection;
import com.galvito.ske_common.entity.db.UserCollectionError;
import com.pelroria.ormlibrary.db.OrmDatabaseManager;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.ormlibrary.util.DataBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app database named by the manifest meta-data: its entity tables are created on first use,
 * and records saved through the ORM are read back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void savesAndReadsAppRecords() {
        // The manager is a static singleton; drop one left by an earlier test's application.
        OrmDatabaseManager.mDatabaseManager = null;
        SqlExecutor executor = SqlExecutor.newInstance();

        List<JSONObject> tables = executor.queryList("SELECT name FROM sqlite_master WHERE type = 'table'", JSONObject.class);
        List<String> names = new ArrayList<>();
        for (JSONObject table : tables) {
            names.add(table.getString("name"));
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList(
                "user_collection", "user_collection_error", "book_exercise_practice", "book_exam_paper")));

        UserCollection collection = new UserCollection();
        collection.setUserId(3);
        collection.setBookId(11);
        collection.setChapterId(2);
        collection.setExerciseId(57);
        assertTrue(collection.save() > 0);
        UserCollection read = executor.query("SELECT user_id AS userId, book_id AS bookId, exercise_id AS exerciseId "
                + "FROM user_collection WHERE exercise_id = ?", UserCollection.class, "57");
        assertEquals(3, read.getUserId());
        assertEquals(11, read.getBookId());

        BookExercisePractice practice = new BookExercisePractice();
        practice.setUserId(3);
        practice.setBookId(11);
        practice.setExerciseId(58);
        practice.setUserAnswer("AC");
        assertTrue(ExercisePracticeDao.insertExerPractice(practice) > 0);
        List<BookExercisePractice> practices = executor.queryList("SELECT exercise_id AS exerciseId, user_answer AS userAnswer "
                + "FROM book_exercise_practice WHERE user_id = ? AND book_id = ?", BookExercisePractice.class, "3", "11");
        assertEquals(1, practices.size());
        assertEquals(58, practices.get(0).getExerciseId());
        assertEquals("AC", practices.get(0).getUserAnswer());
    }

    /** A row of the test's own table with the field types that come back from SQLite as numbers. */
    public static class Flag {
        private Boolean done;
        private Short level;
        private Byte grade;
    }

    @Test
    public void readsBackBooleanShortAndByteFieldsAndPlainMaps() {
        OrmDatabaseManager.mDatabaseManager = null;
        SqlExecutor executor = SqlExecutor.newInstance();
        assertNull(executor.executeSql("CREATE TABLE flag(id INTEGER PRIMARY KEY, done INTEGER, level INTEGER, grade INTEGER)"));
        Flag flag = new Flag();
        flag.done = true;
        flag.level = 3;
        flag.grade = 2;
        assertTrue(executor.save(flag, "flag") > 0);

        Flag read = executor.query("SELECT done, level, grade FROM flag", Flag.class);
        assertEquals(Boolean.TRUE, read.done);
        assertEquals(Short.valueOf((short) 3), read.level);
        assertEquals(Byte.valueOf((byte) 2), read.grade);
        assertEquals(Boolean.TRUE, DataBaseUtil.<Flag>queryObject("SELECT done FROM flag", Flag.class).done);
        HashMap row = executor.query("SELECT level FROM flag", HashMap.class);
        assertEquals(3L, row.get("level"));
    }

    @Test
    public void countsTheRowsOfTheOuterQueryOnly() {
        OrmDatabaseManager.mDatabaseManager = null;
        SqlExecutor executor = SqlExecutor.newInstance();
        for (int exerciseId : new int[]{57, 58}) {
            UserCollection collection = new UserCollection();
            collection.setUserId(3);
            collection.setExerciseId(exerciseId);
            collection.save();
        }
        UserCollectionError error = new UserCollectionError();
        error.setExerciseId(58);
        error.save();

        assertEquals(Long.valueOf(2), executor.queryCount("SELECT user_id FROM user_collection WHERE user_id = ?", "3"));
        assertEquals(Long.valueOf(1), executor.queryCount("SELECT exercise_id FROM user_collection "
                + "WHERE exercise_id IN (SELECT exercise_id FROM user_collection_error)"));
    }

    @Test
    public void aFailedTableCreationIsTriedAgainAtTheNextOpen() {
        OrmDatabaseManager.mDatabaseManager = null;
        // An index named like an entity table makes its CREATE TABLE fail on the first open.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("problem_sets.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE other(a INTEGER)");
        db.execSQL("CREATE INDEX user_collection ON other(a)");
        db.close();
        UserCollection collection = new UserCollection();
        collection.setExerciseId(57);
        assertNull(collection.save());

        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DROP INDEX user_collection");
        db.close();
        assertTrue(collection.save() > 0);
    }
}
