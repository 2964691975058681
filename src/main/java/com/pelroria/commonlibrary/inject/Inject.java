/*
 * Injects into one target object by reflection, driven by annotations on its own fields and
 * methods. The constructor caches the target, its class and its declared fields and methods. The
 * chainable init methods then set GetView, GetString and GetTag fields and attach click listeners
 * for OnClick and OnTagClick methods. invokeMethod calls methods on views as InvokeMethod
 * describes, and initIntentValue copies Intent extras into InjectIntent fields. Id lookups
 * dispatch on the target's type, and failures are handled per member, mostly by logging, so one
 * bad annotation does not stop the rest.
 */
package com.pelroria.commonlibrary.inject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.inject.annotation.GetString;
import com.pelroria.commonlibrary.inject.annotation.GetTag;
import com.pelroria.commonlibrary.inject.annotation.GetView;
import com.pelroria.commonlibrary.inject.annotation.InjectIntent;
import com.pelroria.commonlibrary.inject.annotation.InvokeMethod;
import com.pelroria.commonlibrary.inject.annotation.OnClick;
import com.pelroria.commonlibrary.inject.annotation.OnTagClick;
import com.pelroria.commonlibrary.ui.fragment.base.CommonFragment;
import com.pelroria.commonlibrary.ui.view.impl.base.CommonModelExtend;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.IntentUtils;
import com.pelroria.utillibrary.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Inject {
    private static final String TAG = Inject.class.getCanonicalName();
    private CommonApplcation mApplcation;
    private Field[] fields;
    private Method[] methods;
    private Object obj;
    private Class<? extends Object> cls;

    /**
     * 初始化并获取注解类
     *
     * @param obj
     * @return
     */
    public static Inject init(Object obj) {
        // Each call builds a fresh injector that reflects over obj's class again.
        return new Inject(obj);
    }

    private Inject(Object obj) {
        this.obj = obj;
        this.cls = obj.getClass();
        // Only members declared on the target's own class are cached; annotated fields and methods
        // in superclasses are never seen.
        this.fields = cls.getDeclaredFields();
        this.methods = cls.getDeclaredMethods();
        mApplcation = CommonApplcation.getInstance();
    }

    /**
     * 注入initView方法
     */
    public Inject initView() {
        // A field with only GetString passes false into getView, which then does nothing, so
        // strings are injected only through initString.
        for (Field field : fields) {
            boolean isGetViewField = field.isAnnotationPresent(GetView.class);
            boolean isGetStringField = field.isAnnotationPresent(GetString.class);
            if (isGetViewField || isGetStringField) {
                getView(obj, field, isGetViewField);
            }
        }
        return this;
    }

    /**
     * 注入initView方法,可以指定需要注入的View里面直接选取部分需要的view
     */
    public Inject initView(View v) {
        // Views are searched under v, but the field is still set on the target object.
        for (Field field : fields) {
            boolean isGetViewField = field.isAnnotationPresent(GetView.class);
            boolean isGetStringField = field.isAnnotationPresent(GetString.class);
            if (isGetViewField || isGetStringField) {
                getView(v, field, isGetViewField);
            }
        }
        return this;
    }

    public Inject initString() {
        for (Field field : fields) {
            boolean isGetStringField = field.isAnnotationPresent(GetString.class);
            // Each GetString field is set on the target from the resource id in its annotation.
            if (isGetStringField) {
                getString(obj, field, isGetStringField);
            }
        }
        return this;
    }

    /**
     * 注入Tag Name为View的声明来获取
     *
     * @return
     */
    public Inject initTagView(View v) {
        for (Field field : fields) {
            boolean isGetTagField = field.isAnnotationPresent(GetTag.class);
            if (isGetTagField) {
                GetTag getTag = field.getAnnotation(GetTag.class);
                String value = getTag.value();
                try {
                    field.setAccessible(true);
                    // The result is stored even when no view carries the tag, so the field becomes
                    // null. A null v throws, and the exception is logged.
                    field.set(obj, v.findViewWithTag(value));
                    LogUtils.d(TAG, field.getName() + "-->GetTag注入成功;");
                } catch (Exception e) {
                    LogUtils.e(TAG, field.getName() + "-->GetTag注入失败:" + e.getMessage());
                }
            }
        }
        return this;
    }

    /**
     * 注入initClick方法的事件
     */
    public Inject initClick() {
        // Views are found on the target itself. When the id gives no view, no listener is set and
        // nothing is logged.
        for (Method method : methods) {
            boolean isOnClickMethod = method.isAnnotationPresent(OnClick.class);
            if (isOnClickMethod) {
                onClick(obj, method, isOnClickMethod);
            }
        }
        return this;
    }

    /**
     * 点击事件通过按钮的Tag来协助选取
     *
     * @return
     */
    public Inject initTagClick(View v) {
        // Unlike initClick, the method is not made accessible, so a non-public handler fails only
        // when clicked, and only its name is logged.
        for (final Method method : methods) {
            boolean isOnClickMethod = method.isAnnotationPresent(OnTagClick.class);
            if (isOnClickMethod) {
                OnTagClick onTagClick = method.getAnnotation(OnTagClick.class);
                String tag = onTagClick.value();
                try {
                    // The view is looked up once, when this runs; views added later under the same
                    // tag get no listener.
                    View view = v.findViewWithTag(tag);
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Invoked without arguments, so annotated handlers must take
                                    // no parameters.
                                    method.invoke(obj);
                                } catch (Exception e) {
                                    LogUtils.e("onClick注入失败:" + method.getName());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, method.getName() + "-->GetTag注入失败:" + e.getMessage());
                }
            }
        }
        return this;
    }

    /**
     * 注入调用方法
     *
     * @param v
     * @return
     */
    public Inject invokeMethod(View v) {
        // A field's value must be an Object[] and becomes the argument list; any other type fails
        // the cast and is logged.
        for (Field field : fields) {
            try {
                if (field.isAnnotationPresent(InvokeMethod.class)) {
                    InvokeMethod invokeMethod = field.getAnnotation(InvokeMethod.class);
                    field.setAccessible(true);
                    Object[] value = (Object[]) field.get(obj);
                    injectMethod(invokeMethod, v, value);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, field.getName() + "-->invokeMethod注入失败:" + e.getMessage());
            }
        }
        // For an annotated method only the annotation is read. The method itself is never called,
        // and arguments are built from the declared parameter types.
        for (Method method : methods) {
            try {
                if (method.isAnnotationPresent(InvokeMethod.class)) {
                    InvokeMethod invokeMethod = method.getAnnotation(InvokeMethod.class);
                    injectMethod(invokeMethod, v, null);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, method.getName() + "-->invokeMethod注入失败:" + e.getMessage());
            }
        }
        return this;
    }

    private void injectMethod(InvokeMethod invokeMethod, View v, Object[] args) throws Exception {
        String tag = invokeMethod.tag();
        View view;
        // A non-empty tag wins and is searched under v; otherwise the id is looked up on the
        // target, not on v.
        if (EmptyUtils.isNotEmpty(tag)) {
            view = v.findViewWithTag(tag);
        } else {
            view = getViewById(obj, invokeMethod.value());
        }
        if (view != null) {
            Class viewClass = view.getClass();
            Class[] parameterTypes = invokeMethod.parameters();//获得方法参数对象
            Method viewMethod = null;
            try {
                // The exact signature is tried first. If it is missing, the last public method
                // with that name in getMethods order is taken, whatever its parameters.
                viewMethod = viewClass.getMethod(invokeMethod.method(), parameterTypes);
            } catch (Exception e) {
                // 参数类型不匹配时按方法名在公开方法中查找
                Method[] methods = viewClass.getMethods();
                for (Method candidate : methods) {
                    if (invokeMethod.method().equals(candidate.getName())) {
                        viewMethod = candidate;
                    }
                }
            }
            if (viewMethod != null) {
                // Without supplied arguments, each parameter type is built with its no-argument
                // constructor; for example, {String.class} invokes the method with "". A type
                // without such a constructor, such as int.class, throws, and invokeMethod logs it.
                if (args == null) {
                    if (parameterTypes != null && parameterTypes.length > 0) {
                        args = new Object[parameterTypes.length];
                        for (int i = 0; i < parameterTypes.length; i++) {
                            args[i] = parameterTypes[i].newInstance();
                        }
                    } else {
                        args = null;
                    }
                }
                /** 执行有参方法 */
                viewMethod.invoke(view, args);
            } else {
                // Reached when neither lookup finds a method; this is logged at debug level and
                // nothing is thrown.
                LogUtils.d(TAG, "invokeMethod注入失败:得不到方法");
            }
        } else {
            LogUtils.d(TAG, "invokeMethod注入失败:得不到View");
        }
    }


    /**
     * 将点击事件添加进去
     *
     * @param obj            传入参数
     * @param method         方法
     * @param isOnClickField 是否是方法注入
     */
    private void onClick(Object obj, final Method method, boolean isOnClickField) {
        if (isOnClickField) {
            // The caller passes true whenever it calls here, so the flag never skips the body.
            OnClick onClick = method.getAnnotation(OnClick.class);
            int id = onClick.value();
            View view = getViewById(obj, id);
            if (view != null) {
                // Allows private handlers to be invoked from the listener.
                method.setAccessible(true);// 解决权限问题
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            method.invoke(obj);
                        } catch (Exception e) {
                            LogUtils.e("onClick注入失败:" + method.getName());
                        }
                    }
                });
            }
        }
    }

    private void getString(Object obj, Field field, boolean isGetStringField) {
        if (isGetStringField) {
            GetString getString = field.getAnnotation(GetString.class);
            int id = getString.value();
            try {
                field.setAccessible(true);
                // Resolved through the application's resources, not the target's.
                String val = mApplcation.getString(id);
                field.set(obj, val);
                LogUtils.d(TAG, field.getName() + "-->GetString注入成功;value:" + val);
            } catch (Exception e) {
                LogUtils.e(TAG, field.getName() + "-->GetString注入失败:" + e.getMessage());
            }
        }
    }

    /**
     * 将View注入进去
     *
     * @param obj
     * @param field
     * @param isGetViewField
     */
    private void getView(Object obj, Field field, boolean isGetViewField) {
        if (isGetViewField) {
            // 获得注解对象
            GetView getView = field.getAnnotation(GetView.class);
            // 获得注解的ID
            int id = getView.value();
            try {
                View view = null;
                // Each known holder type is asked directly. Any other object must have a public
                // findViewById(int), or NoSuchMethodException is caught and logged.
                if (obj instanceof Activity) {
                    view = ((Activity) obj).findViewById(id);
                } else if (obj instanceof View) {
                    view = ((View) obj).findViewById(id);
                } else if (obj instanceof CommonFragment) {
                    view = ((CommonFragment) obj).findViewById(id);
                } else if (obj instanceof CommonModelExtend) {
                    view = ((CommonModelExtend) obj).findViewById(id);
                } else {
                    Class cla = obj.getClass();
                    Method method = cla.getMethod("findViewById", int.class);
                    view = (View) method.invoke(obj, id);
                }
                // A missing view leaves the field unchanged, unlike initTagView, which writes
                // null.
                if (view != null) {
                    field.setAccessible(true);
                    // Set on the target, also when obj is the container view given to initView.
                    field.set(this.obj, view);
                    LogUtils.d(TAG, field.getName() + "-->GetView注入成功;");
                } else {
                    LogUtils.d(TAG, field.getName() + "-->GetView注入失败 值为null;");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, field.getName() + "-->GetView注入失败:" + e.getMessage());
            }
        }
    }

    /**
     * 通过ID获取View
     *
     * @param obj
     * @param id
     * @return
     */
    private View getViewById(Object obj, int id) {
        // Same lookup as getView, but every failure prints a stack trace and returns null, which
        // callers treat as no view found.
        try {
            if (obj instanceof Activity) {
                return ((Activity) obj).findViewById(id);
            } else if (obj instanceof View) {
                return ((View) obj).findViewById(id);
            } else if (obj instanceof CommonFragment) {
                return ((CommonFragment) obj).findViewById(id);
            } else if (obj instanceof CommonModelExtend) {
                return ((CommonModelExtend) obj).findViewById(id);
            } else {
                Class cla = obj.getClass();
                Method method = cla.getMethod("findViewById", int.class);
                return (View) method.invoke(obj, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 初始化意图值
     *
     * @param intent 意图
     */
    public void initIntentValue(Intent intent) {
        // Returns nothing, so it cannot be chained and has to come last in a chain of Inject
        // calls.
        if (EmptyUtils.isNotEmpty(fields)) {
            for (Field field : fields) {
                boolean isInjectIntentField = field.isAnnotationPresent(InjectIntent.class);
                if (isInjectIntentField) {
                    initIntentValue(intent, field, isInjectIntentField);
                }
            }
        }
    }

    /**
     * 初始化意图取值
     *
     * @param intent       意图
     * @param field        字段
     * @param isInjecteField 是否注入
     */
    private void initIntentValue(Intent intent, Field field, boolean isInjecteField) {
        if (isInjecteField) {
            InjectIntent injectIntent = field.getAnnotation(InjectIntent.class);
            String key = injectIntent.value();
            try {
                // An empty value, as judged by EmptyUtils, leaves the field at its current value.
                // A value of the wrong type makes set throw IllegalArgumentException, which is
                // logged.
                Object val = IntentUtils.get(intent, key);
                if (EmptyUtils.isNotEmpty(val)) {
                    field.setAccessible(true);
                    field.set(obj, val);
                    LogUtils.d(TAG, field.getName() + "-->initIntentValue注入成功;");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, field.getName() + "-->initIntentValue注入失败:" + e.getMessage());
            }
        }
    }
}
