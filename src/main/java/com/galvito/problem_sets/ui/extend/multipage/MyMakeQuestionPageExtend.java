/*
 * Drives the practice page: each loaded ExerciseItem becomes a page with a BookTiKuView. onPause
 * saves the current index and the chapter and section of the current exercise to QuestionRecordDao
 * for the book. The first load jumps back to the saved index, and any later load starts at page 0.
 * Before opening the answer sheet it stores itself in the static makeQuestionPageExtend so
 * AnswerSheetExtend can read the items, and it clears the field when the sheet returns. The
 * sheet's clear broadcast, a menu choice, or a successful up_next_question reply each rerun the
 * page request with new state.
 */
package com.galvito.problem_sets.ui.extend.multipage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvito.problem_sets.R;
import com.galvito.problem_sets.dao.QuestionRecordDao;
import com.galvito.problem_sets.entity.ProblemSetsInfo;
import com.galvito.problem_sets.entity.QuestionRecordInfo;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.ui.extend.multipage.BaseMakeQuestionPageExtend;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.annotation.MultiPageExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.activity.MultiPageModelActivity;
import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.commonlibrary.util.request.model.RequestModel;

import java.util.List;

/**
 * 刷题页
 */
@MultiPageExtend(R.raw.make_question_page)
public class MyMakeQuestionPageExtend extends BaseMakeQuestionPageExtend {

    /**
     * Request codes that onActivityResult uses to tell the answer sheet's reply from the menu's.
     */
    private static final int ANSWER_SHEET_CLICK = 10;
    private static final int BOOK_MENU_CLICK = 11;

    /**
     * Sent by AnswerSheetExtend after a confirmed start-over; registered in initData and handled
     * in onReceive.
     */
    public static final String CLEAR_ANSWER_SHEET_ACTION = "CLEAR_ANSWER_SHEET_ACTION";

    /**
     * Stays true until a menu choice or a next-question reply reloads the page, and decides
     * whether a load resumes at the saved index.
     */
    private boolean isFirstExec = true;//是否第一次触发请求
    /**
     * Set by the clear broadcast and reset after the next successful load, which then goes to page
     * 0.
     */
    private boolean isClearQuestion = false;//是否点击答题卡中的重新来过

    private QuestionRecordDao questionRecordDao;
    private RequestModel upNextQuestionRequest;

    @Override
    protected void initData() {
        super.initData();
        questionRecordDao = QuestionRecordDao.getInstance();

        // Registers for the clear action so onReceive is called when the answer sheet starts the
        // set over.
        mBroadCastUtils.register(CLEAR_ANSWER_SHEET_ACTION);

        // A separate request built from the up_next_question model; it runs only from
        // upNextRequest.
        upNextQuestionRequest = RequestModel.newInstance(R.raw.up_next_question, getContext());
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Routes this request's results to this class's onSuccess and onError.
        upNextQuestionRequest.setOnRequestListener(this);
    }


    @Override
    public boolean onBeforeRequestSuccess(BaseRequestMsg requestMsg, String tag, int code, String desc, List<ExerciseItem> data) {
        // The index is reset to 0 unless this is the first load without a clear. For example,
        // first load → index kept; first load after a clear → 0; any later load → 0.
        if (!isFirstExec || isClearQuestion) {
            curQuestionIndex = 0;
        }

        return super.onBeforeRequestSuccess(requestMsg, tag, code, desc, data);
    }


    @Override
    public void onAfterSetLayout(Integer layoutId, ExerciseItem itemData, IPageDataView dataView, int position) {
        super.onAfterSetLayout(layoutId, itemData, dataView, position);
        BookTiKuView bookTiKuView = dataView.findViewById(R.id.booktiku_view);
        // The item is bound before refreshAnswers so the refresh works on this page's exercise.
        bookTiKuView.initData(itemData);
        bookTiKuView.refreshAnswers();
    }


    @Override
    public void onAfterRequestSuccess(BaseRequestMsg requestMsg, String tag, int code, String desc, List<ExerciseItem> data) {
        super.onAfterRequestSuccess(requestMsg, tag, code, desc, data);

        // A clear goes to page 0 and drops the flag so later loads follow the normal path.
        if (isClearQuestion) {
            isClearQuestion = false;
            mMultiPageModelView.switchoverFragment(0);
            setSwitchValue();
        }else{
            QuestionRecordInfo questionRecordInfo = questionRecordDao.getQuestionRecord(bookId);
            if (questionRecordInfo != null) {
                // Only the first load resumes, e.g. saved position 7 → page 7; after a menu choice
                // → page 0. With no saved record, the page also starts at 0.
                mMultiPageModelView.switchoverFragment(isFirstExec ? questionRecordInfo.getPosition() : 0);
            } else {
                mMultiPageModelView.switchoverFragment(0);
            }

        }
    }


