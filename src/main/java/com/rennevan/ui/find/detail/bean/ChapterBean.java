/*
 * Holds a book's catalogue: the source site, the chapter page address template and the chapter
 * list. Both the outer class and ListBean are Serializable, so a whole catalogue can be serialized
 * together. Each ListBean carries server fields and also local read, cache and content flags that
 * setters change in place.
 */
package com.rennevan.ui.find.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍目录（/book/catalogue）：来源网站、章节页地址模板、章节列表
 */
public class ChapterBean implements Serializable {
    /**
     * A fixed version id, so an instance serialized before and read back after a field change
     * still matches unless the value is changed.
     */
    private static final long serialVersionUID = 1L;

    private String siteId; // 来源网站ID
    private String chapter; // 章节页地址模板，含 [chapterid]
    /**
     * May be null when the catalogue has no list. getList returns this same list, so a caller who
     * edits it edits the bean.
     */
    private List<ListBean> list;

    public String getSiteId() {
        return siteId;
    }

    public String getChapter() {
        return chapter;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个章节：url、name 来自服务端，其余为本地阅读 / 下载状态
     */
    public static class ListBean implements Serializable {
        /**
         * ListBean keeps its own version id, because it is serialized inside the outer list.
         */
        private static final long serialVersionUID = 1L;

        private String url; // 章节key，代入地址模板
        /**
         * Starts as an empty string, so an item made with the constructor and never named returns
         * "" rather than null.
         */
        private String name = ""; // 章节名（封面占位项没有章节名）
        private int sort; // 序号
        /**
         * Has a getter but no setter, unlike url and name.
         */
        private String siteId;
        /**
         * cover, cache, readed and contentIsNull start false or 0 and change only through their
         * setters.
         */
        private boolean cover; // 是否为封面页
        private boolean cache; // 是否已缓存
        private boolean readed; // 是否已读
        private int contentIsNull; // 1 内容为空

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSiteId() {
            return siteId;
        }

        public boolean isCover() {
            return cover;
        }

        public void setCover(boolean cover) {
            this.cover = cover;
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

        public int getContentIsNull() {
            return contentIsNull;
        }

        public void setContentIsNull(int contentIsNull) {
            this.contentIsNull = contentIsNull;
        }
    }
}
