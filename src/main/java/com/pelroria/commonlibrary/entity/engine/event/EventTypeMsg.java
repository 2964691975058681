/*
 * Two event type string constants, each equal to its own name.
 */
package com.pelroria.commonlibrary.entity.engine.event;

public class EventTypeMsg {
    public static final String CLICK = "CLICK";
    public static final String TOUCH = "TOUCH";
}
