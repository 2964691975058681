/*
 * Bundles everything one question page needs: the question, its chapter and section names, the
 * practice mode, and the user's saved practice record if there is one. Each field has a plain
 * getter and setter, and the object is Serializable so a page item can be passed whole.
 */
package com.galvito.ske_common.entity.tiku;

import com.galvito.ske_common.entity.db.BookExercisePractice;

import java.io.Serializable;

/**
 * 做题页的一道题:题目、所在章节名与做题记录
 */
public class ExerciseItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Numbered 0 to 2 here, while the practice record's serial field uses 0, -1 and -2 for the
     * same modes, so mapping between the two needs care.
     */
    private int type;// 0:顺序做题 1:错题 2:收藏
    private String chapterName;
    private String sectionName;
    private BookExercise bookExercise;
    /**
     * Null means the question has no record yet, so callers must check for null before reading the
     * saved answer.
     */
    private BookExercisePractice exercisePractice;// 做题记录,null 表示未做

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public BookExercise getBookExercise() {
        return bookExercise;
    }

    public void setBookExercise(BookExercise bookExercise) {
        this.bookExercise = bookExercise;
    }

    public BookExercisePractice getExercisePractice() {
        return exercisePractice;
    }

    public void setExercisePractice(BookExercisePractice exercisePractice) {
        this.exercisePractice = exercisePractice;
    }
}
