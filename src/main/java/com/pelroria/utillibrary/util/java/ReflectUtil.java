package com.pelroria.utillibrary.util.java;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具
 */
public class ReflectUtil {

    /**
     * The field of that name declared by cls or a superclass, or null.
     */
    public static Field getObjectField(Class cls, String name) {
        for (Class c = cls; c != null && name != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * The field's value, else that of the getter get&lt;Key&gt;()/is&lt;Key&gt;(); null when neither
     * exists.
     */
    public static Object getValue(Object obj, String key) throws Exception {
        if (obj == null || key == null || key.isEmpty()) {
            return null;
        }
        Field field = getObjectField(obj.getClass(), key);
        if (field != null) {
            field.setAccessible(true);
            return field.get(obj);
        }
        String name = key.substring(0, 1).toUpperCase() + key.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method method = obj.getClass().getMethod(prefix + name);
                return method.invoke(obj);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            }
        }
        return null;
    }

    public static void setObjectValue(Object obj, String key, Object value) throws Exception {
        Field field = obj == null ? null : getObjectField(obj.getClass(), key);
        if (field == null) {
            throw new NoSuchFieldException(key);
        }
        field.setAccessible(true);
        field.set(obj, value);
    }
}
