package com.pelroria.ormlibrary;

import com.alibaba.fastjson.JSONObject;
import com.galvito.ske_common.dao.ExercisePracticeDao;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.db.UserCollection;
import com.pelroria.ormlibrary.db.OrmDatabaseManager;
import com.pelroria.ormlibrary.impl.SqlExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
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
}