    @Override
    public boolean onBeforeEvent(View view, EventMessage eventMessage, JSONObject itemData, boolean isRootView, Object... params) {
        Integer id = eventMessage.getId();
        if (id != null) {
            if (R.id.answer_sheet_btn == id) {
                // AnswerSheetExtend.initData reads getExerciseItems through this static field, so
                // it must be set before the sheet starts.
                makeQuestionPageExtend = this;
                ActivityUtils.init(getContext(), ListModelActivity.class)
                        .putIntent("chapterName", getBookExercise().getChapterName())
                        .putIntent("bookId", bookId)
                        .putIntent("sectionId", getBookExercise().getSectionId())
                        .putIntent("chapterId", getBookExercise().getChapterId())
                        .putIntent("FILENAMEMODEL", R.raw.answer_sheet)
                        .start(ANSWER_SHEET_CLICK);
            } else if (R.id.book_menu_view == id) {
                ActivityUtils.init(getContext(), MultiPageModelActivity.class)
                        .putIntent("sectionId", getBookExercise().getSectionId())
                        .putIntent("bookId", bookId)
                        .putIntent("TITLENAMEMODEL", bookName)
                        .putIntent("FILENAMEMODEL", R.raw.problem_sets_info)
                        .start(BOOK_MENU_CLICK);
            }

        }

        // The base handler runs for every event, including the two handled above.
        return super.onBeforeEvent(view, eventMessage, itemData, isRootView, params);
    }

    @Override
    public boolean onPause() {
        BookExercise bookExercise = getBookExercise();
        // Nothing is saved when there is no current exercise, so an earlier record for the book
        // stays as it was.
        if (bookExercise != null) {
            QuestionRecordInfo questionRecordInfo = new QuestionRecordInfo();
            questionRecordInfo.setPosition(curQuestionIndex);
            questionRecordInfo.setChapterId(bookExercise.getChapterId());
            questionRecordInfo.setChapterName(bookExercise.getChapterName());
            questionRecordInfo.setSectionId(bookExercise.getSectionId());
            questionRecordInfo.setSectionName(bookExercise.getSectionName());
            // One record is stored per book id; MyBookDetailExtend and onAfterRequestSuccess read
            // it back.
            questionRecordDao.setQuestionRecord(bookId, questionRecordInfo);
        }
        return super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ANSWER_SHEET_CLICK) {
            // The static reference is cleared whatever the result code, so it is held only while
            // the sheet is open.
            makeQuestionPageExtend = null;
            if (resultCode == Activity.RESULT_OK) {
                // 根据答案卡中点击的位置，设置viewpager切换值
                int curQuestionIndex = data.getIntExtra("curQuestionIndex", 0);
                // A missing extra gives 0, and a negative value leaves the current page unchanged.
                if (curQuestionIndex >= 0) {
                    mMultiPageModelView.switchoverFragment(curQuestionIndex);
                }
            }
        } else if (requestCode == BOOK_MENU_CLICK) {
            if (resultCode == Activity.RESULT_OK) {
                // 根据目录中选择的章节，重新请求题目
                int sectionId = data.getIntExtra("sectionId", -1);
                int chapterId = data.getIntExtra("chapterId", -1);
                // -1 marks a missing extra, so the reload needs both ids.
                if (sectionId != -1 && chapterId != -1) {
                    mMultiPageMessage.getBaseRequestMsg().putRequestParam("sectionId", sectionId);
                    mMultiPageMessage.getBaseRequestMsg().putRequestParam("chapterId", chapterId);
                    mMultiPageModelView.execRequest();
                    // Marks later loads as non-first, so they start at page 0 instead of the saved
                    // index.
                    isFirstExec = false;
                }
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        if (CLEAR_ANSWER_SHEET_ACTION.equals(action)) {
            // The flag makes the resulting load reset to index 0 and switch to the first page.
            isClearQuestion = true;
            mMultiPageModelView.execRequest();
        }
    }

    @Override
    protected void upNextRequest(String type) {
        // The section comes from the current exercise, and type is passed through unchanged from
        // the caller.
        upNextQuestionRequest.putRequestParam("bookId", bookId)
                .putRequestParam("sectionId", getBookExercise().getSectionId())
                .putRequestParam("type", type)
                .execRequest();
    }

    @Override
    public void onSuccess(BaseRequestMsg msg, String tag, int code, String desc, Object data) {
        super.onSuccess(msg, tag, code, desc, data);
        if ("UP_NEXT_QUESTION_REQUEST".equals(tag)) {
            // The returned section and chapter replace the page's request parameters, and the page
            // reloads from page 0.
            if (data != null && data instanceof ProblemSetsInfo) {
                ProblemSetsInfo problemSetsInfo = (ProblemSetsInfo) data;
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("sectionId", problemSetsInfo.getSectionId());
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("chapterId", problemSetsInfo.getChapterId());
                mMultiPageModelView.execRequest();
                isFirstExec = false;
            }
        }
    }

    @Override
    public void onError(BaseRequestMsg msg, String tag, int code, Object objectCode, String desc, Object data) {
        super.onError(msg, tag, code, objectCode, desc, data);
        if ("UP_NEXT_QUESTION_REQUEST".equals(tag)) {
            // Shows the server's description of the failed next-question request.
            showToast(desc);
        }
    }
}
