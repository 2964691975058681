/*
 * Static helpers over the local database. One inserts practice records; the others add, remove and
 * look up the current user's collected wrong exercises. Rows are never deleted: saving and
 * removing find the user's row for the same book, chapter, section and exercise, then flip its
 * is_del flag and refresh ctime. Saving inserts a new row only when none exists. The three
 * collection methods do nothing without a logged-in user from UserInfoDao.
 */
package com.galvito.ske_common.dao;

import android.content.ContentValues;

import com.galvito.ske_common.constants.Constants;
import com.galvito.ske_common.entity.UserInfo;
import com.galvito.ske_common.entity.db.BookExercisePractice;
import com.galvito.ske_common.entity.db.UserCollectionError;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.date.TimeUtils;

public class ExercisePracticeDao {

  /**
   * Returns the result of SqlExecutor.save, or 0 when practice is null or saving throws.
   */
  public static long insertExerPractice(BookExercisePractice practice) {
    if (practice == null) {
      return 0;
    }
    try {
      return SqlExecutor.newInstance().save(practice, "book_exercise_practice");
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * 保存收藏的错题
   */
  public static void saveCollectionError(UserCollectionError collectionError) {
    UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
    if (userInfo == null || collectionError == null) {
      return;
    }
    UserCollectionError serverError = queryCollectionError(collectionError);
    SqlExecutor executor = SqlExecutor.newInstance();
    // An existing active row is left unchanged, so saving the same exercise twice does not add a
    // second row.
    if (serverError != null) {
      if (serverError.getIsDel() == Constants.COLLECT_ISDEL_YES) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_del", Constants.COLLECT_ISDEL_NO);
        contentValues.put("ctime", TimeUtils.getNowTimeMills());
        executor
            .update("user_collection_error", contentValues, "user_collection_error_id = ?",
                new String[]{String.valueOf(serverError.getUserCollectionErrorId())});
      }
    } else {
      // The new row is inserted by the entity itself, with whatever user id collectionError
      // already carries; this method does not set one.
      collectionError.save();
    }
  }

  /**
   * 删除收藏的错题
   */
  public static void removeCollectionError(UserCollectionError collectionError) {
    UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
    if (userInfo == null || collectionError == null) {
      return;
    }
    UserCollectionError serverError = queryCollectionError(collectionError);
    SqlExecutor executor = SqlExecutor.newInstance();
    // Only an active row is marked deleted; a missing or already deleted row is left as it is.
    if (serverError != null && serverError.getIsDel() == Constants.COLLECT_ISDEL_NO) {
      ContentValues contentValues = new ContentValues();
      contentValues.put("is_del", Constants.COLLECT_ISDEL_YES);
      contentValues.put("ctime", TimeUtils.getNowTimeMills());
      executor.update("user_collection_error", contentValues, "user_collection_error_id = ?",
          new String[]{String.valueOf(serverError.getUserCollectionErrorId())});
    }
  }

  /**
   * 查询收藏的错题
   */
  public static UserCollectionError queryCollectionError(UserCollectionError collectionError) {
    UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
    if (userInfo == null || collectionError == null) {
      return null;
    }
    // Matches the logged-in user's id and the given entity's book, chapter, section and exercise
    // ids, aliasing columns to the entity's field names.
    return SqlExecutor.newInstance().query(
        "SELECT user_collection_error_id AS userCollectionErrorId, user_id AS userId, " +
            "book_id AS bookId, chapter_id AS chapterId, section_id AS sectionId, " +
            "exercise_id AS exerciseId, is_del AS isDel, ctime " +
            "FROM user_collection_error " +
            "WHERE user_id = ? AND book_id = ? AND " +
            "chapter_id = ? AND section_id = ? AND exercise_id = ?;", UserCollectionError.class
        , String.valueOf(userInfo.getUserId()),
        String.valueOf(collectionError.getBookId()),
        String.valueOf(collectionError.getChapterId()),
        String.valueOf(collectionError.getSectionId()),
        String.valueOf(collectionError.getExerciseId()));
  }
}
