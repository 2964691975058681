/*
 * Keeps the section a user is working on per book, in a memory map backed by SharedPreferences
 * where each bookId maps to the record as JSON. getQuestionRecord checks memory first, then
 * preferences, and then falls back to a section read from the book's database. setQuestionRecord
 * writes to both memory and preferences. A record found by the lookup is not put into the memory
 * map, so until setQuestionRecord runs for a book, each call reparses or queries again.
 */
package com.galvito.problem_sets.dao;

import android.database.Cursor;

import com.galvito.problem_sets.entity.QuestionRecordInfo;
import com.galvito.problem_sets.ui.extend.ProblemSetsOverallConfig;
import com.galvito.ske_common.ui.MyApplication;
import com.galvito.ske_common.utils.DBUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.file.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 顺序刷题-记录
 * 功能：记录正在做的题目
 */
public class QuestionRecordDao {

    private static QuestionRecordDao instance;
    private Map<Integer,QuestionRecordInfo> questionRecords;//key：bookId
    private MyApplication application;
    /**
     * The preferences store is named by QUESTION_RECORD_KEY, and each entry is keyed by the bookId
     * as text, so book 7 is stored under "7".
     */
    private SharedPreferencesUtil preferencesUtil;
    //key
    private static final String QUESTION_RECORD_KEY = "QUESTION_RECORD_KEY";

    private QuestionRecordDao(){
        questionRecords = new HashMap<>();
        application = MyApplication.getInstance();
        preferencesUtil = SharedPreferencesUtil.newInstance(application,QUESTION_RECORD_KEY);
    }

    public static QuestionRecordDao getInstance(){
        if(instance == null){
            synchronized (QuestionRecordDao.class){
                if(instance == null){
                    instance = new QuestionRecordDao();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前的题目记录
     * @param bookId
     * @return
     */
    public QuestionRecordInfo getQuestionRecord(int bookId){
        QuestionRecordInfo recordInfo = questionRecords.get(bookId);

        if(recordInfo == null){ //缓存中没拿到，从持久层拿
            // The default is null, so a missing entry, like an empty one, falls through to the
            // database query.
            String value = (String) preferencesUtil.get(String.valueOf(bookId),null);

            if(EmptyUtils.isNotEmpty(value)){ //存在
                recordInfo = JSON.parseObject(value,QuestionRecordInfo.class);
            }else{ //无记录，获取第一页的记录
                try{
                    // Unlike the section list in BookMenuDao, this query orders by section_id and
                    // applies no is_del filter.
                    String sql = "SELECT chapter.book_id AS bookId, " +
                            "chapter.name AS chapterName, " +
                            "section.name AS sectionName, " +
                            "section.section_id AS sectionId, " +
                            "chapter.chapter_id AS chapterId  " +
                            "FROM book_section AS section LEFT JOIN book_chapter AS chapter ON section.chapter_id = chapter.chapter_id " +
                            "ORDER BY section.section_id ASC";

                    Cursor cursor = DBUtil.getInstance().getBookDb(bookId).execQuery(sql);
                    // Only one record is built from the cursor; if the query throws, recordInfo
                    // stays null and null is returned.
                    recordInfo = ProblemSetsOverallConfig.cursorToObj(cursor,QuestionRecordInfo.class);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return recordInfo;
    }

    /**
     * 设置当前的题目记录
     * @param bookId
     * @param info
     */
    public void setQuestionRecord(int bookId,QuestionRecordInfo info){
        // The memory map is updated before the write, so if serialising or storing fails, memory
        // holds the new record while preferences keeps the old value, and the exception is
        // swallowed.
        try{
            questionRecords.put(bookId,info);
            //持久化数据
            preferencesUtil.put(String.valueOf(bookId),JSONObject.toJSONString(info));
        }catch(Exception e){

        }
    }
}
