package com.pelroria.utillibrary.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本类型与包装类型的转换
 */
public class Basic2ObjUtil {
    private static final Basic2ObjUtil INSTANCE = new Basic2ObjUtil();

    private final Map<Class, Class> mBasic2Obj = new HashMap<>();

    private Basic2ObjUtil() {
        mBasic2Obj.put(int.class, Integer.class);
        mBasic2Obj.put(long.class, Long.class);
        mBasic2Obj.put(float.class, Float.class);
        mBasic2Obj.put(double.class, Double.class);
        mBasic2Obj.put(boolean.class, Boolean.class);
        mBasic2Obj.put(byte.class, Byte.class);
        mBasic2Obj.put(short.class, Short.class);
        mBasic2Obj.put(char.class, Character.class);
    }

    public static Basic2ObjUtil getInstance() {
        return INSTANCE;
    }

    /**
     * A primitive gives its wrapper; any other class comes back unchanged.
     */
    public Class getWrapperClass(Class cls) {
        Class wrapper = mBasic2Obj.get(cls);
        return wrapper == null ? cls : wrapper;
    }

    /**
     * A wrapper gives its primitive; any other class gives null.
     */
    public Class getPrimitiveClass(Class cls) {
        for (Map.Entry<Class, Class> entry : mBasic2Obj.entrySet()) {
            if (entry.getValue().equals(cls)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The wrappers and String, as in DataBaseUtil.isBasicType, plus Character and the primitives.
     */
    public boolean isBasicType(Class cls) {
        return cls != null && (cls.equals(String.class) || mBasic2Obj.containsKey(cls) || mBasic2Obj.containsValue(cls));
    }
}
