/*
 * Answer sheet for a mistake or collection practice run. It takes the exercise list from whichever
 * static page extension the isMistak extra selects, fills the adapter with it, and tallies right,
 * wrong and unanswered counts into header views. initData writes to the views that initView looks
 * up, so those views must be found first. Tapping an entry returns its position to the caller as
 * curQuestionIndex.
 */
package com.galvito.ske_common.ui.extend.listmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.ui.extend.listmodel.base.BaseListModelExtend;
import com.galvito.ske_common.ui.extend.multipage.MakeCollectionBookExtend;
import com.galvito.ske_common.ui.extend.multipage.MakeMistakBookExtend;
import com.galvito.ske_common.widget.textview.HtmlTextView;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.pelroria.commonlibrary.annotation.ListModelExtend;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;

import java.util.List;

@ListModelExtend(fileName = "mistak_collection_answer_sheet")
public class MistakCollectionAnswerSheetExtend extends BaseListModelExtend {

    private HtmlTextView sectionNameView;
    private TextView questionTotalView;
    private TextView questionRightView;
    private TextView questionErrorView;
    private TextView questionUndoView;

    /**
     * Chapter title from the intent, shown as HTML in the section header.
     */
    private String chapterName;

    @Override
    protected void initView() {
        super.initView();
        sectionNameView = findViewById(R.id.tv_section_name);
        questionTotalView = findViewById(R.id.eacm_tv_total);
        questionRightView = findViewById(R.id.eacm_right_value);
        questionErrorView = findViewById(R.id.eacm_err_value);
        questionUndoView = findViewById(R.id.eacm_undo_value);

    }

    @Override
    protected void initData() {
        super.initData();
        boolean isMistak = mIntent.getBooleanExtra("isMistak", false);
        // Reads the static makeQuestionPageExtend of the chosen practice extension, so that
        // practice screen must have set it before this sheet opens.
        List<ExerciseItem> items = (isMistak ? MakeMistakBookExtend.makeQuestionPageExtend : MakeCollectionBookExtend.makeQuestionPageExtend).getExerciseItems();
        if (mAdapter != null) {
            mAdapter.addAll(items);
        }
        chapterName = mIntent.getStringExtra("chapterName");
        sectionNameView.setHtmlValue(chapterName);

        int rightCount = 0, wrongCount = 0;

        // An item with no practice record counts as unanswered; otherwise answerIsRight compares
        // the stored answer with the user's answer. Example: 10 items, 6 right and 2 wrong leave
        // 10 - 6 - 2 = 2 unanswered.
        for (ExerciseItem info : items) {
            BookExercise bookExercise = info.getBookExercise();
            BookExercisePractice exercisePractice = info.getExercisePractice();
            // 没做
            if(exercisePractice == null){
                continue;
            }

            String answer = bookExercise.getAnswer();
            //对
            if(BookTiKuView.answerIsRight(answer, exercisePractice.getUserAnswer())){
                rightCount++;
            }
            //错
            else{
                wrongCount++;
            }

        }
        // Total counts every item, answered or not.
        int total = items.size();

        questionTotalView.setText("共" + total + "题");
        questionRightView.setText(String.valueOf(rightCount));
        questionErrorView.setText(String.valueOf(wrongCount));
        questionUndoView.setText(String.valueOf(total - rightCount - wrongCount));

    }

    @Override
    public boolean exec(boolean isPullDown, BaseRequestMsg requestMsg) {
        // Returns the opposite of the base exec result; the list here is filled from the page
        // extension in initData, not by a request.
        return !super.exec(isPullDown, requestMsg);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id, Object item) {
        super.onItemClick(parent, view, position, id, item);
        Intent dataIntent = new Intent();
        // The position follows the order of the exercise list added to the adapter, so the caller
        // can jump to that question.
        dataIntent.putExtra("curQuestionIndex", position);
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }
}
