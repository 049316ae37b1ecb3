/*
 * Serializable record of one chapter in a download task: link, title, position, numeric chapter
 * id, the site and book it belongs to, and flags for unreadable, cached and read. Several
 * accessors are aliases over the same fields: name reads and writes title, chapterId is cid as
 * text, setSort writes into index, and contentIsNull reads the unreadable flag. setContentIsNull
 * turns an integer flag into that boolean, so callers with numeric data can set it without
 * converting.
 */
package com.rennevan.module.book.db.entity;

import com.rennevan.utils.MyValidator;

import java.io.Serializable;

/**
 * 下载任务中的章节信息
 */
public class BookChapterBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;

    /**
     * 章节链接
     */
    private String link;

    private String title;

    /**
     * Boxed Long, so it can stay null until a value is assigned.
     */
    private Long _id;
    /**
     * 任务中的本章节是第几章
     */
    private String index;

    /**
     * 章节id
     */
    private int cid;

    /**
     * 网站key
     */
    private String siteKey;

    /**
     * 网站地址
     */
    private String url;

    /**
     * 所属的网站id
     */
    private String siteId;

    /**
     * 所属的任务名
     */
    private String taskName;

    /**
     * 所属的书籍id
     */
    private String bookId;

    /**
     * 本章节是否不可读
     */
    private boolean unreadble;

    /**
     * 本章节是否已缓存
     */
    private boolean isCache = false;

    /**
     * 本章节是否已读
     */
    private boolean isReaded = false;

    /**
     * The no-arg constructor leaves every reference field null, cid at 0, and all three flags
     * false.
     */
    public BookChapterBean() {
    }

    /**
     * Arguments are assigned in the order the fields are declared; swapping two of the adjacent
     * String parameters compiles without error but stores the values in the wrong fields.
     */
    public BookChapterBean(String link, String title, Long _id, String index, int cid, String siteKey, String url,
                           String siteId, String taskName, String bookId, boolean unreadble, boolean isCache, boolean isReaded) {
        this.link = link;
        this.title = title;
        this._id = _id;
        this.index = index;
        this.cid = cid;
        this.siteKey = siteKey;
        this.url = url;
        this.siteId = siteId;
        this.taskName = taskName;
        this.bookId = bookId;
        this.unreadble = unreadble;
        this.isCache = isCache;
        this.isReaded = isReaded;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String link) {
        this.siteId = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Alias for title: getName and setName read and write the same field as getTitle and setTitle.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isUnreadble() {
        return unreadble;
    }

    public void setContentIsNull(int flag) {
        // Only a flag of exactly 1 marks the chapter unreadable; both branches store false for
        // every other value, so 1 gives true while 0 or 2 give false.
        if (MyValidator.isEmpty(Integer.valueOf(flag))) {
            this.unreadble = false;
        } else {
            if (flag == 1) {
                //内容为空
                this.unreadble = true;
            } else {
                //内容不为空
                this.unreadble = false;
            }
        }
    }

    /**
     * Returns the same field as isUnreadble and getUnreadble.
     */
    public boolean getContentIsNull() {
        return unreadble;
    }

    @Override
    public String toString() {
        // Only link, title, task name, book id and the unreadable flag are printed; ids, site
        // fields and the cache and read flags are left out.
        return "BookChapterBean{" +
                "link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", taskName='" + taskName + '\'' +
                ", bookId='" + bookId + '\'' +
                ", unreadble=" + unreadble +
                '}';
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getSort() {
        return 0;
    }

    public void setSort(int sort) {
        // Stores the number as its decimal text in index, so setSort(7) leaves index equal to "7".
        index = String.valueOf(sort);
    }

    public boolean getIsCache() {
        return isCache;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * Text form of cid, so a cid of 42 gives "42".
     */
    public String getChapterId() {
        return String.valueOf(cid);
    }

    public void setChapterId(String chapterId) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
        // leaving cid unchanged; "42" sets cid to 42.
        this.cid = Integer.parseInt(chapterId);
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public boolean getUnreadble() {
        return unreadble;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
