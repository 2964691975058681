/*
 * Handles four request ids for the problem-set screens, after MyOverallConfig has handled the
 * request, and answers through the RequestHelper. The question request joins a section's exercises
 * with the current user's practice rows. The clear request deletes those practice rows. The
 * adjacent-section request steps one place forward or back in the chapter-ordered section list,
 * and the menu request builds chapters with their sections as sub-items. Parameters are read from
 * requestMsg by name and cast straight to int or String, so a missing or mistyped parameter throws
 * out of execRequest.
 */
package com.galvito.problem_sets.ui.extend;

import android.database.Cursor;

import com.galvito.problem_sets.entity.ProblemSetsInfo;
import com.galvito.ske_common.constants.Constants;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.BookMenuInfo;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.ui.extend.MyOverallConfig;
import com.galvito.ske_common.utils.DBUtil;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

/**
 * 试题全局配置
 */
public class ProblemSetsOverallConfig extends MyOverallConfig {

    /**
     * execRequest compares requestId against these strings with equals, so callers must send
     * exactly these values.
     */
    public static final String QUERY_BOOK_QUESTION_TIEM_REQUEST = "QUERY_BOOK_QUESTION_TIEM_REQUEST";//根据条件查询题目信息
    public static final String CLEAR_QUSTION_RECORD_REQUEST = "CLEAR_QUSTION_RECORD_REQUEST";//清除做题记录
    public static final String UP_NEXT_QUESTION_REQUEST = "UP_NEXT_QUESTION_REQUEST";//获取相邻的题目
    public static final String QUERY_BOOK_MENU_REQUEST = "QUERY_BOOK_MENU_REQUEST";//获取题库的目录


