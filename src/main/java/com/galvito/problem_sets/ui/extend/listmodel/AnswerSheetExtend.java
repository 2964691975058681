/*
 * Shows an answer sheet for the exercises already loaded on the question page and lets the user
 * either jump to one of them or start the set over. initData takes the item list from the static
 * MyMakeQuestionPageExtend.makeQuestionPageExtend reference, which the question page assigns just
 * before opening this screen. It fills the adapter with that list and shows counts of right, wrong
 * and unanswered items. Tapping a row returns its position as "curQuestionIndex" and closes the
 * screen. Any event first needs a confirmation dialog; once confirmed, the clear button's click is
 * replayed, and on success a CLEAR_ANSWER_SHEET_ACTION broadcast tells the question page to reload
 * before this screen closes.
 */
package com.galvito.problem_sets.ui.extend.listmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.galvito.problem_sets.R;
import com.galvito.problem_sets.ui.extend.multipage.MyMakeQuestionPageExtend;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.ui.extend.listmodel.base.BaseListModelExtend;
import com.galvito.ske_common.widget.textview.HtmlTextView;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.annotation.ListModelExtend;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.dialog.CommonModelDialogBuilder;
import com.pelroria.commonlibrary.ui.dialog.impl.CommonDialogClickListener;
import com.pelroria.commonlibrary.util.BroadCastUtils;
import com.pelroria.commonlibrary.util.DialogUtil;

import java.util.List;

/**
 * 答题卡
 */
@ListModelExtend(R.raw.answer_sheet)
public class AnswerSheetExtend extends BaseListModelExtend {

    private String chapterName;
    private HtmlTextView sectionNameView;
    private TextView questionTotalView;
    private TextView questionRightView;
    private TextView questionErrorView;
    private TextView questionUndoView;
    private Button clearView;
    /**
     * Set to true only inside the confirm dialog and never reset, so after one confirmation every
     * later event skips the dialog.
     */
    private boolean isClear = false;

    @Override
    protected void initView() {
        super.initView();
        sectionNameView = findViewById(R.id.tv_section_name);

        questionTotalView = findViewById(R.id.eacm_tv_total);
        questionRightView = findViewById(R.id.eacm_right_value);
        questionErrorView = findViewById(R.id.eacm_err_value);
        questionUndoView = findViewById(R.id.eacm_undo_value);

        clearView = findViewById(R.id.eacm_clear);
    }

    @Override
    protected void initData() {
        super.initData();

        // Reads the question page's live list through the static reference, so this screen must be
        // opened from that page after it assigned the reference.
        List<ExerciseItem> exerciseItems = MyMakeQuestionPageExtend.makeQuestionPageExtend.getExerciseItems();
        if (mAdapter != null) {
            mAdapter.addAll(exerciseItems);
        }

        chapterName = mIntent.getStringExtra("chapterName");
        sectionNameView.setHtmlValue(chapterName);


        int rightCount = 0;
        int errorCount = 0;

        for (ExerciseItem exerciseItem : exerciseItems) {
            BookExercise bookExercise = exerciseItem.getBookExercise();
            BookExercisePractice exercisePractice = exerciseItem.getExercisePractice();
            // An item with no practice record counts as unanswered, not wrong.
            if (exercisePractice != null) {
                String answer = bookExercise.getAnswer();
                // The book's stored answer is compared with the user's answer by
                // BookTiKuView.answerIsRight; any result other than right counts as an error.
                if (BookTiKuView.answerIsRight(answer, exercisePractice.getUserAnswer())) {
                    rightCount++;
                } else {
                    errorCount++;
                }
            }
        }

        // Unanswered is what remains after right and wrong, e.g. 10 items, 6 right, 2 wrong gives
        // 2.
        int undoCount = exerciseItems.size() - rightCount - errorCount;

        questionTotalView.setText("共" + exerciseItems.size() + "题");
        questionRightView.setText(String.valueOf(rightCount));
        questionErrorView.setText(String.valueOf(errorCount));
        questionUndoView.setText(String.valueOf(undoCount));
    }

    @Override
    public boolean exec(boolean isLoadMore, BaseRequestMsg requestMsg) {
        // Returns the opposite of the base class's exec result.
        return !super.exec(isLoadMore, requestMsg);
    }


    @Override
    public boolean onBeforeEvent(View view, EventMessage eventMessage, JSONObject itemData, boolean isRootView, Object... params) {
        // The first event is held behind a confirmation dialog, and the base result is inverted
        // for it. Confirming sets isClear and replays the clear button's click, which re-enters
        // this method and now returns the base result unchanged.
        if (!isClear) {
            DialogUtil.showMessageDialog(getContext(), "提示", "大侠,确定重新来过?", "确认", new CommonDialogClickListener() {
                @Override
                public void onClick(CommonModelDialogBuilder by, Dialog dialog, String value) {
                    isClear = true;
                    clearView.performClick();
                    dialog.dismiss();
                }
            });

            return !super.onBeforeEvent(view, eventMessage, itemData, isRootView, params);
        }
        return super.onBeforeEvent(view, eventMessage, itemData, isRootView, params);
    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg requestMsg, String eventId, int code, String msg, Object o, EventMessage eventMessage) {
        // MyMakeQuestionPageExtend receives this action in onReceive and reloads its questions
        // starting from page 0.
        BroadCastUtils.getInstance(getContext()).sendBroadCast(MyMakeQuestionPageExtend.CLEAR_ANSWER_SHEET_ACTION);
        finish();

        return super.onBeforeEventSuccess(requestMsg, eventId, code, msg, o, eventMessage);
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id, Object itemData) {
        super.onItemClick(parent, view, position, id, itemData);
        Intent intent = new Intent();
        // The adapter was filled from the question page's own list in the same order, and the
        // question page passes this value straight to switchoverFragment.
        intent.putExtra("curQuestionIndex", position);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

}
