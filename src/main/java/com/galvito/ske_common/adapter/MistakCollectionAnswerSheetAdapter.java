/*
 * Draws the answer-sheet grid cells for exercises. Each cell shows its 1-based number, and its
 * text color and background show whether the exercise was answered right, wrong or not at all.
 * BookTiKuView.answerIsRight compares the exercise's answer with the user's answer from the
 * practice record.
 */
package com.galvito.ske_common.adapter;

import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.pelroria.commonlibrary.adapter.base.BaseViewHolder;
import com.pelroria.commonlibrary.adapter.base.CommonAdapter;

public class MistakCollectionAnswerSheetAdapter extends CommonAdapter<ExerciseItem> {

    @Override
    public void conver(BaseViewHolder vh, int position, int viewType, ExerciseItem data) {
        TextView tv = vh.getView(R.id.gridview_ans_result);
        //设置条目的样式,并根据该题的答题情况改变条目样式
        BookExercise exercise = data.getBookExercise();
        BookExercisePractice practice = data.getExercisePractice();
        // A null practice record means the exercise was not attempted, so it gets gray text and
        // the neutral background.
        if (practice != null) {
            String answer = exercise.getAnswer();
            if (BookTiKuView.answerIsRight(answer, practice.getUserAnswer())) {
                //该题答对了
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.mipmap.exec_ic_que_item_right);

            } else {
                //该题答错了
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.mipmap.exec_ic_ans_small_err);
            }

        } else {
            //该题没做过
            tv.setTextColor(mContext.getResources().getColor(R.color.gray_big));
            tv.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);
        }
        // Numbers start at 1, so position 0 shows "1".
        tv.setText(String.valueOf(position + 1));
    }
}
