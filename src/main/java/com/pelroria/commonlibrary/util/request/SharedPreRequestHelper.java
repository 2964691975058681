/*
 * Reads SharedPreferences entries for a SharedPreReqMsg on behalf of a RequestHelper. Results and
 * errors go back through that owner's sendSuccessResult and sendErrorResult, so the listener
 * receives them the same way as other sources. A request names an optional preferences file, a
 * mode, a key and a result class, and its GET operation reads the key.
 */
package com.pelroria.commonlibrary.util.request;

import com.alibaba.fastjson.JSON;
import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.entity.engine.request.sharedpre.OperationTypeMsg;
import com.pelroria.commonlibrary.entity.engine.request.sharedpre.SharedPreReqMsg;
import com.pelroria.commonlibrary.util.sql.TableSqlExecutor;
import com.pelroria.ormlibrary.impl.SqlExecutor;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.file.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.List;

public class SharedPreRequestHelper {
    private final String TAG = SharedPreRequestHelper.class.getName();

    private RequestHelper mRequestHelper;
    private CommonApplcation mApplcation;
    private SqlExecutor mSqlExecutor = null;
    private TableSqlExecutor mTableSqlExecutor = null;

    private SharedPreRequestHelper() {

    }

    /**
     * The owner is kept for reporting results, and the application serves as the context for
     * opening preferences.
     */
    private SharedPreRequestHelper(RequestHelper requestHelper) {
        this.mRequestHelper = requestHelper;
        mApplcation = CommonApplcation.getInstance();
    }

    public static SharedPreRequestHelper newInstance(RequestHelper requestHelper) {
        return new SharedPreRequestHelper(requestHelper);
    }

    public void execSharedPre(final SharedPreReqMsg requestMsg) {
        if (null == requestMsg) {
            return;
        }
        try {
            SharedPreferencesUtil util = null;
            String name = requestMsg.getName();
            if (EmptyUtils.isNotEmpty(name)) {
                // A non-empty name opens that preferences file. Otherwise the default file is
                // opened with the same mode.
                util = SharedPreferencesUtil.newInstance(mApplcation, name, requestMsg.getPreferencesMode());
            } else {
                util = SharedPreferencesUtil.newInstance(mApplcation, requestMsg.getPreferencesMode());
            }
            OperationTypeMsg operationType = requestMsg.getOperationType();
            if (OperationTypeMsg.GET == operationType) {
                execGetSharePre(requestMsg, util);
            } else if (OperationTypeMsg.PUT == operationType) {
            } else if (OperationTypeMsg.REMOVE == operationType) {
            }
        } catch (Exception e) {
            // Any exception is logged and reported as an error, with the key in the url slot.
            LogUtils.e(TAG, e.getMessage());
            mRequestHelper.sendErrorResult(requestMsg, requestMsg.getKey(), e, e.getMessage());
        }
    }

    public void execGetSharePre(SharedPreReqMsg requestMsg, SharedPreferencesUtil sharedPreferencesUtil) throws Exception {
        // The default is null, so a missing key reports success with null data.
        Object obj = sharedPreferencesUtil.get(requestMsg.getKey(), null);
        // A string is parsed first as one object of the result class and then as a list. If the
        // list parse also throws, the exception goes up to execSharedPre and is reported as an
        // error.
        if (null != obj && obj instanceof String) {
            try {
                Object result = JSON.parseObject(obj.toString(), requestMsg.getResultClass());
                mRequestHelper.sendSuccessResult(requestMsg, requestMsg.getKey(), (Serializable) result);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getLocalizedMessage());
                List list = JSON.parseArray(obj.toString(), requestMsg.getResultClass());
                mRequestHelper.sendSuccessResult(requestMsg, requestMsg.getKey(), (Serializable) list);
            }
        } else {
            // A value that is not a string, such as an Integer, is returned as stored.
            mRequestHelper.sendSuccessResult(requestMsg, requestMsg.getKey(), (Serializable) obj);
        }
    }
}
