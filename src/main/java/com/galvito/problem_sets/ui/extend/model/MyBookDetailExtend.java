/*
 * Opens a book from its detail page at the user's last saved place. The chapter, section and
 * chapter name come from the QuestionRecordDao record for the book's id, which
 * MyMakeQuestionPageExtend writes in its onPause. These values start a MultiPageModelActivity
 * driven by the make_question_page model.
 */
package com.galvito.problem_sets.ui.extend.model;

import com.galvito.problem_sets.R;
import com.galvito.problem_sets.dao.QuestionRecordDao;
import com.galvito.problem_sets.entity.QuestionRecordInfo;
import com.galvito.ske_common.entity.BookDetailInfo;
import com.galvito.ske_common.ui.extend.model.book.BookDetailExtend;
import com.pelroria.commonlibrary.annotation.ModelExtend;
import com.pelroria.commonlibrary.ui.activity.MultiPageModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;

@ModelExtend(R.raw.book_detail)
public class MyBookDetailExtend extends BookDetailExtend {

    @Override
    protected void openBook(BookDetailInfo itemData) {
        int bookId = itemData.getBookId();

        // If no record is stored for this book id, the method does nothing and no page opens.
        QuestionRecordInfo questionRecord = QuestionRecordDao.getInstance().getQuestionRecord(bookId);
        if (questionRecord != null) {
            ActivityUtils.init(getContext(), MultiPageModelActivity.class)
                    .putIntent("bookId", itemData.getBookId())
                    .putIntent("chapterId", questionRecord.getChapterId())
                    .putIntent("sectionId", questionRecord.getSectionId())
                    .putIntent("chapterName", questionRecord.getChapterName())
                    .putIntent("bookName", itemData.getName())
                    .putIntent("FILENAMEMODEL", R.raw.make_question_page)
                    .putIntent("TITLENAMEMODEL", itemData.getName())
                    .start();
        }
    }
}
