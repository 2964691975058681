/*
 * Extends the library's overall configuration with app-specific request handling, network hooks
 * and view binding. execRequest dispatches on request keys to handle collecting or uncollecting an
 * exercise, checking a collection, listing the sections that hold collected or wrong exercises,
 * loading those exercises, and stepping to a neighbouring section. The two list helpers read
 * grouped rows through SqlExecutor, then read the matching sections from the per-book database
 * that DBUtil opens, mapping rows with cursorToList. For the app's own URL, request parameters are
 * replaced by one AES-encrypted field and responses are decrypted. Error callbacks turn exceptions
 * into a no-network message, and a session-expired code clears the stored user.
 */
package com.galvito.ske_common.ui.extend;

import android.view.View;

import com.galvito.ske_common.R;
import com.galvito.ske_common.constants.Constants;
import com.galvito.ske_common.constants.ErrorCodeConstants;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.entity.BookMistakCollectInfo;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.entity.db.UserCollection;
import com.galvito.ske_common.entity.tiku.BookExercise;
import com.galvito.ske_common.entity.tiku.ExerciseItem;
import com.galvito.ske_common.utils.AESUtils;
import com.galvito.ske_common.utils.DBUtil;
import com.galvito.ske_common.widget.image.LoadImageView;
import com.galvito.ske_common.widget.textview.HtmlTextView;
import com.galvito.ske_common.widget.textview.HtmlTikuTextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.callback.CallBackMsg;
import com.pelroria.commonlibrary.callback.CommonCallback;
import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.commonlibrary.entity.engine.request.network.NetWorkRequestMsg;
import com.pelroria.commonlibrary.impl.AbstractOverallConfig;
import com.pelroria.commonlibrary.util.request.RequestHelper;
import com.pelroria.httplibrary.builder.OkHttpRequestBuilder;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.date.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.database.Cursor;

public class MyOverallConfig extends AbstractOverallConfig {

    /**
     * Request keys compared in execRequest; a request whose key equals one of these runs the
     * matching branch below.
     */
    public static final String COLLECTION_QUESTION_REQUEST = "COLLECTION_QUESTION_REQUEST";
    public static final String QUERY_QUESTION_COLLECTION_REQUEST = "QUERY_QUESTION_COLLECTION_REQUEST";
    public static final String QUERY_COLLECTION_QUESTION_REQUEST = "QUERY_COLLECTION_QUESTION_REQUEST";
    public static final String QUERY_WRONG_TOPIC_RECORD_REQUEST = "QUERY_WRONG_TOPIC_RECORD_REQUEST";
    public static final String QUERY_MAKE_COLLECTION_QUESTION_REQUEST = "QUERY_MAKE_COLLECTION_QUESTION_REQUEST";
    public static final String QUERY_WRONG_TOPIC_QUESTION_REQUEST = "QUERY_WRONG_TOPIC_QUESTION_REQUEST";
    public static final String UP_NEXT_MISTAK_COLLECTION_QUESTION_REQUEST = "UP_NEXT_MISTAK_COLLECTION_QUESTION_REQUEST";

    /**
     * Aliases give camel-case column names for the mapping into BookExercise. The string ends with
     * a space so a WHERE clause can be appended directly. The left joins keep exercises whose
     * chapter or section row is absent, with a null chapterName or sectionName.
     */
    protected final String QUERY_QUESTION_SQL = "SELECT exercise.exercise_id AS exerciseId, exercise.book_id AS bookId, exercise.chapter_id AS chapterId, exercise.section_id AS sectionId, "
            + "exercise.question AS question, exercise.option_type AS optionType, exercise.difficulty AS difficulty, exercise.explan AS explan, "
            + "exercise.question_share AS questionShare, exercise.option_a AS optionA, exercise.option_b AS optionB, exercise.option_c AS optionC, exercise.option_d AS optionD, "
            + "exercise.option_e AS optionE, exercise.option_f AS optionF, exercise.option_g AS optionG, exercise.option_h AS optionH, exercise.option_i AS optionI, "
            + "exercise.option_j AS optionJ, exercise.option_k AS optionK, exercise.option_l AS optionL, exercise.answer AS answer, exercise.score AS score, "
            + "exercise.ctime AS ctime, exercise.is_del AS isDel, exercise.testing_centre AS testing_centre, exercise.status AS status, exercise.sort AS sort, "
            + "chapter.name AS chapterName, section.name AS sectionName "
            + "FROM book_exercise AS exercise "
            + "LEFT JOIN book_chapter AS chapter ON exercise.chapter_id = chapter.chapter_id "
            + "LEFT JOIN book_section AS section ON exercise.section_id = section.section_id ";

