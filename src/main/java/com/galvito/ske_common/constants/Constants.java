/*
 * Shared key names and numeric codes: preference or request keys, exercise list types, soft-delete
 * flags for collected errors, the session-expired code, answer result codes and question option
 * types.
 */
package com.galvito.ske_common.constants;

public class Constants {

  public static final String SID = "sid";
  public static final String USER_ID = "userId";
  public static final int ETYPE_EXEC = 0; //练习题
  public static final int ETYPE_ERROR = 1;//错题
  public static final int ETYPE_FAVO = 2;//收藏题
  public static final int ETYPE_ANALYSIS = 3;//题解析
  public static final int TETYPE_EXEC = 0; //练习题
  public static final int TETYPE_ERROR = 1;//错题
  public static final int TETYPE_FAVO = 2;//收藏题
  /**
   * Values written to user_collection_error.is_del by ExercisePracticeDao; a collected error is
   * soft-deleted and restored by switching between them.
   */
  public static final int COLLECT_ISDEL_NO = 0;//未删除
  public static final int COLLECT_ISDEL_YES = 1;//已删除
  /**
   * String form of the session-expired code -401, equal to
   * ErrorCodeConstants.RESULT_SESSION_EXPIRED_CODE.
   */
  public static final String RESULT_SESSION_EXPIRED_CODE = "-401";
  public static final int ANSWER_TYPE_RIGHT = 0;//正确
  public static final int ANSWER_TYPE_ERR = 1;//错误
  /**
   * 正确
   */
  public static final int QUETION_ANSWER_TYPE_RIGHT = 0;
  /**
   * 错误
   */
  public static final int QUETION_ANSWER_TYPE_ERROR = 1;
  /**
   * 单选
   */
  public static final int QUETION_OPTION_TYPE_SINGLE = 0;
  /**
   * 多选
   */
  public static final int QUETION_OPTION_TYPE_DOUBLE = 1;
  /**
   * 判断
   */
  public static final int QUETION_OPTION_TYPE_B = 5;
}
