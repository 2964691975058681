/*
 * Maps one row of the user_collection table, linking a user to a saved exercise by book, chapter
 * and section. Column names are public string constants, so the annotations and any query code
 * share a single spelling. sectionId, isDel and ctime start at 0 in Java. sectionId and ctime also
 * declare a column default of "0". Accessors are plain and do no validation.
 */
package com.galvito.ske_common.entity.db;

import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.entity.BaseORM;

/**
 * 
 * Description: 收藏表
 * 
 */
@Table("user_collection")
public class UserCollection  extends BaseORM {
    private static final long serialVersionUID = 1L;
    
    /**
     * The annotations can refer to constants declared further down because those constants are
     * compile-time String constants.
     */
    @Primary(columnName = USERCOLLECTIONID)
    private Integer userCollectionId;

    @Column(columnName = USERID, isNotNull = true)
    private int userId;// 用户id

    @Column(columnName = BOOKID, isNotNull = true)
    private int bookId;// 教材id
    
    @Column(columnName = CHAPTERID, isNotNull = true)
    private int chapterId;// 章id
    
    /**
     * The value 0 is given twice, once as the field initializer and once as defaultVal, so a new
     * object and a row without the value agree.
     */
    @Column(columnName = SECTIONID, isNotNull = true, defaultVal = "0")
    private int sectionId = 0;// 节id
    
    @Column(columnName = EXERCISEID, isNotNull = true)
    private int exerciseId;// 习题表id
    
    /**
     * Unlike sectionId and ctime, this column declares no defaultVal; only the Java initializer
     * supplies 0.
     */
    @Column(columnName = ISDEL, isNotNull = true )
    private int isDel = 0;// 是否删除
    
    @Column(columnName = CTIME, isNotNull = true, defaultVal = "0")
    private long ctime = 0;// 对做题收藏的时间
    
    public static final String USERCOLLECTIONID = "user_collection_id";
    public static final String USERID = "user_id";
    public static final String BOOKID = "book_id";//书id
    public static final String CHAPTERID = "chapter_id";//章id
    public static final String SECTIONID = "section_id";//节id
    public static final String EXERCISEID = "exercise_id";//习题id
    public static final String ISDEL = "is_del";//是否已删除
    public static final String CTIME = "ctime";//创建时间
    /**
     * SYNC names a column that no field in this class maps.
     */
    public static final String SYNC = "sync";//同步
    public Integer getUserCollectionId() {
        return userCollectionId;
    }
    public void setUserCollectionId(Integer userCollectionId) {
        this.userCollectionId = userCollectionId;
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
