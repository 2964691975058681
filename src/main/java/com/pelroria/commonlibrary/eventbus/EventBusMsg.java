/*
 * Holds a registered object together with its list of Method objects; the constructor sets both
 * once, and they are only read back through the getters.
 */
package com.pelroria.commonlibrary.eventbus;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 事件总线中注册的对象与其 onEvent 方法
 */
public class EventBusMsg {
    private Object obj;
    private List<Method> methods;

    public EventBusMsg(Object obj, List<Method> methods) {
        this.obj = obj;
        this.methods = methods;
    }

    public Object getObj() {
        return obj;
    }

    public List<Method> getMethods() {
        return methods;
    }
}
