/*
 * Part of the app-server stand-in (stubs/server): builds the SQLite file of one book of books.json,
 * with exactly the tables and columns the app's SQL reads (book_chapter, book_section,
 * book_exercise). The app downloads it to <filesDir>/<bookId>.db.
 */
package com.galvito.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

class BookDb {

    private static final String[] SCHEMA = {
            "CREATE TABLE book_chapter(chapter_id INTEGER PRIMARY KEY, book_id INTEGER, name TEXT, is_del INTEGER DEFAULT 0)",
            "CREATE TABLE book_section(section_id INTEGER PRIMARY KEY, book_id INTEGER, chapter_id INTEGER, name TEXT, "
                    + "is_open INTEGER DEFAULT 0, is_del INTEGER DEFAULT 0)",
            "CREATE TABLE book_exercise(exercise_id INTEGER PRIMARY KEY, book_id INTEGER, chapter_id INTEGER, section_id INTEGER, "
                    + "question TEXT, option_type INTEGER, difficulty INTEGER, explan TEXT, question_share TEXT, "
                    + "option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, option_e TEXT, option_f TEXT, "
                    + "option_g TEXT, option_h TEXT, option_i TEXT, option_j TEXT, option_k TEXT, option_l TEXT, "
                    + "answer TEXT, score INTEGER, ctime INTEGER, is_del INTEGER DEFAULT 0, testing_centre TEXT, status INTEGER, sort INTEGER)"
    };
    private static final int OPTION_COLUMNS = 12;

    /** Returns the bytes of a new SQLite file holding the book's chapters, sections and exercises. */
    static byte[] build(JSONObject book) throws Exception {
        File file = File.createTempFile("book" + book.getIntValue("bookId"), ".db");
        file.delete();
        try {
            Connection conn = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
            try {
                fill(conn, book);
            } finally {
                conn.close();
            }
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }

    private static void fill(Connection conn, JSONObject book) throws Exception {
        conn.setAutoCommit(false);
        Statement st = conn.createStatement();
        for (String sql : SCHEMA) st.execute(sql);
        st.close();
        int bookId = book.getIntValue("bookId");
        // 题目的ctime取自出版日期,同一数据文件每次生成的文件(和md5)都相同
        long ctime = java.sql.Date.valueOf(book.getString("publishTime")).getTime();
        PreparedStatement chapterSt = conn.prepareStatement("INSERT INTO book_chapter(chapter_id, book_id, name) VALUES(?,?,?)");
        PreparedStatement sectionSt = conn.prepareStatement("INSERT INTO book_section(section_id, book_id, chapter_id, name, is_open) VALUES(?,?,?,?,1)");
        StringBuilder cols = new StringBuilder("INSERT INTO book_exercise(exercise_id, book_id, chapter_id, section_id, question, option_type, "
                + "difficulty, explan, answer, score, ctime, testing_centre, status, sort");
        for (int i = 0; i < OPTION_COLUMNS; i++) cols.append(", option_").append((char) ('a' + i));
        cols.append(") VALUES(?,?,?,?,?,?,1,?,?,1,?,?,0,?");
        for (int i = 0; i < OPTION_COLUMNS; i++) cols.append(",?");
        PreparedStatement exerciseSt = conn.prepareStatement(cols.append(")").toString());
        for (Object c : book.getJSONArray("chapters")) {
            JSONObject chapter = (JSONObject) c;
            int chapterId = chapter.getIntValue("chapterId");
            chapterSt.setInt(1, chapterId);
            chapterSt.setInt(2, bookId);
            chapterSt.setString(3, chapter.getString("name"));
            chapterSt.executeUpdate();
            for (Object s : chapter.getJSONArray("sections")) {
                JSONObject section = (JSONObject) s;
                int sectionId = section.getIntValue("sectionId");
                sectionSt.setInt(1, sectionId);
                sectionSt.setInt(2, bookId);
                sectionSt.setInt(3, chapterId);
                sectionSt.setString(4, section.getString("name"));
                sectionSt.executeUpdate();
                JSONArray exercises = section.getJSONArray("exercises");
                for (int n = 0; n < exercises.size(); n++) {
                    JSONObject ex = exercises.getJSONObject(n);
                    exerciseSt.setInt(1, ex.getIntValue("exerciseId"));
                    exerciseSt.setInt(2, bookId);
                    exerciseSt.setInt(3, chapterId);
                    exerciseSt.setInt(4, sectionId);
                    exerciseSt.setString(5, ex.getString("question"));
                    exerciseSt.setInt(6, ex.getIntValue("optionType"));
                    exerciseSt.setString(7, ex.getString("explan"));
                    exerciseSt.setString(8, ex.getString("answer"));
                    exerciseSt.setLong(9, ctime);
                    exerciseSt.setString(10, ex.getString("testingCentre"));
                    exerciseSt.setInt(11, n + 1);
                    JSONArray options = ex.getJSONArray("options");
                    for (int i = 0; i < OPTION_COLUMNS; i++) {
                        exerciseSt.setString(12 + i, i < options.size() ? options.getString(i) : null);
                    }
                    exerciseSt.executeUpdate();
                }
            }
        }
        conn.commit();
    }
}