    /**
     * Ends without a trailing space, so any clause appended to it must begin with one.
     */
    protected final String QUERY_EXERCISE_PRACTICE_SQL = "SELECT book_exercise_practice_id AS bookExercisePracticeId, serial, user_id AS userId, book_id AS bookId, chapter_id AS chapterId, "
            + "section_id AS sectionId, exercise_id AS exerciseId, status, type, exam_order AS examOrder, user_answer AS userAnswer, ctime "
            + "FROM book_exercise_practice";

    @Override
    public void execRequest(RequestHelper helper, BaseRequestMsg msg, String requestKey) throws Exception {
        // The parent runs first for every key. A key not declared here matches no branch below and
        // gets no reply from this method.
        super.execRequest(helper, msg, requestKey);
        if (COLLECTION_QUESTION_REQUEST.equals(requestKey)) {
            UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
            // When no user is stored, the method returns without sending any success or error
            // result.
            if (userInfo == null) return;
            // Each parameter is cast from a boxed value. A missing parameter throws
            // NullPointerException on unboxing, a value of another type throws ClassCastException,
            // and either escapes execRequest.
            int bookId = (Integer) msg.getRequestParam("bookId");
            int sectionId = (Integer) msg.getRequestParam("sectionId");
            int chapterId = (Integer) msg.getRequestParam("chapterId");
            int exerciseId = (Integer) msg.getRequestParam("exerciseId");
            int position = (Integer) msg.getRequestParam("position");

            Boolean isCollection = (Boolean) msg.getRequestParam("isCollection");
            // isCollection is the current state, so true removes the row and false inserts one; a
            // null value throws on unboxing.
            if (isCollection) {
                // The row must match user, book, chapter, section and exercise together. Success
                // is judged only by the result being non-null.
                Object result = SqlExecutor.newInstance().delete("user_collection", "user_id = ? AND book_id = ? AND chapter_id = ? AND section_id = ? AND exercise_id = ?",
                        String.valueOf(userInfo.getUserId()), String.valueOf(bookId), String.valueOf(chapterId), String.valueOf(sectionId), String.valueOf(exerciseId));
                if (result != null) {
                    // position is sent back as the result, so the receiver knows which item
                    // changed.
                    helper.sendSuccessResult(msg, requestKey, position);
                } else {
                    helper.sendErrorResult(msg, requestKey, 1, "取消收藏失败,请重试!");
                }
            } else {
                UserCollection userCollection = new UserCollection();
                userCollection.setUserId(userInfo.getUserId());
                userCollection.setBookId(bookId);
                userCollection.setChapterId(chapterId);
                userCollection.setSectionId(sectionId);
                userCollection.setExerciseId(exerciseId);
                userCollection.setCtime(TimeUtils.getNowTimeMills());
                // Any non-null value returned by save counts as a successful insert.
                Object id = userCollection.save();
                if (id != null) {
                    helper.sendSuccessResult(msg, requestKey, position);
                } else {
                    helper.sendErrorResult(msg, requestKey, 1, "收藏失败,请重试!");
                }
            }

        } else if (QUERY_QUESTION_COLLECTION_REQUEST.equals(requestKey)) {
            UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
            if (userInfo == null) return;
            int bookId = (Integer) msg.getRequestParam("bookId");
            int sectionId = (Integer) msg.getRequestParam("sectionId");
            int chapterId = (Integer) msg.getRequestParam("chapterId");
            int exerciseId = (Integer) msg.getRequestParam("exerciseId");
            int position = (Integer) msg.getRequestParam("position");
            // Any found row counts as collected; otherwise the reply carries the library's no-data
            // error code.
            UserCollection userCollection = SqlExecutor.newInstance().query("SELECT user_collection_id AS userCollectionId, user_id AS userId, book_id AS bookId, chapter_id AS chapterId, section_id AS sectionId, exercise_id AS exerciseId FROM user_collection WHERE user_id = ? AND book_id = ? AND chapter_id = ? AND section_id = ? AND exerciseId = ?",
                    UserCollection.class, String.valueOf(userInfo.getUserId()), String.valueOf(bookId), String.valueOf(chapterId), String.valueOf(sectionId), String.valueOf(exerciseId));
            if (userCollection != null) {
                helper.sendSuccessResult(msg, requestKey, position);
            } else {
                helper.sendErrorResult(msg, requestKey, CommonCallback.NOTDATAERRORCODE, "没有收藏!");
            }
        } else if (QUERY_COLLECTION_QUESTION_REQUEST.equals(requestKey)) {
            // bookId is unboxed when passed to getCollectionList, so a missing value throws
            // NullPointerException.
            Integer bookId = (Integer) msg.getRequestParam("bookId");
            List<BookMistakCollectInfo> collectInfos = getCollectionList(bookId);
            // Both a null and an empty list from getCollectionList end in the no-data error.
            if (EmptyUtils.isNotEmpty(collectInfos)) {
                helper.sendSuccessResult(msg, requestKey, (Serializable) collectInfos);
            } else {
                helper.sendErrorResult(msg, requestKey, CommonCallback.NOTDATAERRORCODE, "还没有收藏题库!");
            }
        } else if (QUERY_WRONG_TOPIC_RECORD_REQUEST.equals(requestKey)) {
            Integer bookId = (Integer) msg.getRequestParam("bookId");
            List<BookMistakCollectInfo> mistakInfos = getMistakList(bookId);
            if (EmptyUtils.isNotEmpty(mistakInfos)) {
                helper.sendSuccessResult(msg, requestKey, (Serializable) mistakInfos);
            } else {
                helper.sendErrorResult(msg, requestKey, CommonCallback.NOTDATAERRORCODE, "还没有错题!");
            }
        } else if (QUERY_WRONG_TOPIC_QUESTION_REQUEST.equals(requestKey)) {
            int bookId = (int) msg.getRequestParam("bookId");
            int sectionId = (int) msg.getRequestParam("sectionId");
            int chapterId = (int) msg.getRequestParam("chapterId");
            // exerciseIds is a comma-separated list such as "11,14", the form GROUP_CONCAT
            // produces in the list helpers, and it is placed inside IN (...).
            String exerciseIds = (String) msg.getRequestParam("exerciseIds");
            String sql = QUERY_QUESTION_SQL + "WHERE exercise.exercise_id IN (" + exerciseIds + ") ORDER BY exercise.exercise_id ASC";
            // Exercise rows come from the database DBUtil opens for this book, not from the rows
            // SqlExecutor reads.
            Cursor cursor = DBUtil.getInstance().getBookDb(bookId).execQuery(sql);
            List<BookExercise> bookExercises = cursorToList(cursor, BookExercise.class);
            if (EmptyUtils.isNotEmpty(bookExercises)) {
                List<ExerciseItem> exerciseItems = new ArrayList<>();
                for (BookExercise bookExercise : bookExercises) {
                    ExerciseItem item = new ExerciseItem();
                    // ETYPE_ERROR tags these items as wrong-question entries. The collection
                    // branch below builds the same items tagged ETYPE_FAVO.
                    item.setType(Constants.ETYPE_ERROR);
                    item.setChapterName(bookExercise.getChapterName());
                    item.setSectionName(bookExercise.getSectionName());
                    item.setBookExercise(bookExercise);
                    exerciseItems.add(item);
                }
                helper.sendSuccessResult(msg, requestKey, (Serializable) exerciseItems);
            } else {
                helper.sendErrorResult(null, "没有查到数据!");
            }
        } else if (QUERY_MAKE_COLLECTION_QUESTION_REQUEST.equals(requestKey)) {
            int bookId = (int) msg.getRequestParam("bookId");
            int sectionId = (int) msg.getRequestParam("sectionId");
            int chapterId = (int) msg.getRequestParam("chapterId");
            String exerciseIds = (String) msg.getRequestParam("exerciseIds");
            // The query matches the wrong-question branch; only the item type set below differs.
            String sql = QUERY_QUESTION_SQL + "WHERE exercise.exercise_id IN (" + exerciseIds + ") ORDER BY exercise.exercise_id ASC";
            Cursor cursor = DBUtil.getInstance().getBookDb(bookId).execQuery(sql);
            List<BookExercise> bookExercises = cursorToList(cursor, BookExercise.class);
            if (EmptyUtils.isNotEmpty(bookExercises)) {
                List<ExerciseItem> exerciseItems = new ArrayList<>();
                for (BookExercise bookExercise : bookExercises) {
                    ExerciseItem item = new ExerciseItem();
                    item.setType(Constants.ETYPE_FAVO);
                    item.setChapterName(bookExercise.getChapterName());
                    item.setSectionName(bookExercise.getSectionName());
                    item.setBookExercise(bookExercise);
                    exerciseItems.add(item);
                }
                helper.sendSuccessResult(msg, requestKey, (Serializable) exerciseItems);
            } else {
                helper.sendErrorResult(null, "没有查到数据!");
            }
        } else if (UP_NEXT_MISTAK_COLLECTION_QUESTION_REQUEST.equals(requestKey)) {
            // type "next" moves forward and any other value moves back; a null type throws at
            // type.equals. reqType "mistak" reads wrong-question sections, and any other value
            // reads collected sections.
            String type = (String) msg.getRequestParam("type");
            String reqType = (String) msg.getRequestParam("reqType");
            int bookId = (Integer) msg.getRequestParam("bookId");
            int sectionId = (Integer) msg.getRequestParam("sectionId");
            List<BookMistakCollectInfo> list = null;
            if ("mistak".equals(reqType)) {
                list = getMistakList(bookId);
            } else {
                list = getCollectionList(bookId);
            }
            BookMistakCollectInfo temp = null;
            if (EmptyUtils.isNotEmpty(list)) {
                // Pick the section next to (or before) the current one; stop at the first match
                Integer index = null;
                // Example: for sections [3, 5, 8] and sectionId 5, "next" gives index 2 (section
                // 8) and the other type gives index 0 (section 3). sectionId 8 with "next", or a
                // sectionId missing from the list, leaves index null.
                for (int i = 0; i < list.size(); i++) {
                    BookMistakCollectInfo item = list.get(i);
                    if (sectionId == item.getSectionId()) {
                        if (type.equals("next")) {
                            if (item.getSectionId() == sectionId && i + 1 < list.size()) {
                                index = i + 1;
                                break;
                            }
                        } else {
                            if (item.getSectionId() == sectionId && i > 0) {
                                index = i - 1;
                                break;
                            }
                        }
                        // Reached when the current section is last for "next" or first otherwise;
                        // the search ends without a neighbour.
                        break;
                    }
                }
                if (index != null) {
                    temp = list.get(index);
                }
            }
            // temp is null when the list is empty, the current section is absent, or it sits at an
            // edge. The error passes type as its code, telling the receiver which direction
            // failed.
            if (temp == null) {
                helper.sendErrorResult(msg, requestKey, type, type.equals("next") ? "题库已经到底啦!" : "已经是第一题了!");
            } else {
                helper.sendSuccessResult(msg, requestKey, temp);
            }
        }
    }

