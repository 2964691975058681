/*
 * Finds the section that follows a given section in a book, caching per bookId the ordered list of
 * non-deleted sections read from that book's database. getInstance lazily creates one shared
 * instance with double-checked locking. A book's list is loaded on its first getNextQuestion and
 * reused afterwards, so later changes to that book's sections are not seen. The query and its
 * chapter_id ordering are the same as the adjacent-section request in ProblemSetsOverallConfig
 * uses.
 */
package com.galvito.problem_sets.dao;

import android.database.Cursor;

import com.galvito.problem_sets.entity.ProblemSetsInfo;
import com.galvito.ske_common.ui.MyApplication;
import com.galvito.ske_common.utils.DBUtil;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顺序刷题-监测
 *
 * 已经记录的类：QuestionRecordDao
 */

public class BookMenuDao {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static BookMenuDao instance;
    /**
     * Section lists keyed by bookId; it is a plain HashMap with no locking of its own.
     */
    private Map<Integer,List<ProblemSetsInfo>> problemSetsInfos;
    private MyApplication application;

    private BookMenuDao(){
        problemSetsInfos = new HashMap<>();
        application = MyApplication.getInstance();
    }

    public static BookMenuDao getInstance(){
        if(instance == null){
            synchronized (BookMenuDao.class){
                if(instance == null){
                    instance = new BookMenuDao();
                }
            }
        }
        return instance;
    }

    /**
     * 获取下一道题目(根据之前的id)
     * @return
     */
    public ProblemSetsInfo getNextQuestion(int bookId,int currSectionId){
        //获取对应状态的题库
        List<ProblemSetsInfo> infos = problemSetsInfos.get(bookId);

        // On an exception nothing is cached, so the next call for the same book queries again;
        // infos then keeps whatever rows were read before the failure, or stays null.
        if(infos == null){ //缓存中没有，从题库中获取各节(与上一节/下一节请求的顺序相同)
            try{
                // The query sorts only by chapter_id, so sections inside one chapter come in
                // whatever order the database returns them.
                String sql ="SELECT " +
                        "section.section_id AS sectionId, " +
                        "section.book_id AS bookId, " +
                        "section.name AS sectionName, " +
                        "chapter.chapter_id AS chapterId, " +
                        "chapter.name AS chapterName " +
                        "FROM book_section AS section LEFT JOIN book_chapter AS chapter ON section.chapter_id = chapter.chapter_id " +
                        "WHERE chapter.is_del = 0 AND section.is_del = 0 ORDER BY chapter.chapter_id ASC";
                Cursor cursor = DBUtil.getInstance().getBookDb(bookId).execQuery(sql);
                infos = new ArrayList<>();
                while(cursor.moveToNext()){
                    infos.add((ProblemSetsInfo) SqlExecutor.newInstance().cursorToObj(cursor,ProblemSetsInfo.class));
                }
                cursor.close();
                // An empty result is cached as well, so a book with no sections is not queried
                // again.
                problemSetsInfos.put(bookId,infos);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        // Returns the entry after the one whose sectionId equals currSectionId. It returns null
        // when the book's sections cannot be read, when the section is absent, or when the section
        // is the last entry. The loop does not break, so if a sectionId repeats, the last match
        // decides.
        Integer nextInex = null;

        if(EmptyUtils.isNotEmpty(infos)){
            for (int i=0;i<infos.size();i++) {
                ProblemSetsInfo info = infos.get(i);
                if(currSectionId == info.getSectionId()){
                    // Example: with sectionIds [3, 5, 8], currSectionId 5 matches at i=1, next=2
                    // is below size 3, and section 8 is returned. For currSectionId 8, next=3 is
                    // not below 3, so the result is null.
                    int next = i+1;

                    if(next < infos.size()){
                        nextInex = next;
                    }
                }
            }
        }

        ProblemSetsInfo info = null;

        if(nextInex != null){
            info = infos.get(nextInex);
        }

        return info;
    }

}
