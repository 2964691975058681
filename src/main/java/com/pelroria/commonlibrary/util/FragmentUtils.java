/*
 * Builds a Fragment from its class with an argument Bundle, in the order init, then putBundle
 * calls, then start. init creates the Fragment through its no-argument constructor and an empty
 * Bundle. putBundle stores each value by calling, through reflection, the Bundle put methods that
 * accept it. start attaches the Bundle as the fragment's arguments and returns the fragment cast
 * to the caller's type.
 */
package com.pelroria.commonlibrary.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.pelroria.utillibrary.util.Basic2ObjUtil;
import com.pelroria.utillibrary.util.LogUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

public class FragmentUtils {

    private static final String TAG = "FragmentUtils";
    /**
     * Holds the instance from the most recent init call.
     */
    private static FragmentUtils mFragmentUtils;
    /**
     * Stays null if creation failed in the constructor, and then start throws
     * NullPointerException.
     */
    private Fragment mFragment;
    private Bundle mBundle = null;

    /**
     * Class whose public put methods injectMethod scans.
     */
    private Class<? extends Object> mBundelClass;

    private FragmentUtils() {

    }

    private FragmentUtils(Class cls) {
        try {
            mBundle = new Bundle();
            mBundelClass = mBundle.getClass();
            // Needs an accessible no-argument constructor; a failure is only logged, not thrown.
            mFragment = (Fragment) cls.newInstance();
        } catch (Exception e) {
            LogUtils.e(TAG, "FragmentUtils:报错了:" + e.getMessage());
        }
    }

    /**
     * Each call replaces the static field; callers should use the returned instance.
     */
    public static FragmentUtils init(Class cls) {
        mFragmentUtils = new FragmentUtils(cls);
        return mFragmentUtils;
    }

    public FragmentUtils putBundle(String key, Object value) {
        put(mBundelClass, mBundle, key, value);
        return this;
    }

    public FragmentUtils putBundle(Map<String, Object> datas) {
        if (datas != null) {
            for (String key : datas.keySet()) {
                FragmentUtils.this.putBundle(key, datas.get(key));
            }
        }
        return this;
    }

    public <T extends Fragment> T start() {
        mFragment.setArguments(mBundle);
        // Unchecked cast: a T that does not match the real class fails with ClassCastException
        // where the caller assigns the result.
        return (T) mFragment;
    }

    private void put(Class cls, Object obj, String key, Object value) {
        Class valueClass = null;
        try {
            // A null value makes getClass throw, which leads to the fallback. There the value
            // matches no instanceof check, so valueClass stays null and the logging in
            // injectMethod throws; the error is logged and nothing is stored.
            valueClass = Basic2ObjUtil.getInstance().getWrapperClass(value.getClass());
            injectMethod(cls, obj, key, value, valueClass);
        } catch (Exception e) {
            try {
                // Runs only when the first attempt throws outside injectMethod's own per-method
                // try. It retries with a broader type so methods such as putSerializable or
                // putParcelable pass the primitive filter.
                if (value instanceof Serializable) {
                    //将值赋值为Serializable
                    valueClass = Serializable.class;
                } else if (value instanceof Parcelable) {
                    //将值赋值为Parcelable
                    valueClass = Parcelable.class;
                } else if (value instanceof Parcelable[]) {
                    //将值赋值为Parcelable数组
                    valueClass = Parcelable[].class;
                }
                injectMethod(cls, obj, key, value, valueClass);
            } catch (Exception e1) {
                LogUtils.e(TAG, "注入数据失败:" + e1.getMessage());
            }
        }
    }

    private void injectMethod(Class cls, Object obj, String key, Object value, Class<? extends Object> valueClass) throws Exception {
        LogUtils.i(TAG, "转换之后的Cls:" + valueClass.getName());
        // getMethods lists public methods, inherited ones included.
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            // Every public Bundle method whose name starts with "put" is invoked with (key,
            // value). Those whose parameters don't match throw and are logged, and any that accept
            // the value store it under key. A primitive parameter of another type is skipped, since
            // reflection would widen the value (an Integer would end up stored as a Double).
            Class<?>[] types = method.getParameterTypes();
            // With an Integer value, and assuming getWrapperClass maps int to Integer,
            // putInt(String, int) is invoked and stores it. putDouble(String, double) is skipped,
            // and putString(String, String) is invoked but throws, which is logged.
            if (methodName.indexOf("put") == 0 && !(types.length == 2 && types[1].isPrimitive()
                    && Basic2ObjUtil.getInstance().getWrapperClass(types[1]) != valueClass)) {
                try {
                    // Each invoke has its own try, so one failing put method does not stop the
                    // others from being tried.
                    method.invoke(obj, key, value);
                    LogUtils.i(TAG, "注入数据成功:" + valueClass.getName() + "-->" + value);
                } catch (Exception e) {
                    LogUtils.e(TAG, methodName + "方法注入数据失败:" + valueClass.getName() + "-->" + value);
                }
            }
        }
    }
}