    /**
     * Groups the user's collected exercises for one book by section, then loads those sections
     * from the book database. Example: exercises 11 and 14 in section 5 give collectionCount 2 and
     * exerciseIds "11,14". Returns null when nothing is collected or no user is logged in.
     */
    private List<BookMistakCollectInfo> getCollectionList(int bookId) throws Exception {
        UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
        if (userInfo == null) return null;
        // GROUP BY section_id gives one row per section. COUNT is the number of collected
        // exercises, and GROUP_CONCAT joins their ids with commas.
        List<JSONObject> colJsObjs = SqlExecutor.newInstance().queryList("SELECT COUNT(section_id) AS collectionCount,section_id AS sectionId, book_id AS bookId, chapter_id AS chapterId, " +
                "GROUP_CONCAT(exercise_id) AS exerciseIds " +
                "FROM user_collection WHERE user_id = ? AND book_id = ? AND is_del = 0 " +
                "GROUP BY section_id", JSONObject.class, String.valueOf(userInfo.getUserId()), String.valueOf(bookId));
        if (EmptyUtils.isNotEmpty(colJsObjs)) {
            // Ids are joined with a comma only between them. For example, grouped sections 5 and 9
            // give IN(5,9), followed by the closing parenthesis.
            StringBuffer sb = new StringBuffer("SELECT section_id AS sectionId, book_id AS bookId, chapter_id AS chapterId, name, is_open AS isOpen FROM book_section WHERE is_del = 0 AND section_id IN(");
            for (int i = 0; i < colJsObjs.size(); i++) {
                JSONObject obj = colJsObjs.get(i);
                sb.append(obj.getIntValue("sectionId"));
                if (i + 1 < colJsObjs.size()) {
                    sb.append(",");
                }
            }
            sb.append(")");
            // Sections are read from the book database with is_del = 0. A section removed there
            // drops out, even when the user still has collected exercises in it.
            Cursor cursor = DBUtil.getInstance().getBookDb(bookId).execQuery(sb.toString());
            List<BookMistakCollectInfo> bookMistakCollectInfos = cursorToList(cursor, BookMistakCollectInfo.class);
            // Counts and ids are copied from the grouped row of the same section. The list is null
            // when none of the sections is left in the book.
            for (int i = 0; bookMistakCollectInfos != null && i < bookMistakCollectInfos.size(); i++) {
                BookMistakCollectInfo bookMistakCollectInfo = bookMistakCollectInfos.get(i);
                for (JSONObject jsObj : colJsObjs) {
                    if (jsObj.getIntValue("sectionId") == bookMistakCollectInfo.getSectionId()) {
                        bookMistakCollectInfo.setCollectionCount(jsObj.getIntValue("collectionCount"));
                        bookMistakCollectInfo.setExerciseIds(jsObj.getString("exerciseIds"));
                    }
                }
            }
            return bookMistakCollectInfos;
        }
        return null;
    }

