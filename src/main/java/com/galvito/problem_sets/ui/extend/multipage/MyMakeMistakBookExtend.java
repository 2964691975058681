/*
 * Opens the mistake list for the current book and reloads this page with the user's choice.
 * mistakClick starts a ListModelActivity on the mistak_book model with the shared request code.
 * onActivityResult copies the returned section id, chapter id and exercise ids into the page's
 * request parameters and runs the request again.
 */
package com.galvito.problem_sets.ui.extend.multipage;

import android.app.Activity;
import android.content.Intent;

import com.galvito.problem_sets.R;
import com.galvito.ske_common.ui.extend.listmodel.MistakBookExtend;
import com.galvito.ske_common.ui.extend.multipage.MakeMistakBookExtend;
import com.pelroria.commonlibrary.annotation.MultiPageExtend;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;

@MultiPageExtend(R.raw.make_mistak_book)
public class MyMakeMistakBookExtend extends MakeMistakBookExtend {

    @Override
    protected void mistakClick() {
        // "isMistak" and "bookId" tell the list which book's mistakes to show; the request code
        // routes the reply back to onActivityResult.
        ActivityUtils.init(getContext(), ListModelActivity.class)
                .putIntent("isMistak", true)
                .putIntent("bookId",  bookId)
                .putIntent("FILENAMEMODEL", R.raw.mistak_book)
                .start(MistakBookExtend.SELECT_MISTAK_BOOK_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the mistake request is handled; any other result leaves the page as
        // is.
        if (requestCode == MistakBookExtend.SELECT_MISTAK_BOOK_REQUEST && resultCode == Activity.RESULT_OK) {
            int sectionId = data.getIntExtra("sectionId", -1);
            int chapterId = data.getIntExtra("chapterId", -1);
            String exerciseIds = data.getStringExtra("exerciseIds");
            // Both ids default to -1 when absent, so the reload runs only when the list returned
            // both.
            if (sectionId != -1 && chapterId != -1) {
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("sectionId", sectionId);
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("chapterId", chapterId);
                // exerciseIds may be null if the reply lacks it, and is still set as a parameter.
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("exerciseIds", exerciseIds);
                mMultiPageModelView.execRequest();
            }
        }
    }
}
