/*
 * Mutable record of where sequential practice stopped: the book, chapter and section ids with
 * their names, plus the position of the current question inside that section. Every field has a
 * plain getter and setter pair, which lets a JSON mapper read and write the whole object.
 */
package com.galvito.problem_sets.entity;

/**
 * 顺序做题的记录:当前所在的章节与题目位置(以JSON保存在SharedPreferences中)
 */
public class QuestionRecordInfo {

    private int bookId;
    private int chapterId;// 章id
    private String chapterName;
    private int sectionId;// 节id
    private String sectionName;
    /**
     * Counted inside the section only, so a resumed session also needs sectionId to find the
     * question; whether counting starts at 0 or 1 is decided by the code that writes it.
     */
    private int position;// 当前题目在节中的位置

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
