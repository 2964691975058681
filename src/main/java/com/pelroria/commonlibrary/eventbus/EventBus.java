/*
 * Routes posted arguments to objects by reflection. register files an object under its class name
 * together with its public onEvent methods, post and postByKey pick the lists to notify, and
 * postMethod invokes each handler with the arguments. The static map is shared by all callers.
 * Changes to the lists happen under the singleton's lock, and postMethod copies a list under the
 * same lock before walking it. The registering, posting and removing methods return the singleton
 * for chaining.
 */
package com.pelroria.commonlibrary.eventbus;

import com.pelroria.utillibrary.util.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件总线
 */
public class EventBus {

    public static final String TAG = "EventBus";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile EventBus mEventBus;
    /**
     * Keyed by the fully qualified class name of each registered object. A key holds one
     * EventBusMsg per registered instance of that class. A concurrent map, so that keys may be
     * added or removed while post walks them.
     */
    public static Map<String, ArrayList<EventBusMsg>> mObjMaps = new ConcurrentHashMap<String, ArrayList<EventBusMsg>>();

    private EventBus() {
    }

    /**
     * Only public methods with exactly this name become handlers in register; it also appears in
     * the log lines of postMethod.
     */
    private String methodName = "onEvent";

    /**
     * 获取事件总线类
     *
     * @return
     */
    public static EventBus getInstance() {
        if (mEventBus == null) {
            synchronized (EventBus.class) {
                if (mEventBus == null) {
                    mEventBus = new EventBus();
                    LogUtils.d("初始化EventBus!");
                }
            }
        }
        return mEventBus;
    }

    /**
     * 注册事件，将其加入到事件总线中
     *
     * @param obj
     */
    public EventBus register(Object obj) {
        // The key is the runtime class name, so an instance of a subclass is filed apart from its
        // parent, and getMethods also finds public onEvent methods it inherits.
        Class cls = obj.getClass();
        synchronized (this) {

            ArrayList<EventBusMsg> eventBusMsgs;
            // Instances of one class share a list. Registering the same object again adds a second
            // entry, and its handlers then run twice per post.
            if (mObjMaps.containsKey(cls.getName())) {
                eventBusMsgs = mObjMaps.get(cls.getName());
            } else {
                eventBusMsgs = new ArrayList<EventBusMsg>();
            }
            /** 获取类中的所有方法 */
            Method[] methods = cls.getMethods();
            List<Method> mMethods = new ArrayList<Method>();
            for (Method m : methods) {
                /** 获取类中的onEvent方法 */
                if (m.getName().equals(methodName)) {
                    mMethods.add(m);
                }
            }
            // An object without any onEvent still gets an entry, with an empty method list.
            EventBusMsg eventBusMsg = new EventBusMsg(obj, mMethods);
            eventBusMsgs.add(eventBusMsg);
            mObjMaps.put(cls.getName(), eventBusMsgs);
        }
        return mEventBus;
    }

    /**
     * 发送事件
     */
    public EventBus post(Object... args) {
        // Delivers to every key, and args are spread as the handler's parameters. For example,
        // post("a", 1) reaches an onEvent(String, int) through unboxing. An onEvent(String) in
        // another class fails with IllegalArgumentException, which is only logged.
        for (String key : mObjMaps.keySet()) {
            ArrayList<EventBusMsg> eventBusMsgs = mObjMaps.get(key);
            postMethod(key, eventBusMsgs, args);
        }
        return mEventBus;
    }

    /**
     * 发送事件给指定的类
     *
     * @param obj
     * @param args
     */
    public EventBus postByKey(Object obj, Object... args) {
        // Only instances filed under exactly obj's class name receive the event; obj itself need
        // not be registered.
        String key = obj.getClass().getName();
        ArrayList<EventBusMsg> eventBusMsgs = mObjMaps.get(key);
        postMethod(key, eventBusMsgs, args);
        return mEventBus;
    }

    private void postMethod(String key, ArrayList<EventBusMsg> eventBusMsgs, Object... args) {
        if (eventBusMsgs != null && !eventBusMsgs.isEmpty()) {
            // Walks a copy, so that a handler may register or unregister while the event is out.
            List<EventBusMsg> msgs;
            synchronized (this) {
                msgs = new ArrayList<EventBusMsg>(eventBusMsgs);
            }
            for (EventBusMsg eventBusMsg : msgs) {
                List<Method> mMethods = eventBusMsg.getMethods();
                for (Method method : mMethods) {
                    try {
                        // Exceptions other than IllegalArgumentException, including
                        // InvocationTargetException wrapping an error thrown by the handler, are
                        // caught without logging, and delivery goes on to the next method.
                        method.invoke(eventBusMsg.getObj(), args);
                        LogUtils.e(eventBusMsg.getObj().getClass().getSimpleName() + "-->" + methodName + "注入成功!");
                    } catch (IllegalArgumentException e) {
                        LogUtils.e(eventBusMsg.getObj().getClass().getSimpleName() + "-->" + methodName + "反射失败!");
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            LogUtils.e(key + "这个对象已经被移除啦!");
        }
    }

    /**
     * 移除事件总线中的此事件绑定
     *
     * @param obj
     */
    public EventBus unregister(Object obj) {
        String key = obj.getClass().getName();
        synchronized (this) {
            ArrayList<EventBusMsg> eventBusMsgs = null;
            if (mObjMaps.containsKey(key)) {
                eventBusMsgs = mObjMaps.get(key);
            }
            if (eventBusMsgs != null) {
                EventBusMsg eventBusMsg = null;
                // Matches by identity and keeps the last hit, so only one entry leaves per call;
                // an object registered twice stays registered once.
                for (EventBusMsg ebm : eventBusMsgs) {
                    if (ebm.getObj() == obj) {
                        eventBusMsg = ebm;
                    }
                }
                if (eventBusMsg != null) {
                    eventBusMsgs.remove(eventBusMsg);
                }
                // A list emptied this way stays under its key, so later posts to that key log the
                // removed message.
                mObjMaps.put(key, eventBusMsgs);
                LogUtils.e(key + "已经被移除一个对象啦!");
            }
        }
        return mEventBus;
    }

    /**
     * 移除所有事件
     *
     * @param obj
     */
    public EventBus unregisterAll(Object obj) {
        String key = obj.getClass().getName();
        synchronized (this) {
            // Drops every registered instance of obj's class, not just obj.
            mObjMaps.remove(key);
        }
        LogUtils.e("已经成功将" + key + "对象全部移除了");
        return mEventBus;
    }

    /**
     * 获取某个类加入事件总线的集合
     *
     * @param cls
     * @return
     */
    public ArrayList<EventBusMsg> getObjMaps(Class cls) {
        // Returns the live list rather than a copy, or null for a null class or one never
        // registered.
        return cls != null ? mObjMaps.get(cls.getName()) : null;
    }

}
