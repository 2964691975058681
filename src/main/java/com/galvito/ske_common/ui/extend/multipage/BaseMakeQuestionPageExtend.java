/*
 * Base for paged question screens. Each page shows one ExerciseItem from the list the page request
 * returns, a counter shows the position as in "3/20", and the title-bar right icon shows whether
 * the current question is collected. Every page laid out sends a collection-status query whose
 * success comes back to onSuccess with the page index, while collect toggles are confirmed in
 * onBeforeEventSuccess. The previous and next buttons, and swipes past either end, call
 * upNextRequest, which subclasses implement to load the adjacent section. curQuestionIndex,
 * exerciseItems and isCollections are shared by all of these and index the same list.
 */
package com.galvito.ske_common.ui.extend.multipage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvito.ske_common.R;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.entity.engine.event.EventMessage;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.inter.OnRequestListener;
import com.pelroria.commonlibrary.ui.view.impl.AbstractMultiPageExtend;
import com.pelroria.commonlibrary.ui.view.inter.IPageDataView;
import com.pelroria.commonlibrary.util.request.model.RequestModel;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.util.List;

public abstract class BaseMakeQuestionPageExtend extends AbstractMultiPageExtend<ExerciseItem> implements OnRequestListener {
    protected TextView switchValueView;
    private ViewPager viewPager;
    /**
     * Index of the question on screen, used for both exerciseItems and isCollections; page
     * selection and the previous and next buttons update it.
     */
    protected int curQuestionIndex = 0;
    /**
     * One slot per question: a non-empty value means collected and null means not. It is
     * reallocated as all nulls each time a new list arrives.
     */
    private String[] isCollections = null;
    /**
     * Static reference that a subclass sets before opening the answer sheet and clears when the
     * answer sheet returns.
     */
    public static BaseMakeQuestionPageExtend makeQuestionPageExtend;
    protected int bookId;
    protected String bookName, chapterName;
    protected List<ExerciseItem> exerciseItems;
    /**
     * Per-page collection-status query, built from the is_collection_question raw config with
     * parameters from the screen intent.
     */
    private RequestModel isCollectionQuestionRequest;
    /**
     * False while a finger drags the pager and true once it settles, flings or has handled idle. A
     * drag that goes straight to idle at either end therefore counts as a swipe past that end.
     */
    private boolean isScrolled = false;

    @Override
    protected void initView() {
        super.initView();
        switchValueView = findViewById(R.id.switch_value_view);
        // The multi-page content container is cast to ViewPager; the scroll-state handling below
        // relies on it.
        viewPager = (ViewPager) mMultiPageModelView.getContentViewGroup();
    }

    @Override
    protected void initData() {
        super.initData();
        // bookId is 0 when the intent has no such extra.
        bookId = mIntent.getIntExtra("bookId", 0);
        bookName = mIntent.getStringExtra("bookName");
        chapterName = mIntent.getStringExtra("chapterName");
        isCollectionQuestionRequest = RequestModel.newInstance(R.raw.is_collection_question, getContext());
        isCollectionQuestionRequest.initRequestParam(mIntent);
        // No loading dialog, because a query fires for every page laid out.
        isCollectionQuestionRequest.setShowDialog(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Registering this class routes the query's results to onSuccess and onError below.
        isCollectionQuestionRequest.setOnRequestListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        curQuestionIndex = position;
        setSwitchValue();
    }

    @Override
    public void onAfterSetLayout(final Integer layoutId, ExerciseItem dataItem, IPageDataView pageDataView, int currentPostion) {
        super.onAfterSetLayout(layoutId, dataItem, pageDataView, currentPostion);
        // Each page tags its query with its own position, and onSuccess uses that position to
        // match the answer back to its slot.
        isCollectionQuestionRequest.putRequestParam("position", currentPostion);
        isCollectionQuestionRequest.putRequestParam("exerciseId", dataItem.getBookExercise().getExerciseId());
        isCollectionQuestionRequest.putRequestParam("sectionId", dataItem.getBookExercise().getSectionId());
        isCollectionQuestionRequest.putRequestParam("chapterId", dataItem.getBookExercise().getChapterId());
        isCollectionQuestionRequest.execRequest();
    }

    @Override
    public boolean onBeforeRequestSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, List<ExerciseItem> datas) {
        exerciseItems = datas;
        // Must run before setSwitchValue, which indexes isCollections at curQuestionIndex; the
        // flags refill as the per-page queries return.
        isCollections = new String[exerciseItems.size()];
        setSwitchValue();
        return super.onBeforeRequestSuccess(baseRequestMsg, requestTag, reqestCode, tip, datas);
    }

