/*
 * Carries the one address from which a book's database file is downloaded.
 */
package com.galvito.ske_common.entity;

/**
 * 书籍下载信息
 */
public class BookDownLoadInfo {

    private String url;// 书籍数据库文件的下载地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
