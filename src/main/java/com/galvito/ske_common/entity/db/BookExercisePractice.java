/*
 * Maps one row of the practice-record table through the ORM annotations; each field names its
 * column, and most columns are NOT NULL with a default. One row records one user's answer to one
 * exercise, together with the book, chapter and section it belongs to, the practice mode and the
 * result. Most fields have setters only, so rows are mainly built here and written to the table;
 * exerciseId and userAnswer can also be read back.
 */
package com.galvito.ske_common.entity.db;

import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.entity.BaseORM;

/**
 * Description: 做题记录表. 字段名与查询时的列别名相同
 */
@Table("book_exercise_practice")
public class BookExercisePractice extends BaseORM {
    private static final long serialVersionUID = 1L;

    /**
     * Declared Integer rather than int, so the key can be null when no value has been set.
     */
    @Primary(columnName = "book_exercise_practice_id")
    private Integer bookExercisePracticeId;

    /**
     * The mode is kept in the same table, so the same exercise can have separate rows for practice
     * (0), mistakes (-1) and favourites (-2).
     */
    @Column(columnName = "serial", isNotNull = true, defaultVal = "0")
    private int serial;// 0顺序练习, -1错题, -2收藏

    @Column(columnName = "user_id", isNotNull = true)
    private int userId;// 用户id

    @Column(columnName = "book_id", isNotNull = true)
    private int bookId;// 教材id

    @Column(columnName = "chapter_id", isNotNull = true)
    private int chapterId;// 章id

    @Column(columnName = "section_id", isNotNull = true, defaultVal = "0")
    private int sectionId;// 节id

    @Column(columnName = "exercise_id", isNotNull = true)
    private int exerciseId;// 习题表id

    @Column(columnName = "status", isNotNull = true, defaultVal = "0")
    private int status;// 状态

    /**
     * Only 0 and 1 are given meanings, so mistake queries depend on 1 being written for a wrong
     * answer.
     */
    @Column(columnName = "type", isNotNull = true, defaultVal = "0")
    private int type;// 0答对, 1答错

    @Column(columnName = "exam_order", isNotNull = true, defaultVal = "0")
    private int examOrder;// 考试顺序

    /**
     * The only column without a NOT NULL rule, so an exercise that has not been answered can leave
     * it empty.
     */
    @Column(columnName = "user_answer")
    private String userAnswer;// 用户答案

    /**
     * Declared long, since a time value can be larger than an int can hold.
     */
    @Column(columnName = "ctime", isNotNull = true, defaultVal = "0")
    private long ctime;// 答题时间

    public void setSerial(int serial) {
        this.serial = serial;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
    public int getExerciseId() {
        return exerciseId;
    }
    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getUserAnswer() {
        return userAnswer;
    }
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
