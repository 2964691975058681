/*
 * Holds one question as read from a book's exercise table. Field names are meant to equal the SQL
 * column aliases, because the query result is copied into fields by name, so renaming a field
 * breaks loading unless the query's alias changes too. All data fields have getters only. The one
 * setter, yourAnswer, holds the current selection on the question page and is not read from the
 * database.
 */
package com.galvito.ske_common.entity.tiku;

import java.io.Serializable;

/**
 * 题目:由书籍数据库 book_exercise 查询而来,字段名即SQL中的列别名(cursorToObj 按字段名赋值)
 */
public class BookExercise implements Serializable {
    private static final long serialVersionUID = 1L;

    private int exerciseId;// 题目id
    private int bookId;
    private int chapterId;// 章id
    private int sectionId;// 节id
    private String question;// 题干
    /**
     * Tells single choice (0) from multiple choice (1), so the page knows whether one option or
     * several may be picked.
     */
    private int optionType;// 0:单选 1:多选
    private int difficulty;
    private String explan;// 解析
    private String questionShare;// 共用题干
    /**
     * Up to twelve option texts, A through L; an option a question does not use may be null or
     * empty.
     */
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String optionE;
    private String optionF;
    private String optionG;
    private String optionH;
    private String optionI;
    private String optionJ;
    private String optionK;
    private String optionL;
    /**
     * Made of option letters, for example "AC" means options A and C, so checking an answer means
     * comparing letters against the optionA..optionL fields.
     */
    private String answer;// 答案,如 "AC"
    private int score;
    private long ctime;
    private int isDel;
    /**
     * Keeps the underscore spelling because the field name must equal the column alias used when
     * loading.
     */
    private String testing_centre;// 考点
    private int status;
    private int sort;
    private String chapterName;// 章名
    private String sectionName;// 节名
    private int type;
    /**
     * Not filled from the query; it changes as the user selects options, and nothing here reads it
     * back.
     */
    private String yourAnswer;// 当前选择的答案

    public int getExerciseId() {
        return exerciseId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getQuestion() {
        return question;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getExplan() {
        return explan;
    }

    public String getQuestionShare() {
        return questionShare;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOptionF() {
        return optionF;
    }

    public String getOptionG() {
        return optionG;
    }

    public String getOptionH() {
        return optionH;
    }

    public String getOptionI() {
        return optionI;
    }

    public String getOptionJ() {
        return optionJ;
    }

    public String getOptionK() {
        return optionK;
    }

    public String getOptionL() {
        return optionL;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTesting_centre() {
        return testing_centre;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getType() {
        return type;
    }

    public void setYourAnswer(String yourAnswer) {
        this.yourAnswer = yourAnswer;
    }
}
