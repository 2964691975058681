/*
 * Row type for the PictureMsg table, linking a local image path to its server address and to a
 * related record id, with a numeric upload state. The id column is declared primary and
 * auto-increment, and neither constructor sets it. The two-argument constructor sets only the
 * local path and the related id, leaving the server address and state for later setter calls.
 */
package com.pelroria.commonlibrary.entity;

import com.pelroria.ormlibrary.annotation.create.Column;
import com.pelroria.ormlibrary.annotation.create.Table;
import com.pelroria.ormlibrary.entity.BaseORM;

/**
 * 图片地址对象
 */
@Table
public class PictureMsg extends BaseORM {

    public static final String TABLENAME = "PictureMsg";

    @Column(isPrimary = true, isAutoIncrement = true)
    private Integer id;
    /**
     * 本地图片地址
     */
    @Column
    private String locUrl;
    /**
     * 服务器图片地址
     */
    @Column
    private String serveUrl;
    /**
     * 关联ID
     */
    @Column
    private String relevId;
    /**
     * 上传状况
     */
    @Column(defaultVal = "0")
    private Integer state;

    public PictureMsg() {
        super();
    }

    public PictureMsg(String locUrl, String relevId) {
        super();
        this.locUrl = locUrl;
        this.relevId = relevId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocUrl() {
        return locUrl;
    }

    public void setLocUrl(String locUrl) {
        this.locUrl = locUrl;
    }

    public String getServeUrl() {
        return serveUrl;
    }

    public void setServeUrl(String serveUrl) {
        this.serveUrl = serveUrl;
    }

    public String getRelevId() {
        return relevId;
    }

    public void setRelevId(String relevId) {
        this.relevId = relevId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

}