    /**
     * Runs the same two-step lookup as getCollectionList but over user_collection_error, filling
     * errorCount instead of collectionCount. Returns null when no user is stored, when there are
     * no error rows, or when none of their sections remain in the book.
     */
    private List<BookMistakCollectInfo> getMistakList(int bookId) throws Exception {
        UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
        if (userInfo == null) return null;
        List<JSONObject> colJsObjs = SqlExecutor.newInstance().queryList("SELECT COUNT(section_id) AS errorCount,section_id AS sectionId, book_id AS bookId, chapter_id AS chapterId, GROUP_CONCAT(exercise_id) AS exerciseIds " +
                "FROM user_collection_error WHERE user_id = ? AND book_id = ? AND is_del = 0 " +
                "GROUP BY section_id", JSONObject.class, String.valueOf(userInfo.getUserId()), String.valueOf(bookId));
        if (EmptyUtils.isNotEmpty(colJsObjs)) {
            StringBuffer sb = new StringBuffer("SELECT section_id AS sectionId, book_id AS bookId, chapter_id AS chapterId, name, is_open AS isOpen FROM book_section WHERE is_del = 0 AND section_id IN(");
            for (int i = 0; i < colJsObjs.size(); i++) {
                JSONObject obj = colJsObjs.get(i);
                sb.append(obj.getIntValue("sectionId"));
                if (i + 1 < colJsObjs.size()) {
                    sb.append(",");
                }
            }
            sb.append(")");
            Cursor cursor = DBUtil.getInstance().getBookDb(bookId).execQuery(sb.toString());
            List<BookMistakCollectInfo> bookMistakCollectInfos = cursorToList(cursor, BookMistakCollectInfo.class);
            // Every section is compared with every grouped row. Because of GROUP BY section_id, at
            // most one row matches each section.
            for (int i = 0; bookMistakCollectInfos != null && i < bookMistakCollectInfos.size(); i++) {
                BookMistakCollectInfo bookMistakCollectInfo = bookMistakCollectInfos.get(i);
                for (JSONObject jsObj : colJsObjs) {
                    if (jsObj.getIntValue("sectionId") == bookMistakCollectInfo.getSectionId()) {
                        bookMistakCollectInfo.setErrorCount(jsObj.getIntValue("errorCount"));
                        bookMistakCollectInfo.setExerciseIds(jsObj.getString("exerciseIds"));
                    }
                }
            }
            return bookMistakCollectInfos;
        }
        return null;
    }

