/*
 * Holds one book's detail record and turns it into a bookshelf entry through getCollBookBean.
 * There are no setters or constructor, so the fields are set only from outside this class and are
 * read back through the getters. getCollBookBean is the one place where the values are combined
 * and converted.
 */
package com.rennevan.ui.find.detail.bean;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.StringUtils;

/**
 * 书籍详情（/book/detail）
 */
public class BookDetailBean {
    private String id;
    private String name;
    private String author;
    private String cover;
    private String intro; // 简介
    private String majorCate; // 主分类ID
    private String majorCateName; // 主分类名
    private String minorName; // 子分类名
    private String fav; // 收藏数
    private String read; // 阅读数
    private String words; // 字数
    private int over; // 1 完结
    private int chapter; // 章节数
    private long updateTime; // 更新时间
    private String siteId;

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

    public String getIntro() {
        return intro;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public String getMajorCateName() {
        return majorCateName;
    }

    public String getMinorName() {
        return minorName;
    }

    public String getFav() {
        return fav;
    }

    public String getRead() {
        return read;
    }

    public String getWords() {
        return words;
    }

    public int getOver() {
        return over;
    }

    public int getChapter() {
        return chapter;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * 由详情生成书架用的书籍（未加入书架，阅读位置从头开始）
     */
    public CollBookBean getCollBookBean() {
        // Each call builds a new CollBookBean, so changes to one returned bean do not show in
        // another. It is marked as not updated and its last read index starts at 0.
        CollBookBean bean = new CollBookBean();
        bean.set_id(id);
        bean.setTitle(name);
        bean.setAuthor(author);
        bean.setShortIntro(intro);
        bean.setCover(cover);
        bean.setSiteId(siteId);
        bean.setIsover(over);
        bean.setChaptersCount(chapter);
        bean.setUpdate(false);
        // An unset updateTime of 0 becomes "0". A value such as 1500000000000 becomes
        // "1500000000000".
        bean.setUpdateTime(String.valueOf(updateTime));
        bean.setLastReadIndex(0);
        // The category shown on the shelf comes from the category name, not from the majorCate id.
        bean.setCategory(majorCateName);
        bean.setWordNum(StringUtils.wordNumConvert(words, ""));
        // Popularity is taken from the read count, not from fav.
        bean.setPopularity(StringUtils.popularityConvert(read));
        return bean;
    }
}
