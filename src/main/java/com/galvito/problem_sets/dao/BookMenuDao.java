package com.galvito.problem_sets.dao;

import com.galvito.problem_sets.entity.ProblemSetsInfo;
import com.galvito.ske_common.ui.MyApplication;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顺序刷题-监测
 *
 * 已经记录的类：QuestionRecordDao
 */

public class BookMenuDao {
    private static BookMenuDao instance;
    /**
     * Keyed by bookId.
     */
    private Map<Integer,List<ProblemSetsInfo>> problemSetsInfos;
    private MyApplication application;

    private BookMenuDao(){
        problemSetsInfos = new HashMap<>();
        application = MyApplication.getInstance();
    }

    /**
     * Lazy singleton using double-checked locking on the class object.
     */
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

        // Returns the entry after the one whose sectionId equals currSectionId. It returns null
        // when the book has no list, when the section is absent, or when the section is the last
        // entry. The loop does not break, so if a sectionId repeats, the last match decides.
        Integer nextInex = null;

        if(EmptyUtils.isNotEmpty(infos)){
            for (int i=0;i<infos.size();i++) {
                ProblemSetsInfo info = infos.get(i);
                if(currSectionId == info.getSectionId()){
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
