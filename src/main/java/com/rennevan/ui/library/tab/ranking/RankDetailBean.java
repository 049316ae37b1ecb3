/*
 * Holds a status code and the books on one ranking. Each DataBean names its book by bookId, not
 * id, and adds a category name and a tag to the title, author, cover and word count.
 */
package com.rennevan.ui.library.tab.ranking;

import java.util.List;

/**
 * 排行榜书籍（/book/rank/list）
 */
public class RankDetailBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 榜上的一本书
     */
    public static class DataBean {
        /**
         * The other book beans here use id, so code that maps between them must switch getters.
         */
        private String bookId;
        private String name;
        private String author;
        private String cover;
        private String major; // 分类名
        private String words;
        private String tag; // 标签

        public String getBookId() {
            return bookId;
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

        public String getMajor() {
            return major;
        }

        public String getWords() {
            return words;
        }

        public String getTag() {
            return tag;
        }
    }
}
