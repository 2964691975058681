/*
 * Adds view binding to an event: the view id name is resolved to a numeric id after the base
 * message is prepared.
 */
package com.pelroria.commonlibrary.entity.engine.event;

import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

public class EventMessage extends BaseEventMessage {
    private String idName;
    private Integer id;
    private String tag;
    private String eventType;
    private String clickTag;

    /**
     * This overloads rather than overrides the base initData, so calling the one-argument form
     * leaves id unresolved; callers need this two-argument form.
     */
    public void initData(StringHelper stringHelper, IdHelper idHelper) {
        super.initData(stringHelper);
        // Looked up as an id-type resource; the result replaces any id set earlier.
        id = idHelper.getIdByName(idName, IdHelper.ResType.id);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getClickTag() {
        return clickTag;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }
}
