/*
 * Builds a two-level book menu in which a chapter item holds its section items in subitems and a
 * section item has no children. The same class serves both levels, and the sectionId of 0 marks a
 * chapter. It is Serializable, so a whole menu tree can be passed around as one value.
 */
package com.galvito.ske_common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍目录:章为父项,节为子项(子项列表的属性名 subitems 即列表模型的 childName)
 */
public class BookMenuInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int chapterId;// 章id
    private int sectionId;// 节id(章为0)
    private int bookId;
    private String name;// 章名或节名
    /**
     * Null until setSubitems or addSubitem runs, so a chapter with no sections may return null
     * from getSubitems rather than an empty list.
     */
    private List<BookMenuInfo> subitems;// 章下面的节

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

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

    public List<BookMenuInfo> getSubitems() {
        return subitems;
    }

    public void setSubitems(List<BookMenuInfo> subitems) {
        this.subitems = subitems;
    }

    /**
     * Creates the list on the first call, so items can be added one by one without a prior
     * setSubitems; each call appends, so adding the same item twice stores it twice.
     */
    public void addSubitem(BookMenuInfo subitem) {
        if (subitems == null) {
            subitems = new ArrayList<>();
        }
        subitems.add(subitem);
    }
}
