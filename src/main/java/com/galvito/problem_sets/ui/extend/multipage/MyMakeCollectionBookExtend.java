/*
 * Opens the collection list for the current book and reloads this page with whatever the user
 * picks. collectionClick starts a ListModelActivity on the collection_book model with the shared
 * request code. onActivityResult copies the returned section id, chapter id and exercise ids into
 * the page's request parameters and runs the request again.
 */
package com.galvito.problem_sets.ui.extend.multipage;

import android.app.Activity;
import android.content.Intent;

import com.galvito.problem_sets.R;
import com.galvito.ske_common.ui.extend.listmodel.CollectionBookExtend;
import com.galvito.ske_common.ui.extend.multipage.MakeCollectionBookExtend;
import com.pelroria.commonlibrary.annotation.MultiPageExtend;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.util.ActivityUtils;

@MultiPageExtend(R.raw.make_collection_book)
public class MyMakeCollectionBookExtend extends MakeCollectionBookExtend {

    @Override
    protected void collectionClick() {
        // "isCollection" and "bookId" tell the list which book's collection to show; the request
        // code routes the reply back to onActivityResult.
        ActivityUtils.init(getContext(), ListModelActivity.class)
                .putIntent("isCollection", true)
                .putIntent("bookId", bookId)
                .putIntent("FILENAMEMODEL", R.raw.collection_book)
                .start(CollectionBookExtend.SELECT_COLLECTION_BOOK_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the collection request is handled; a cancelled or unrelated result
        // leaves the page untouched.
        if (requestCode == CollectionBookExtend.SELECT_COLLECTION_BOOK_REQUEST && resultCode == Activity.RESULT_OK) {
            int sectionId = data.getIntExtra("sectionId", -1);
            int chapterId = data.getIntExtra("chapterId", -1);
            String exerciseIds = data.getStringExtra("exerciseIds");
            // -1 is the default for a missing extra, so the page reloads only when both ids came
            // back.
            if (sectionId != -1 && chapterId != -1) {
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("sectionId", sectionId);
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("chapterId", chapterId);
                // exerciseIds is passed as returned, and is null if the reply carried no such
                // extra.
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("exerciseIds", exerciseIds);
                mMultiPageModelView.execRequest();
            }
        }
    }
}