    @Override
    public void onBeforeRequest(NetWorkRequestMsg msg, OkHttpRequestBuilder builder) {
        super.onBeforeRequest(msg, builder);
        // Only requests whose root URL equals the app URL resource are rewritten; others keep the
        // parameters as the parent left them.
        if (msg.getRootUrl().equals(applcation.getString(R.string.app_url))) {
            // The builder's own map is changed in place before it is serialised, so the fields
            // added below end up inside the encrypted payload.
            Map params = builder.getParams();
            try {
                UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
                if (userInfo != null) {
                    params.put("sid", userInfo.getSid());
                    params.put("userId", userInfo.getUserId());
                }
                // appFrom is added even when no user is stored. It is skipped only when reading
                // the user throws.
                params.put("appFrom", applcation.getString(R.string.channel));

            } catch (Exception e) {
                // The exception is only printed, and the request still goes out encrypted with the
                // fields gathered before the failure.
                e.printStackTrace();
            }
            // All parameters are JSON-encoded and encrypted into the single field p. clearParams
            // then drops the plain fields, so only p is sent.
            String p = AESUtils.encrypt(JSON.toJSONString(params));
            Map<String, Object> param = new HashMap<>();
            param.put("p", p);
            builder.clearParams().params(param);
        }
    }

    @Override
    public Object onBeforeResponse(String url, int code, String result) {
        // This check matches by prefix on the full url, unlike the equality test on the root URL
        // before a request. Any other url gets null.
        if (url.startsWith(applcation.getString(R.string.app_url))) {
            return AESUtils.decrypt(result);
        }
        return null;
    }