    @Override
    public void execRequest(RequestHelper helper, BaseRequestMsg requestMsg, String requestId) throws Exception {
        // The parent handling runs first for every id, and the matching branch below still runs
        // afterwards.
        super.execRequest(helper, requestMsg, requestId);

        if(QUERY_BOOK_QUESTION_TIEM_REQUEST.equals(requestId)){//根据条件查询相关试题
            UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
            // Without a logged-in user the request returns without sending any result, success or
            // error.
            if(userInfo == null){
               return;
            }
            int bookId = (int)requestMsg.getRequestParam("bookId");
            int sectionId = (int)requestMsg.getRequestParam("sectionId");
            int chapterId = (int)requestMsg.getRequestParam("chapterId");

            // The three ids are ints concatenated into the SQL, and an exercise must match all of
            // book, chapter and section; rows come back in exercise_id order.
            String sql = "SELECT " +
                    "exercise.exercise_id AS exerciseId, " +
                    "exercise.book_id AS bookId, " +
                    "exercise.chapter_id AS chapterId, " +
                    "exercise.section_id AS sectionId, " +
                    "exercise.question AS question, "+
                    "exercise.option_type AS optionType, "+
                    "exercise.difficulty AS difficulty, "+
                    "exercise.explan AS explan, "+
                    "exercise.question_share AS questionShare, "+
                    "exercise.option_a AS optionA, "+
                    "exercise.option_b AS optionB, "+
                    "exercise.option_c AS optionC, "+
                    "exercise.option_d AS optionD, "+
                    "exercise.option_e AS optionE, "+
                    "exercise.option_f AS optionF, "+
                    "exercise.option_g AS optionG, "+
                    "exercise.option_h AS optionH, "+
                    "exercise.option_i AS optionI, "+
                    "exercise.option_j AS optionJ, "+
                    "exercise.option_k AS optionK, "+
                    "exercise.option_l AS optionL, "+
                    "exercise.answer AS answer, "+
                    "exercise.score AS score, "+
                    "exercise.ctime AS ctime, "+
                    "exercise.is_del AS isDel, "+
                    "exercise.testing_centre AS testing_centre, "+
                    "exercise.status AS status, "+
                    "exercise.sort AS sort, "+

                    "chapter.name AS chapterName, "+
                    "section.name AS sectionName "+
                    "FROM " +
                    "book_exercise AS exercise " +
                    "LEFT JOIN book_chapter AS chapter ON exercise.chapter_id = chapter.chapter_id "+
                    "LEFT JOIN book_section AS section ON exercise.section_id = section.section_id "+
                    "WHERE exercise.book_id = "+ bookId +" AND exercise.chapter_id = "+chapterId+" AND exercise.section_id = "+sectionId+" " +
                    "ORDER BY exercise.exercise_id ASC";

            DbManager dbManager = DBUtil.getInstance().getBookDb(bookId);
            Cursor cursor = dbManager.execQuery(sql);
            List<BookExercise> questions = cursorToList(cursor,BookExercise.class);


            // Practice rows are filtered by the current user and by the same book, chapter and
            // section, and they are read through SqlExecutor rather than through the book's
            // DbManager.
            String recordSql = "SELECT book_exercise_practice_id AS bookExercisePracticeId, serial, user_id AS userId, book_id AS bookId, " +
                    "chapter_id AS chapterId, section_id AS sectionId, exercise_id AS exerciseId, status, type, exam_order AS examOrder, " +
                    "user_answer AS userAnswer, ctime " +
                    "FROM book_exercise_practice WHERE user_id = "+userInfo.getUserId()+" AND book_id = "+bookId+" AND chapter_id = "+chapterId+" " +
                    "AND section_id = "+sectionId+" ORDER BY exercise_id ASC";

            SqlExecutor sqlExecutor = SqlExecutor.newInstance();

            List<BookExercisePractice> questionRecords = sqlExecutor.queryList(recordSql,BookExercisePractice.class);



            //初始化答题结果，返回题目集合，包含正确答案
            if(EmptyUtils.isNotEmpty(questions)){
                List<ExerciseItem> exerciseItems = new ArrayList<>();

                for (BookExercise question : questions) {
                    ExerciseItem exerciseItem = new ExerciseItem();
                    exerciseItem.setType(Constants.ETYPE_EXEC);
                    exerciseItem.setBookExercise(question);//题目
                    exerciseItem.setChapterName(question.getChapterName());
                    exerciseItem.setSectionName(question.getSectionName());

                    int exerciseId = question.getExerciseId();

                    if(EmptyUtils.isNotEmpty(questionRecords)){
                        // The loop does not stop at a match, so if several practice rows share an
                        // exerciseId, the last one in the list is attached. An exercise with no
                        // row keeps no record, and AnswerSheetAdapter shows it as unanswered.
                        for (BookExercisePractice practice : questionRecords) {
                            if(exerciseId == practice.getExerciseId()){
                                exerciseItem.setExercisePractice(practice);
                            }
                        }
                    }
                    exerciseItems.add(exerciseItem);
                }
                // The items keep exercise_id order, which is the order the answer sheet numbers
                // from 1.
                helper.sendSuccessResult(requestMsg,requestId, (Serializable)exerciseItems);
            }else{
                // A section with no exercises is reported as an error rather than as an empty
                // list.
                helper.sendErrorResult(null,"没有查到数据!");
            }

        }else if(CLEAR_QUSTION_RECORD_REQUEST.equals(requestId)){
            // As in the question request, this branch sends nothing when no user is logged in.
            UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
            if(userInfo == null){
                return;
            }

            int bookId = (int)requestMsg.getRequestParam("bookId");

            int sectionId = (int)requestMsg.getRequestParam("sectionId");
            int chapterId = (int)requestMsg.getRequestParam("chapterId");

            SqlExecutor sqlExecutor = SqlExecutor.newInstance();

            // The four values are passed as bound ? arguments, and the success payload is whatever
            // delete returns.
            helper.sendSuccessResult(requestMsg,requestId,sqlExecutor.delete("book_exercise_practice","user_id = ? AND book_id = ? AND chapter_id = ? AND section_id = ?",String.valueOf(userInfo.getUserId()),
                    String.valueOf(bookId),String.valueOf(chapterId),String.valueOf(sectionId)));

        }else if(UP_NEXT_QUESTION_REQUEST.equals(requestId)){

            // The value "next" steps forward; any other value steps back, and a null type throws
            // at equals.
            String type = (String)requestMsg.getRequestParam("type");

            int bookId = (int)requestMsg.getRequestParam("bookId");
            int sectionId = (int)requestMsg.getRequestParam("sectionId");
            //拼写sql
            String sql ="SELECT " +
                    "section.section_id AS sectionId, " +
                    "section.book_id AS bookId, " +
                    "section.name AS sectionName, " +
                    "chapter.chapter_id AS chapterId, " +
                    "chapter.name AS chapterName " +
                    "FROM book_section AS section LEFT JOIN book_chapter AS chapter ON section.chapter_id = chapter.chapter_id " +
                    "WHERE chapter.is_del = 0 AND section.is_del = 0 ORDER BY chapter.chapter_id ASC";

            DbManager dbManager = DBUtil.getInstance().getBookDb(bookId);
            Cursor cursor = dbManager.execQuery(sql);
            List<ProblemSetsInfo> infos = cursorToList(cursor, ProblemSetsInfo.class);

            Integer nextIndex = null;

            if(EmptyUtils.isNotEmpty(infos)){
                for (int i=0;i<infos.size();i++) {

                    ProblemSetsInfo info = infos.get(i);
                    // The loop breaks at the first matching section. Example: with sectionIds [3,
                    // 5, 8], 5 with "next" gives 8 and 5 with another type gives 3. Section 3
                    // stepping back, or section 8 with "next", leaves nextIndex null.
                    if(sectionId == info.getSectionId()){
                        if(type.equals("next")){
                            int next = i+1;
                            if(info.getSectionId() == sectionId && next < infos.size()){
                                nextIndex = next;
                            }
                        }else{
                            if(info.getSectionId() == sectionId && i > 0){
                                nextIndex = i-1;
                            }
                        }
                        break;
                    }
                }
            }

            ProblemSetsInfo info = null;
            if(nextIndex != null){
                info = infos.get(nextIndex);
            }

            if(info == null){
                String msg = "";
                if(type.equals("next")){
                    msg = "题库已经到底啦!";
                }else{
                    msg = "已经是第一题了!";
                }
                // The error carries type as its code, so the caller can tell which end of the list
                // was reached.
                helper.sendErrorResult(requestMsg,requestId,type,msg);
            }else{
                helper.sendSuccessResult(requestMsg,requestId,info);
            }
        }else if(QUERY_BOOK_MENU_REQUEST.equals(requestId)){//获取教材对应的目录
            int bookId = (int)requestMsg.getRequestParam("bookId");
           DbManager dbManager = DBUtil.getInstance().getBookDb(bookId);

            List<BookMenuInfo> chapterInfos = null;
            List<BookMenuInfo> sectionInfos = null;

            // Neither menu query filters is_del or has an ORDER BY, so chapters and sections keep
            // the database's row order.
            String chapterSql = "SELECT chapter_id AS chapterId, book_id AS bookId,name  FROM book_chapter";
            String sectionSql = "SELECT chapter_id AS chapterId, section_id AS sectionId, name FROM book_section";

            chapterInfos = cursorToList(dbManager.execQuery(chapterSql),BookMenuInfo.class);
            sectionInfos = cursorToList(dbManager.execQuery(sectionSql),BookMenuInfo.class);

            if(EmptyUtils.isNotEmpty(sectionInfos) && EmptyUtils.isNotEmpty(chapterInfos)){

                // Each section is added to every chapter whose chapterId matches, and a section
                // whose chapter is absent is dropped. The matching costs sections times chapters
                // comparisons.
                for (BookMenuInfo sectionInfo : sectionInfos) {
                    int chapterId = sectionInfo.getChapterId();
                    for (BookMenuInfo chapterInfo : chapterInfos) {
                        if(chapterId == chapterInfo.getChapterId()){
                            chapterInfo.addSubitem(sectionInfo);
                        }
                    }
                }
                // Chapters with no matching section are still sent, just with no sub-items.
                helper.sendSuccessResult(requestMsg,requestId,(Serializable)chapterInfos);
            }else{
                // If either list is empty the request fails with NOTDATAERRORCODE, so a book with
                // chapters but no sections gets no menu.
                helper.sendErrorResult(requestMsg,requestId, CommonCallback.NOTDATAERRORCODE,"没有查询到目录!");
            }
        }
    }
}
