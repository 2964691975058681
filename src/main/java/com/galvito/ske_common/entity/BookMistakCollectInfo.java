/*
 * Describes one section in the mistake or favourites book. The identifying fields have getters
 * only, while the mistake count, favourite count and exercise id list have setters. This lets the
 * user's own records be merged in after the section itself is loaded.
 */
package com.galvito.ske_common.entity;

import java.io.Serializable;

/**
 * 错题本/收藏本中的一节:节信息来自书籍数据库,题数与题目id来自用户的错题或收藏记录
 */
public class BookMistakCollectInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int sectionId;// 节id
    private int bookId;
    private int chapterId;// 章id
    private String name;// 节名
    private int isOpen;
    private int collectionCount;// 收藏题数
    /**
     * Set apart from exerciseIds, so nothing here keeps this count equal to the number of ids in
     * that list.
     */
    private int errorCount;// 错题数
    /**
     * Splitting on commas gives the ids, for example "11,14" gives ids 11 and 14, that is two
     * questions; a null or empty value means no questions.
     */
    private String exerciseIds;// 题目id,逗号分隔,如 "11,14"

    public int getSectionId() {
        return sectionId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getExerciseIds() {
        return exerciseIds;
    }

    public void setExerciseIds(String exerciseIds) {
        this.exerciseIds = exerciseIds;
    }
}
