/*
 * Holds one book-list card on the featured page. It is Serializable, so a card can be serialized
 * together with its fields.
 */
package com.rennevan.ui.find.tab.bean;

import java.io.Serializable;

/**
 * 精选页中的书单卡片
 */
public class ChoiceBookListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bookListId; // 书单ID
    private String name;
    private String desc;
    /**
     * A caller must split this string to get each cover. For example, "a,b,c" gives three covers.
     */
    private String cover; // 封面，逗号分隔
    /**
     * bookNum and favNum are strings, so any arithmetic on them needs parsing first.
     */
    private String bookNum;
    private String favNum;

    public String getBookListId() {
        return bookListId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getBookNum() {
        return bookNum;
    }

    public String getFavNum() {
        return favNum;
    }
}
