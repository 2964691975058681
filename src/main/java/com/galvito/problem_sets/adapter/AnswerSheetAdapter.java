/*
 * Binds each exercise item of an answer sheet grid to one numbered cell, and colours the cell by
 * whether the item has a practice record and whether that record's answer matches the exercise's
 * answer.
 */
package com.galvito.problem_sets.adapter;

import android.widget.TextView;

import com.galvito.problem_sets.R;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.pelroria.commonlibrary.adapter.base.BaseViewHolder;
import com.pelroria.commonlibrary.adapter.base.CommonAdapter;

//答题卡适配器
public class AnswerSheetAdapter extends CommonAdapter<ExerciseItem> {

    /**
     * The adapter base calls this once per position. There are three cases: with no practice
     * record the cell gets gray text on the neutral background; a record that
     * BookTiKuView.answerIsRight accepts gets white text on the right-answer image; any other
     * record gets white text on the error image.
     */
    @Override
    public void conver(BaseViewHolder holder, int position, int type, ExerciseItem item) {
        /**
         * 根据答题记录，信息，更新答题卡UI
         */
        TextView txt = holder.getView(R.id.gridview_ans_result);
        BookExercise bookExercise = item.getBookExercise();
        BookExercisePractice exercisePractice = item.getExercisePractice();
        // Only when a record exists is the exercise's answer read, so item.getBookExercise() is
        // expected to be non-null whenever a practice record is present.
        if(exercisePractice != null){
            String answer = bookExercise.getAnswer();
            //判断用户的答案是否跟正确答案匹配
            String userAnswer = exercisePractice.getUserAnswer();
            if(BookTiKuView.answerIsRight(answer, userAnswer)){//答案正确
                txt.setTextColor(mContext.getResources().getColor(R.color.white));
                txt.setBackgroundResource(R.mipmap.exec_ic_que_item_right);
            }else{//错误
                txt.setTextColor(mContext.getResources().getColor(R.color.white));
                txt.setBackgroundResource(R.mipmap.exec_ic_ans_small_err);
            }
        }else{
            txt.setTextColor(mContext.getResources().getColor(R.color.gray_big));
            txt.setBackgroundResource(R.mipmap.exec_ic_que_item_nor);
        }
        // The label is the 1-based position, so position 0 shows "1" and position 9 shows "10".
        txt.setText(String.valueOf((position + 1)));
    }

}
