/*
 * Modes that SharedPreReqMsg.initData turns into the matching Context.MODE_ integer constants.
 */
package com.pelroria.commonlibrary.entity.engine.request.sharedpre;

public enum SharedPreferencesMode {
    MODE_PRIVATE,
    MODE_APPEND,
    MODE_WORLD_READABLE,
    MODE_WORLD_WRITEABLE,
}
