/*
 * Runs the mistake-book practice screen on top of the base question-page extension. The base
 * request loads the mistake questions into pages, and each page's BookTiKuView is filled once its
 * layout is set. A second request, upNextQuestionRequest, finds the neighbouring section that has
 * mistakes; when it succeeds, that section's ids are written into the page request's parameters
 * and the pages are requested again, and the reload then starts from the first question. The
 * answer-sheet button opens a list screen for a result, and the chosen question index returns
 * through onActivityResult. setListener needs initData to have run first, because it attaches this
 * listener to the request created there.
 */
package com.galvito.ske_common.ui.extend.multipage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.BookMistakCollectInfo;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.widget.tiku.BookTiKuView;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.ui.activity.ListModelActivity;
import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.util.ActivityUtils;
import com.pelroria.commonlibrary.util.request.model.RequestModel;

import java.util.List;

/**
 * 错题本做题
 */
public abstract class MakeMistakBookExtend extends BaseMakeQuestionPageExtend {

    private RequestModel upNextQuestionRequest;
    /**
     * Request code 10 for the answer-sheet screen; onActivityResult uses it to tell that screen's
     * result apart from others.
     */
    private final int ANSWER_SHEET_CLICK = 0x0a;
    /**
     * True only until the first page response arrives; every later response comes from a section
     * switch.
     */
    private boolean isFirstExec = true;

    @Override
    protected void initData() {
        super.initData();
        // Built from a raw request definition; setListener later registers this object as its
        // listener, so this call must come first.
        upNextQuestionRequest = RequestModel.newInstance(R.raw.up_next_mistak_collection, getContext());
    }

    @Override
    protected void setListener() {
        super.setListener();
        upNextQuestionRequest.setOnRequestListener(this);
    }

    @Override
    public boolean onBeforeRequestSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, List<ExerciseItem> datas) {
        // On the first load the base keeps its own starting index, for example a resumed position
        // of 5; on every reload after a section switch the index is set to 0, so the new section
        // opens on its first question.
        if (!isFirstExec) {//重新请求(切换节)后显示第一条数据
            curQuestionIndex = 0;
        }
        isFirstExec = false;
        return super.onBeforeRequestSuccess(baseRequestMsg, requestTag, reqestCode, tip, datas);
    }

    @Override
    public void onAfterSetLayout(Integer layoutId, ExerciseItem dataItem, IPageDataView pageDataView, int currentPostion) {
        super.onAfterSetLayout(layoutId, dataItem, pageDataView, currentPostion);
        // The page layout must contain R.id.booktiku_view; the view is given this page's item
        // first, and only then are its answers refreshed, so they reflect the new item.
        BookTiKuView bookTiKuView = pageDataView.findViewById(R.id.booktiku_view);
        bookTiKuView.initData(dataItem);
        bookTiKuView.refreshAnswers();
    }

    @Override
    public boolean onBeforeEvent(View view, EventMessage message, JSONObject requestParams, boolean checkRequest, Object... objects) {
        Integer messageId = message.getId();
        if (messageId != null) {
            if (R.id.answer_sheet_btn == messageId) {//答题卡点击
                // Holds this extension only while the answer sheet is open; onActivityResult
                // clears it when the answer-sheet request code comes back.
                makeQuestionPageExtend = this;
                // Copies the current intent so its extras go to the answer sheet together with the
                // mistake flag, the chapter name and the list-model resource.
                Intent intent = new Intent(mIntent);
                ActivityUtils.init(getContext(), ListModelActivity.class)
                        .putIntent("isMistak", true)
                        .putIntent("chapterName", getBookExercise().getChapterName())
                        .putIntent(intent)
                        .putIntent("FILENAMEMODEL", R.raw.mistak_collection_answer_sheet)
                        .start(ANSWER_SHEET_CLICK);
            } else if (R.id.mistak_bottom == messageId) {//选择错题的章节
                mistakClick();
            }
        }
        // The base handler still gets every event, including the two handled above, after this
        // method's own work.
        return super.onBeforeEvent(view, message, requestParams, checkRequest, objects);
    }

    /**
     * 错题本点击
     */
    protected abstract void mistakClick();

    @Override
    protected void upNextRequest(String type) {
        // The current question's section is sent, so the neighbour is chosen relative to the
        // section now on screen; type is passed through from the base call, and reqType marks the
        // request as one for mistakes.
        upNextQuestionRequest.putRequestParam("bookId", bookId)
                .putRequestParam("sectionId", getBookExercise().getSectionId())
                .putRequestParam("type", type).putRequestParam("reqType", "mistak").execRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer-sheet result is handled here; results for other request codes are left
        // to the base handler called above.
        if (requestCode == ANSWER_SHEET_CLICK) {
            makeQuestionPageExtend = null;
            if (resultCode == Activity.RESULT_OK) {//答题卡点击消息
                // Falls back to 0 if the extra is missing; a negative index is ignored, so the
                // pages stay where they were.
                int curIndex = data.getIntExtra("curQuestionIndex", 0);
                if (curIndex >= 0) {
                    mMultiPageModelView.switchoverFragment(curIndex);
                }
            }
        }
    }

    @Override
    public void onSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, Object data) {
        super.onSuccess(baseRequestMsg, requestTag, reqestCode, tip, data);
        // Only the section-switch response is handled here; responses with other tags, such as the
        // page request, are left to the base handler already called.
        if ("UP_NEXT_MISTAK_COLLECTION_QUESTION_REQUEST".equals(requestTag)) {
            // The type check also rules out a null result, so an empty response leaves the current
            // section loaded.
            if (data != null && data instanceof BookMistakCollectInfo) {
                BookMistakCollectInfo bookMistakCollectInfo = (BookMistakCollectInfo) data;
                // These calls replace the page request's earlier section, chapter and id list, so
                // the reload that follows fetches only the questions of the new section.
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("sectionId", bookMistakCollectInfo.getSectionId());
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("chapterId", bookMistakCollectInfo.getChapterId());
                mMultiPageMessage.getBaseRequestMsg().putRequestParam("exerciseIds", bookMistakCollectInfo.getExerciseIds());
                mMultiPageModelView.execRequest();
            }
        }
    }

    @Override
    public void onError(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, Object errorCode, String tip, Object data) {
        super.onError(baseRequestMsg, requestTag, reqestCode, errorCode, tip, data);
        // Only a failed section switch shows its message here; the base handler already deals with
        // errors from other requests.
        if ("UP_NEXT_MISTAK_COLLECTION_QUESTION_REQUEST".equals(requestTag)) {
            showToast(tip);
        }
    }
}
