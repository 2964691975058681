package com.pelroria.utillibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.pelroria.utillibrary.R;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 启动 Activity：绑定数据后 start()/start(requestCode)
 */
public class ActivityHelper {
    private static final String TAG = "ActivityHelper";

    protected Context mContext;
    protected Intent mIntent;

    protected ActivityHelper(Context context, Class cls) {
        mContext = context;
        mIntent = new Intent(context, cls);
    }

    public ActivityHelper putIntent(String key, Object value) {
        putExtra(mIntent.getClass(), mIntent, key, value);
        return this;
    }

    public ActivityHelper putIntent(Map<String, Object> map) {
        if (map != null) {
            for (String key : map.keySet()) {
                putIntent(key, map.get(key));
            }
        }
        return this;
    }

    /**
     * Copies the extras of intent; later puts of the same key win.
     */
    public ActivityHelper putIntent(Intent intent) {
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        return this;
    }

    public ActivityHelper start() {
        if (!(mContext instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(mIntent);
        overrideTransition();
        return this;
    }

    /**
     * Only an Activity can get a result; other contexts start without one.
     */
    public ActivityHelper start(int requestCode) {
        if (!(mContext instanceof Activity)) {
            return start();
        }
        ((Activity) mContext).startActivityForResult(mIntent, requestCode);
        overrideTransition();
        return this;
    }

    private void overrideTransition() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.left_start_activity, R.anim.right_start_activity);
        }
    }

    /**
     * Puts value through the putExtra overload of cls that matches its runtime type: a boxed value
     * goes in as its primitive (Integer as int), then String, CharSequence, Bundle, Parcelable,
     * Parcelable[], Serializable. A null value is skipped.
     */
    public static void putExtra(Class<? extends Intent> cls, Intent intent, String key, Object value) {
        if (value == null || intent == null) {
            return;
        }
        Class valueClass = value.getClass();
        Class[] types = {Basic2ObjUtil.getInstance().getPrimitiveClass(valueClass), valueClass, String.class,
                CharSequence.class, Bundle.class, Parcelable.class, Parcelable[].class, Serializable.class};
        for (Class type : types) {
            if (type == null || !(type.isPrimitive() || type.isInstance(value))) {
                continue;
            }
            try {
                Method method = (cls == null ? intent.getClass() : cls).getMethod("putExtra", String.class, type);
                method.invoke(intent, key, value);
                return;
            } catch (NoSuchMethodException e) {
                // try the next type
            } catch (Exception e) {
                LogUtils.e(TAG, "putExtra失败:" + key + "-->" + e.getMessage());
                return;
            }
        }
        LogUtils.e(TAG, "putExtra不支持的类型:" + key + "-->" + valueClass.getName());
    }
}
