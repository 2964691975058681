/*
 * Backs the chapter and section menu list. It hands itself to a ProblemSetsAdapter so the adapter
 * can report a picked chapter and section through menuClick. It keeps the "sectionId" it was
 * opened with, read back through getSectionId.
 */
package com.galvito.problem_sets.ui.extend.listmodel;

import android.app.Activity;
import android.content.Intent;

import com.galvito.problem_sets.R;
import com.galvito.problem_sets.adapter.ProblemSetsAdapter;
import com.galvito.ske_common.entity.BookMenuInfo;
import com.galvito.ske_common.ui.extend.listmodel.base.BaseListModelExtend;
import com.pelroria.commonlibrary.annotation.ListModelExtend;

/**
 * 题集目录
 */
@ListModelExtend(R.raw.problem_sets_menu)
public class ProblemSetsExtend extends BaseListModelExtend<BookMenuInfo> {

    private int sectionId;

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the launching intent carries no "sectionId".
        sectionId = mIntent.getIntExtra("sectionId", 0);
        // Only a ProblemSetsAdapter gets the back reference; with any other adapter, menuClick is
        // never reached from the adapter.
        if (mAdapter != null && mAdapter instanceof ProblemSetsAdapter) {
            ((ProblemSetsAdapter) mAdapter).setExtend(this);
        }
    }

    /**
     * Sends the chosen chapter and section ids back to the caller as an OK result and closes the
     * list.
     */
    public void menuClick(BookMenuInfo chapterInfo, BookMenuInfo sectionInfo) {
        Intent intent = new Intent();
        intent.putExtra("chapterId", chapterInfo.getChapterId());
        intent.putExtra("sectionId", sectionInfo.getSectionId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public int getSectionId() {
        return sectionId;
    }
}
