/*
 * Serializable record of where reading stopped in one book, with plain getters and setters plus
 * alias accessors over the chapter and cid fields.
 */
package com.rennevan.module.book.db.entity;

import java.io.Serializable;

/**
 * describe: 书籍的阅读记录（每本书一条，主键 bookId）
 */
public class BookRecordBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;

    /**
     * 书籍ID
     */
    private String bookId;

    /**
     * 所读章节的序号
     */
    private int chapter;

    /**
     * 当前章节中的页码
     */
    private int pagePos;

    private String oid;

    /**
     * 所读章节的id（章节链接）
     */
    private String cid;

    public BookRecordBean() {
    }

    /**
     * Argument order is bookId, chapter, pagePos, oid, cid; chapter and pagePos are both ints and
     * bookId, oid and cid are all Strings, so swapping any of them still compiles.
     */
    public BookRecordBean(String bookId, int chapter, int pagePos, String oid, String cid) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
        this.oid = oid;
        this.cid = cid;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    /**
     * getChapterPos and setChapterPos are aliases for the chapter column.
     */
    public int getChapterPos() {
        return chapter;
    }

    /**
     * Writing through setChapterPos changes what getChapter returns, and setChapter changes
     * getChapterPos in the same way.
     */
    public void setChapterPos(int chapterPos) {
        this.chapter = chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * setChapterId is an alias for the cid column.
     */
    public void setChapterId(String chapterId) {
        // There is no matching getter; read the value back with getCid, which setCid also changes.
        this.cid = chapterId;
    }
}
