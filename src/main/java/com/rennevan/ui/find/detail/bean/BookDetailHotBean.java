/*
 * Read-only holder for one related book on the detail page, exposing its id, name, author, cover
 * and read count as strings through getters.
 */
package com.rennevan.ui.find.detail.bean;

/**
 * 详情页的同类热门 / 读过的人还在读
 */
public class BookDetailHotBean {
    private String id;
    private String name;
    private String author;
    private String cover;
    private String read; // 阅读数

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getRead() {
        return read;
    }
}
