/*
 * Persisted record of one engine definition: a numeric key marked @Primary, a name that the column
 * annotation requires to be unique and non-null, the definition body stored as a TEXT column, a
 * version number and an enable flag. The class is a plain bean, and every column is read and
 * written through its getters and setters with no checks done in Java.
 */
package com.pelroria.commonlibrary.entity;

import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Primary;
import com.pelroria.ormlibrary.entity.BaseORM;

public class EngineModelMessage extends BaseORM {
    /**
     * 主键ID
     */
    @Primary
    private Integer engineId;
    @Column(isUnique = true, isNotNull = true)
    private String engineName;
    @Column(isNotNull = true, columnType = "TEXT")
    private String engineData;
    @Column(isNotNull = true)
    private Integer versionCode;
    /**
     * Being a primitive boolean, this field is false in a newly constructed object until setEnable
     * runs.
     */
    @Column(defaultVal = "true", isNotNull = true)
    private boolean enable;

    public Integer getEngineId() {
        return engineId;
    }

    public void setEngineId(Integer engineId) {
        this.engineId = engineId;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public String getEngineData() {
        return engineData;
    }

    public void setEngineData(String engineData) {
        this.engineData = engineData;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
