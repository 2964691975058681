/*
 * Holds the fields of a book's detail response, one getter/setter pair per field, so a JSON mapper
 * can fill it and a tag-driven layout can read it. The purchase state decides whether the book is
 * usable, and md5 identifies its downloaded data file.
 */
package com.galvito.ske_common.entity;

/**
 * 书籍详情(详情接口返回,界面按tag绑定属性)
 */
public class BookDetailInfo {

    private int bookId;
    private String name;// 书名
    private String author;// 作者
    private String coverUrl;// 封面地址
    private String press;// 出版社
    /**
     * Kept as text, like price, so the value is shown as received and nothing here parses or
     * formats it as a number.
     */
    private String wordNum;// 字数
    private String brief;// 简介
    private String price;// 价格
    /**
     * Only 1 counts as activated; the int default 0 also means not activated when the field is
     * missing from the response.
     */
    private int isActive;// 1:已激活(已购买) 0:未激活
    /**
     * Because downloaded copies are keyed by this hash, a new file version with a new md5 is not
     * matched with an older local copy.
     */
    private String md5;// 书籍文件md5,作为是否已下载的key
    private String pbookPurchase;// 纸质书购买说明

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }



    public String getWordNum() {
        return wordNum;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPbookPurchase() {
        return pbookPurchase;
    }

    public void setPbookPurchase(String pbookPurchase) {
        this.pbookPurchase = pbookPurchase;
    }
}
