/*
 * Serializable record linking a book to one source site by site id and site key, with a running
 * count of how much has been downloaded from that site for the book.
 */
package com.rennevan.module.book.db.entity;

import java.io.Serializable;

/**
 * describe: 书籍的资源信息
 */
public class BookResourceBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;

    /**
     * 数据库ID
     */
    private Long _id;

    /**
     * 书籍ID
     */
    private String bookId;

    /**
     * 网站ID
     */
    private String siteId;

    /**
     * 网站key
     */
    private String siteKey;

    /**
     * 目前已下载的数量
     */
    private int downloadNum = 0;

    /**
     * A new instance starts with downloadNum at 0 and every id and key null.
     */
    public BookResourceBean() {
    }

    /**
     * Takes the count as given, so a copy loaded back from storage keeps its progress.
     */
    public BookResourceBean(Long _id, String bookId, String siteId, String siteKey, int downloadNum) {
        this._id = _id;
        this.bookId = bookId;
        this.siteId = siteId;
        this.siteKey = siteKey;
        this.downloadNum = downloadNum;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    /**
     * No range check is made, so a negative or lower count replaces the stored value as is.
     */
    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    /**
     * Prints all five fields, including a null _id.
     */
    @Override
    public String toString() {
        return "BookResourceBean{" +
                "_id=" + _id +
                ", bookId='" + bookId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", siteKey='" + siteKey + '\'' +
                ", downloadNum=" + downloadNum +
                '}';
    }
}
