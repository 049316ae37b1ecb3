package com.rennevan.module.book.db.entity;

import java.io.Serializable;

/**
 * describe: 阅读历史（主键 novelId）
 */
public class HistoryReadBean implements Serializable {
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
     * 最后阅读的章节名
     */
    private String lastRead;

    /**
     * 最后阅读的时间（毫秒）
     */
    private long lastReadTime;

    public HistoryReadBean() {
    }

    public HistoryReadBean(String novelId, String title, String author, String cover, String lastRead, long lastReadTime) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.lastRead = lastRead;
        this.lastReadTime = lastReadTime;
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

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
