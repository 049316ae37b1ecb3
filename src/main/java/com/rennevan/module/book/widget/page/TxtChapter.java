package com.rennevan.module.book.widget.page;

/**
 * 阅读器眼中的一个章节：书籍 id、章节 id / 地址、章节名、排序，以及缓存、已读状态。
 */
public class TxtChapter {
    private String bookId;
    private String chapterId;
    private String name;
    private String siteId;
    private String url;
    private int sort;
    //是否已缓存
    private boolean cache;
    //是否已读
    private boolean readed;
    //是否为封面
    private boolean cover;
    //内容是否为空：1 为空，0 不为空
    private int contentIsNull;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isCover() {
        return cover;
    }

    public void setContentIsNull(int contentIsNull) {
        this.contentIsNull = contentIsNull;
    }
}
