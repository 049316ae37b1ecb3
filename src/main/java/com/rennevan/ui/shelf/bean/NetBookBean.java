/*
 * Mutable holder for one book's listing details, read and written only through getters and setters
 * with no checks or conversions. Several accessors use names that differ from their backing
 * fields. getCategory reads majorName, getBookId reads id, getLastChapterName reads lastChapter,
 * getUpateTime and setLastUpdate share updateTime, getWordNum reads words, getIsOver reads over,
 * getReadingNum reads read, and getMarkNum reads fav. A maintainer searching by accessor name must
 * map it to the field listed here.
 */
package com.rennevan.ui.shelf.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class NetBookBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private String siteId;
    /**
     * Starts as the empty string, so getLastChapterName returns "" rather than null until a setter
     * stores something else.
     */
    private String lastChapter = "";
    private String author;
    private String cover;
    private String intro;
    /**
     * Accessed through getIsOver and setIsOver; stored as a plain int with no range check.
     */
    private int over;
    private String updateTime;
    private String majorCate;
    private String miniCategory;
    private String words;
    /**
     * Backs getCategory and setCategory; majorCate and miniCategory are separate fields that those
     * methods leave untouched.
     */
    private String majorName;
    private String id;
    private String weekMarkNum;
    private String monthMarkNum;
    private String read;
    private String fav;
    private String retention;
    private int chapter;
    /**
     * Starts at 0 and changes only through setUpdated.
     */
    private int updated = 0;


    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    /**
     * Starts at 1 rather than 0, so a fresh bean reports lastRead 1 before any setter runs.
     */
    private int lastRead = 1;


    public String getMiniCategory() {
        return miniCategory;
    }

    public void setMiniCategory(String miniCategory) {
        this.miniCategory = miniCategory;
    }

    /**
     * Returns majorName, so the category seen by callers is whatever setCategory last stored
     * there.
     */
    public String getCategory() {
        return majorName;
    }

    public void setCategory(String category) {
        this.majorName = category;
    }

    public int getLastRead() {
        return lastRead;
    }

    public void setLastRead(int lastRead) {
        this.lastRead = lastRead;
    }

    public String getWeekMarkNum() {
        return weekMarkNum;
    }

    public void setWeekMarkNum(String weekMarkNum) {
        this.weekMarkNum = weekMarkNum;
    }


    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public String getLastChapterName() {
        return lastChapter;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapter = lastChapterName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }


    public String getBookId() {
        return id;
    }

    public void setBookId(String bookId) {
        this.id = bookId;
    }

    public String getMonthMarkNum() {
        return monthMarkNum;
    }

    public void setMonthMarkNum(String monthMarkNum) {
        this.monthMarkNum = monthMarkNum;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    /**
     * The getter is spelled getUpateTime and pairs with setLastUpdate; both read and write
     * updateTime.
     */
    public String getUpateTime() {
        return updateTime;
    }

    public void setLastUpdate(String lastUpdate) {
        this.updateTime = lastUpdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Word count is kept as a string exactly as set, with no parsing.
     */
    public String getWordNum() {
        return words;
    }

    public void setWordNum(String wordNum) {
        this.words = wordNum;
    }

    public int getIsOver() {
        return over;
    }

    public void setIsOver(int isOver) {
        this.over = isOver;
    }

    public String getReadingNum() {
        return read;
    }

    public void setReadingNum(String readingNum) {
        this.read = readingNum;
    }


    /**
     * Returns fav, which is separate from weekMarkNum and monthMarkNum; setting one does not
     * change the others.
     */
    public String getMarkNum() {
        return fav;
    }

    public void setMarkNum(String markNum) {
        this.fav = markNum;
    }

    public String getRetention() {
        return retention;
    }

    public void setRetention(String retention) {
        this.retention = retention;
    }


    /**
     * The chapter count is a plain int, 0 until setChapter is called.
     */
    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }


}
