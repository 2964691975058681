/*
 * Maps one row of the book_exam_paper table through the ORM annotations, describing one user's
 * result on a paper for a given book, chapter and section. Four score totals and five question
 * counts are held side by side, along with a duration and a creation time. Every member is a plain
 * getter or setter, so nothing is derived, computed or checked here. Callers must keep the parts
 * consistent with their totals themselves, for example scoreError, scoreSuccess and scoreDoNot
 * against score, and numDo and numDoNot against num.
 */
package com.galvito.ske_common.entity.db;

import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.entity.BaseORM;

@Table("book_exam_paper")
public class BookExamPaper extends BaseORM{
    
    private static final long serialVersionUID = 1L;
    /**
     * The key is a boxed Integer, so it can hold null, while every other column is a primitive
     * that starts at 0 when unset.
     */
    @Primary(columnName = "book_exam_paper_id")
    private Integer book_exam_paper_id;
    
    /**
     * Each remaining column is marked isNotNull and backed by a primitive, so a field that is
     * never set still carries 0 rather than null.
     */
    @Column(columnName = "user_id", isNotNull = true)
    private int userId;//用户id
    
    @Column(columnName = "book_id", isNotNull = true)
    private int bookId;//教材id
    
    @Column(columnName = "chapter_id", isNotNull = true)
    private int chapterId;//章id

    @Column(columnName = "section_id", isNotNull = true)
    private int sectionId;//节id
    
    /**
     * Going by the inline notes, the score* fields are point totals for a real paper and the num*
     * fields are question counts for a generated paper; the two groups are stored independently.
     */
    @Column(columnName = "score", isNotNull = true)
    private int score;//真卷总分
    
    @Column(columnName = "score_error", isNotNull = true)
    private int scoreError;//真卷错题总分
    
    @Column(columnName = "score_success", isNotNull = true)
    private int scoreSuccess;//真卷作对总分
    
    @Column(columnName = "score_do_not", isNotNull = true)
    private int scoreDoNot;//真卷未做总分
    
    @Column(columnName = "num", isNotNull = true)
    private int num;//智能组卷题目总数
    
    @Column(columnName = "num_do", isNotNull = true)
    private int numDo;//智能组卷做总数
    
    @Column(columnName = "num_do_not", isNotNull = true)
    private int numDoNot;//智能组卷没做总数
    
    @Column(columnName = "num_error", isNotNull = true)
    private int numError;//智能组卷错题总数
    
    @Column(columnName = "num_success", isNotNull = true)
    private int numSuccess;//智能组卷正确总数
    
    /**
     * No unit is applied to duration in this class; it is stored exactly as set.
     */
    @Column(columnName = "duration", isNotNull = true)
    private int duration;//耗时时间
    
    @Column(columnName = "ctime", isNotNull = true)
    private long ctime;//创建时间

    /**
     * The accessor keeps the underscore of the field name, unlike the camel-case accessors below.
     */
    public Integer getBook_exam_paper_id() {
        return book_exam_paper_id;
    }
    public void setBook_exam_paper_id(Integer book_exam_paper_id) {
        this.book_exam_paper_id = book_exam_paper_id;
    }
    public int getUserId() {
        return userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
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
    public int getSectionId() {
        return sectionId;
    }
    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public int getScoreError() {
        return scoreError;
    }
    public void setScoreError(int scoreError) {
        this.scoreError = scoreError;
    }
    public int getScoreSuccess() {
        return scoreSuccess;
    }
    public void setScoreSuccess(int scoreSuccess) {
        this.scoreSuccess = scoreSuccess;
    }
    public int getScoreDoNot() {
        return scoreDoNot;
    }
    public void setScoreDoNot(int scoreDoNot) {
        this.scoreDoNot = scoreDoNot;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public int getNumDo() {
        return numDo;
    }
    public void setNumDo(int numDo) {
        this.numDo = numDo;
    }
    public int getNumDoNot() {
        return numDoNot;
    }
    public void setNumDoNot(int numDoNot) {
        this.numDoNot = numDoNot;
    }
    public int getNumError() {
        return numError;
    }
    public void setNumError(int numError) {
        this.numError = numError;
    }
    public int getDuration() {
        return duration;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    /**
     * This accessor pair belongs with the other num* counts even though it sits after duration.
     */
    public int getNumSuccess() {
        return numSuccess;
    }
    public void setNumSuccess(int numSuccess) {
        this.numSuccess = numSuccess;
    }
    public long getCtime() {
        return ctime;
    }
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
    
}