    @Override
    public boolean onBeforeEvent(View view, EventMessage message, JSONObject requestParams, boolean checkRequest, Object... objects) {
        Integer messageId = message.getId();
        if (messageId != null) {
            if (R.id.left_question_view == messageId) {//切换上一题
                // On the first question, previous asks for the preceding section instead of
                // moving: index 0 calls upNextRequest("up").
                if (curQuestionIndex > 0) {
                    mMultiPageModelView.switchoverFragment(--curQuestionIndex);
                } else {
                    upNextRequest("up");
                }
            } else if (R.id.right_question_view == messageId) {//切换下一题
                // With 20 questions, index 19 gives 20 < 20, which is false, so "next" is
                // requested instead.
                if (curQuestionIndex + 1 < exerciseItems.size()) {
                    mMultiPageModelView.switchoverFragment(++curQuestionIndex);
                } else {
                    upNextRequest("next");
                }
            }
        }
        // Collect toggle from the title bar: the request carries the current question's ids, its
        // position and whether it is collected now. onBeforeEventSuccess reads the result data as
        // that position.
        if ("RIGHT_CLICK_EVENT".equals(message.getClickTag())) {//点击标题栏右侧收藏按钮
            BookExercise bookExercise = exerciseItems.get(curQuestionIndex).getBookExercise();
            requestParams.put("exerciseId", bookExercise.getExerciseId());
            requestParams.put("position", curQuestionIndex);
            requestParams.put("isCollection", EmptyUtils.isNotEmpty(isCollections[curQuestionIndex]));
            requestParams.put("sectionId", bookExercise.getSectionId());
            requestParams.put("chapterId", bookExercise.getChapterId());
        }
        return super.onBeforeEvent(view, message, requestParams, checkRequest, objects);
    }

    /**
     * 上一节或者下一节请求
     * type 是上一节，还是下一节
     */
    protected abstract void upNextRequest(String type);

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE://滑动停止
                int position = viewPager.getCurrentItem();
                // getCount() - 1 is the last page index. With 10 pages, reaching idle on page 9
                // after a drag that did not settle requests "next".
                if (position == viewPager.getAdapter().getCount() - 1 && !isScrolled) {//最后一页,往后滑动
                    upNextRequest("next");
                }else if (position == 0 && !isScrolled){//第一页，往前滑动
                    upNextRequest("up");
                }
                // Set at idle so that a second idle without a new drag does not repeat the
                // request.
                isScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_SETTLING://手指做了抛的动作
                isScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://手指滑动
                isScrolled = false;
                break;
            default:
        }
    }

    /**
     * Progress of the collection-status query is not shown.
     */
    @Override
    public void inProgress(BaseRequestMsg baseRequestMsg, float progress, long total, int requestCode, String url) {

    }

    @Override
    public boolean onBeforeEventSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, Object data, EventMessage message) {
        if ("COLLECTION_QUESTION_REQUEST".equals(requestTag)) {//请求收藏或者取消收藏成功
            // The data is the position of the toggled question. Its flag flips, and the icon is
            // switched to match.
            int curPosition = (int) data;
            if (EmptyUtils.isNotEmpty(isCollections[curPosition])) {
                isCollections[curPosition] = null;
                mTitleBarView.setRightIcon(R.mipmap.ic_collection_nor);
            } else {
                isCollections[curPosition] = "true";
                mTitleBarView.setRightIcon(R.mipmap.ic_collection_sel);
            }
        }
        return super.onBeforeEventSuccess(baseRequestMsg, requestTag, reqestCode, tip, data, message);
    }

    /**
     * A failed per-page query is ignored, so that question keeps a null flag and shows as not
     * collected.
     */
    @Override
    public void onError(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, Object errorCode, String resultMsg, Object data) {

    }

    @Override
    public void onEventError(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, Object errorCode, String tip, EventMessage message) {
        super.onEventError(baseRequestMsg, requestTag, reqestCode, errorCode, tip, message);
        // Only collect and uncollect failures are shown, as a toast with the returned tip.
        if ("COLLECTION_QUESTION_REQUEST".equals(requestTag)) {//请求收藏或者取消收藏失败
            showToast(tip);
        }
    }

    @Override
    public void onSuccess(BaseRequestMsg baseRequestMsg, String requestTag, int reqestCode, String tip, Object data) {
        if ("QUERY_QUESTION_COLLECTION_REQUEST".equals(requestTag)) {
            // The data is the page index the query was sent with. A success marks that question
            // collected, and the icon changes only if that page is on screen.
            int position = (int) data;
            isCollections[position] = "true";
            if (curQuestionIndex == position) {
                mTitleBarView.setRightIcon(R.mipmap.ic_collection_sel);
            }
        }
    }

    /**
     * 设置分页器的题目切换值
     */
    protected void setSwitchValue() {
        if (EmptyUtils.isNotEmpty(exerciseItems)) {
            // The counter is 1-based: index 2 of 20 shows "3/20".
            switchValueView.setText((curQuestionIndex + 1) + "/" + exerciseItems.size());
        }
        // The icon always mirrors the flag of the current question.
        if (EmptyUtils.isNotEmpty(isCollections[curQuestionIndex])) {
            mTitleBarView.setRightIcon(R.mipmap.ic_collection_sel);
        } else {
            mTitleBarView.setRightIcon(R.mipmap.ic_collection_nor);
        }
    }

    public List<ExerciseItem> getExerciseItems() {
        return exerciseItems;
    }

    public BookExercise getBookExercise() {
        // Returns null before any list has loaded or when the list is empty.
        return EmptyUtils.isEmpty(exerciseItems) ? null : exerciseItems.get(curQuestionIndex).getBookExercise();
    }
}