    @Override
    public void setViewValue(View v, Object o) {
        // After the parent's handling, the app's own widgets take o as a string. o must be
        // non-null for these view types, because toString is called on it.
        super.setViewValue(v, o);
        if (v != null) {
            if (v instanceof LoadImageView) {
                ((LoadImageView) v).setUrl(o.toString());
            } else if (v instanceof HtmlTikuTextView) {
                ((HtmlTikuTextView) v).setHtmlText(o.toString());
            } else if (v instanceof HtmlTextView) {
                ((HtmlTextView) v).setHtmlValue(o.toString());
            }
        }
    }

    /**
     * Maps each row into a new clazz instance and closes the cursor before returning. A null or
     * empty cursor gives null rather than an empty list, which is why callers test with EmptyUtils
     * or for null.
     */
    protected List cursorToList(Cursor cursor, Class clazz) {
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        List temp = new ArrayList();
        while (cursor.moveToNext()) {
            temp.add(SqlExecutor.newInstance().cursorToObj(cursor, clazz));
        }

        cursor.close();
        return temp;
    }

    /**
     * Maps only the first row and leaves the cursor open for the caller to close. The generic
     * result comes from an unchecked cast, so a wrong T fails where the caller assigns it.
     */
    public static <T> T cursorToObj(Cursor cursor, Class clazz) {
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        cursor.moveToNext();
        return (T) SqlExecutor.newInstance().cursorToObj(cursor, clazz);
    }

    @Override
    public CallBackMsg onBeforeRequestError(CallBackMsg callBackMsg) {
        Object errorCode = callBackMsg.getErrorCode();
        if (errorCode != null) {
            if (CommonCallback.EXCEPTIONERRORCODE.equals(errorCode.toString())) {
                callBackMsg.setErrorCode("NOTNETWORKCONNECTED");
                callBackMsg.setMsg(applcation.getString(R.string.net_work_erro));
                return callBackMsg;
            }
            if (ErrorCodeConstants.RESULT_SESSION_EXPIRED_CODE.equals(errorCode.toString())) {
                UserInfoDao.getInstance().clearUserInfo();
            }
        }

        return super.onBeforeRequestError(callBackMsg);
    }
}
