/*
 * Holds one section of a problem set together with its book and chapter ids and names, and travels
 * as a Serializable value. It has getters only, so its fields are never set through this class's
 * own methods.
 */
package com.galvito.problem_sets.entity;

import java.io.Serializable;

/**
 * 题集中的一节(含所在章),用于上一节/下一节切换
 */
public class ProblemSetsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int sectionId;// 节id
    private int bookId;
    private String sectionName;
    private int chapterId;// 章id
    private String chapterName;

    public int getSectionId() {
        return sectionId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
}
