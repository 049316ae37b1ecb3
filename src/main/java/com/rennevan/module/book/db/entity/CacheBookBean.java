/*
 * Serializable value object for one cached book: id, title, author, cover and the number of the
 * last cached chapter, with plain accessors and no logic.
 */
package com.rennevan.module.book.db.entity;

import java.io.Serializable;

/**
 * describe: 已缓存的书籍（主键 novelId）
 */
public class CacheBookBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;

    /**
     * 书籍ID
     */
    private String novelId;

    private String title;

    private String author;

    private String cover;

    /**
     * 最后缓存的章节
     */
    private int lastChapter;

    /**
     * Leaves every String null and lastChapter at 0.
     */
    public CacheBookBean() {
    }

    /**
     * The four String parameters come first in the order novelId, title, author, cover, so
     * swapping any two of them still compiles.
     */
    public CacheBookBean(String novelId, String title, String author, String cover, int lastChapter) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastChapter = lastChapter;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }
}
