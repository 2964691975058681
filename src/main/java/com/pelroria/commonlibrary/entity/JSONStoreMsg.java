/*
 * Row type for the JSONStoreMsg table, holding one JSON document per record tagged with a parent
 * GUID, a model name, a state number, a creation time and a user id. The four-argument constructor
 * fills every field except state, giving the row a fresh random UUID string as its key and the
 * current clock time. The no-argument constructor leaves every field unset and suits objects whose
 * fields are filled later by setters or by deserialization.
 */
package com.pelroria.commonlibrary.entity;

import com.pelroria.commonlibrary.entity.base.BaseObj;
import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Table;

import java.util.UUID;

@Table
public class JSONStoreMsg extends BaseObj {

    /**
     * Holds the same text as the class's simple name.
     */
    public static final String TABLENAME = "JSONStoreMsg";

    @Column(isPrimary = true, isNotNull = true, isUnique = true)
    private String objectGUID;

    @Column
    private String parentGUID;

    @Column
    private String modelName;

    @Column
    private String jsonContent;

    /**
     * Neither constructor sets state, so in memory it stays null until setState runs.
     */
    @Column(defaultVal = "0")
    private Integer state;

    @Column
    private long createTime;

    @Column
    private String userId;

    public JSONStoreMsg(String parentGUID, String modelName, String jsonContent,
                        String userId) {
        super();
        // A random type-4 UUID, so two messages built with identical arguments still get distinct
        // keys.
        this.objectGUID = UUID.randomUUID().toString();
        this.parentGUID = parentGUID;
        this.modelName = modelName;
        this.jsonContent = jsonContent;
        this.createTime = System.currentTimeMillis();
        this.userId = userId;
    }


    public JSONStoreMsg() {
        super();
    }

    public String getObjectGUID() {
        return objectGUID;
    }

    public void setObjectGUID(String objectGUID) {
        this.objectGUID = objectGUID;
    }

    public String getParentGUID() {
        return parentGUID;
    }

    public void setParentGUID(String parentGUID) {
        this.parentGUID = parentGUID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
