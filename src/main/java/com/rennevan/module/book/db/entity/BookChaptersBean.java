/*
 * Serializable record of a book's table of contents from one site. The chapter list is kept as a
 * JSON string, and getChaptersList parses it into ChapterBean.ListBean objects on each call. The
 * status, URL, site id and book id beside it are plain strings with no checks.
 */
package com.rennevan.module.book.db.entity;

import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe: 书籍目录表
 */
public class BookChaptersBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;

    /**
     * This constructor leaves chapters and chaptersStatus null, so getChaptersList returns an
     * empty list until chapters is set.
     */
    public BookChaptersBean(Long _id, String url, String siteid, String bookId) {
        this._id = _id;
        this.url = url;
        this.siteId = siteid;
        this.bookId = bookId;
    }

    public BookChaptersBean() {
    }

    public BookChaptersBean(Long _id, String url, String siteid, String bookId, String chapters, String chaptersStatus) {
        this._id = _id;
        this.url = url;
        this.siteId = siteid;
        this.bookId = bookId;
        this.chapters = chapters;
        this.chaptersStatus = chaptersStatus;
    }

    /**
     * 对应的书籍Id
     */
    private String bookId;

    /**
     * 目录集合
     */
    private String chapters;

    /**
     * 目录检测状态
     */
    private String chaptersStatus;

    private Long _id;

    /**
     * 书籍目录链接
     */
    private String url;

    /**
     * 所属的网站id
     */
    private String siteId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public String toString() {
        return "BookChapterBean{" +
                "chapters='" + chapters + '\'' +
                ", chaptersStatus='" + chaptersStatus + '\'' +
                ", siteId='" + siteId + '\'' +
                ", bookId='" + bookId + '\'' +
                ", url=" + url +
                '}';
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getChapters() {
        return chapters;
    }

    public List<ChapterBean.ListBean> getChaptersList() {
        if (chapters != null) {
            // Each call parses again with a new Gson and returns a new list, so edits to that list
            // never reach the stored string. The TypeToken subclass keeps the generic element
            // type, so Gson builds ListBean objects rather than maps. Malformed JSON makes Gson
            // throw JsonSyntaxException, and the JSON text null yields null.
            return (List<ChapterBean.ListBean>) new Gson().fromJson(chapters, new TypeToken<List<ChapterBean.ListBean>>(){}.getType());
        }
        // When no JSON is stored, a new empty mutable list is returned instead of null, so callers
        // can iterate without a null check.
        List<ChapterBean.ListBean> chapters = new ArrayList<>();
        return chapters;
    }


    public void setChapters(String chapters) {
        this.chapters = chapters;
    }

    public String getChaptersStatus() {
        return chaptersStatus;
    }

    public void setChaptersStatus(String chaptersStatus) {
        this.chaptersStatus = chaptersStatus;
    }

    /**
     * Returns the same literal as serialVersionUID; if one changes, the other has to be changed to
     * match.
     */
    public static long getSerialVersionUID() {
        return 56423411313L;
    }
}
