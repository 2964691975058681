/*
 * Mistake-book list screen whose mode comes from the isMistak intent extra. In select mode,
 * tapping an entry returns its section, chapter and exercise ids to the launching screen and
 * closes. In browse mode, it opens a multi-page practice screen using the mistake-book model and
 * then closes. A REFRESH_ACTION broadcast reloads the list.
 */
package com.galvito.ske_common.ui.extend.listmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.BookMistakCollectInfo;
import com.galvito.ske_common.ui.extend.listmodel.base.BaseListModelExtend;
import com.pelroria.commonlibrary.annotation.ListModelExtend;
import com.pelroria.commonlibrary.ui.activity.MultiPageModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;

@ListModelExtend(fileName = "mistak_book")
public class MistakBookExtend extends BaseListModelExtend<BookMistakCollectInfo> {

    /**
     * Request code, value 11, for launching this screen to choose a mistake-book entry.
     */
    public final static int SELECT_MISTAK_BOOK_REQUEST = 0x0b;

    private boolean isMistak;

    @Override
    protected void initData() {
        super.initData();
        // Defaults to false when the launcher sets nothing, so the screen browses instead of
        // selecting.
        isMistak = mIntent.getBooleanExtra("isMistak", false);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id, BookMistakCollectInfo item) {
        super.onItemClick(parent, view, position, id, item);
        if (isMistak) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("sectionId", item.getSectionId());
            dataIntent.putExtra("chapterId", item.getChapterId());
            dataIntent.putExtra("exerciseIds", item.getExerciseIds());
            // RESULT_OK tells the caller the intent carries the chosen ids.
            setResult(Activity.RESULT_OK, dataIntent);
            finish();
        } else {
            // The practice screen gets the book, chapter, section and exercise ids plus the
            // mistake-book raw model.
            ActivityUtils.init(getContext(), MultiPageModelActivity.class)
                    .putIntent("bookId", item.getBookId())
                    .putIntent("chapterId", item.getChapterId())
                    .putIntent("sectionId", item.getSectionId())
                    .putIntent("exerciseIds", item.getExerciseIds())
                    .putIntent("FILENAMEMODEL", R.raw.make_mistak_book)
                    .start();
            // The list is finished after starting practice, so it is not on the back stack beneath
            // it.
            finish();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent, String action) {
        super.onReceive(context, intent, action);
        if ("REFRESH_ACTION".equals(action)) {
            mListModelBaseView.exec(true);
        }
    }
}
