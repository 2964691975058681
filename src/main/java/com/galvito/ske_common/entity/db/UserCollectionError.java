/*
 * Maps one row of the user_collection_error table. It has the same columns and accessors as the
 * saved-exercise entity, namely user, book, chapter, section and exercise ids, a deletion flag and
 * a creation time. Column names are public constants shared by the annotations and any query code.
 * Here isDel is nullable with a column default of "0", and the table name is also exposed as
 * TABLENAME.
 */
package com.galvito.ske_common.entity.db;

import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.entity.BaseORM;

/**
 * This literal and TABLENAME hold the same name; a rename must change both.
 */
@Table("user_collection_error")
public class UserCollectionError extends BaseORM{
    
    /**
     * The primary key is a boxed Integer so it can be null, unlike the primitive columns below.
     */
    @Primary(columnName = USERCOLLECTIONERRORID)
    private Integer userCollectionErrorId;

    @Column(columnName = USERID, isNotNull = true)
    private int userId;// 用户id

    @Column(columnName = BOOKID, isNotNull = true)
    private int bookId;// 教材id
    
    @Column(columnName = CHAPTERID, isNotNull = true)
    private int chapterId;// 章id
    
    @Column(columnName = SECTIONID, isNotNull = true, defaultVal = "0")
    private int sectionId = 0;// 节id
    
    @Column(columnName = EXERCISEID, isNotNull = true)
    private int exerciseId;// 习题表id
    
    /**
     * This is the only mapped column here without isNotNull; its defaultVal and the Java
     * initializer both supply 0.
     */
    @Column(columnName = ISDEL, defaultVal = "0")
    private int isDel = 0;// 是否删除
    
    @Column(columnName = CTIME, isNotNull = true, defaultVal = "0")
    private long ctime = 0;// 创建时间
    
    public static final String USERCOLLECTIONERRORID = "user_collection_error_id";
    public static final String USERID = "user_id";
    public static final String BOOKID = "book_id";//书id
    public static final String CHAPTERID = "chapter_id";//章id
    public static final String SECTIONID = "section_id";//节id
    public static final String EXERCISEID = "exercise_id";//习题id
    public static final String ISDEL = "is_del";//是否已删除
    public static final String CTIME = "ctime";//创建时间
    /**
     * No field in this class maps SYNC.
     */
    public static final String SYNC = "sync";//同步
    public final static String TABLENAME = "user_collection_error";
    
    public Integer getUserCollectionErrorId() {
        return userCollectionErrorId;
    }
    public void setUserCollectionErrorId(Integer userCollectionErrorId) {
        this.userCollectionErrorId = userCollectionErrorId;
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
    public int getExerciseId() {
        return exerciseId;
    }
    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }
    public int getIsDel() {
        return isDel;
    }
    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
    public long getCtime() {
        return ctime;
    }
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
