/*
 * Holds one alternative source row for a book, with ids, chapter fields, weight, update time and
 * site name as plain getter/setter pairs. downloadNum is the only field given a value locally: it
 * starts at 0 and is filled in by ReadResourceFragment.convertList from stored resource records.
 * siteId is an int, so callers matching it against string ids convert it with String.valueOf
 * first.
 */
package com.rennevan.module.book.ui.read.res;

import com.meituan.robust.ChangeQuickRedirect;

public class SourceBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    private int bookId;
    private int siteId;
    private String siteLastChapter;
    private int chapterNum;
    private int weight;
    private String updatedTime;

    //拥有几条章节记录
    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    /**
     * Stays 0 for rows whose siteId matches no stored resource record.
     */
    private int downloadNum = 0;
    //网站名
    private String siteName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Returned as an int; ReadResourceFragment compares it with String.valueOf against string site
     * ids, so 12 matches "12".
     */
    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteLastChapter() {
        return siteLastChapter;
    }

    public void setSiteLastChapter(String siteLastChapter) {
        this.siteLastChapter = siteLastChapter;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

}
