/*
 * Describes a shared-preferences request: file name, entry key, operation type and access mode.
 * initData resolves key and name and defaults mode to MODE_PRIVATE. It maps mode to the matching
 * Context flag in preferencesMode, then runs the base preparation with the resolved key.
 */
package com.pelroria.commonlibrary.entity.engine.request.sharedpre;

import android.content.Context;

import com.pelroria.commonlibrary.entity.engine.request.base.BaseRequestMsg;
import com.pelroria.utillibrary.util.res.StringHelper;

public class SharedPreReqMsg extends BaseRequestMsg {
    private String name;
    /**
     * Hides BaseRequestMsg's key; the overridden getKey and setKey read and write this field, not
     * the one the base initData sets.
     */
    private String key;
    private int preferencesMode;
    private OperationTypeMsg operationType;
    private SharedPreferencesMode mode;

    public void initData(StringHelper stringHelper) {
        this.key = stringHelper.getStringText(key);
        this.name = stringHelper.getStringText(name);
        // A missing mode becomes MODE_PRIVATE, and the chain below covers all four modes, so
        // initData always assigns preferencesMode.
        if(mode == null) {
            mode = SharedPreferencesMode.MODE_PRIVATE;
        }

        if(mode == SharedPreferencesMode.MODE_PRIVATE) {
            preferencesMode = Context.MODE_PRIVATE;
        } else if(mode == SharedPreferencesMode.MODE_APPEND){
            preferencesMode = Context.MODE_APPEND;
        } else if(mode == SharedPreferencesMode.MODE_WORLD_READABLE){
            preferencesMode = Context.MODE_WORLD_READABLE;
        } else if(mode == SharedPreferencesMode.MODE_WORLD_WRITEABLE){
            preferencesMode = Context.MODE_WORLD_WRITEABLE;
        }
        // Called last, so the base receives the already resolved key as its fallback.
        super.initData(stringHelper, key);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    public OperationTypeMsg getOperationType() {
        return operationType;
    }

    public void setOperationType(OperationTypeMsg operationType) {
        this.operationType = operationType;
    }

    public SharedPreferencesMode getMode() {
        return mode;
    }

    public void setMode(SharedPreferencesMode mode) {
        this.mode = mode;
    }

    public int getPreferencesMode() {
        return preferencesMode;
    }

    public void setPreferencesMode(int preferencesMode) {
        this.preferencesMode = preferencesMode;
    }
}
