/*
 * Holds one page of books from a category. totalPage gives the page count and list holds the books
 * on this page, each with id, name, author, cover, intro and two count Strings.
 */
package com.rennevan.ui.library.tab.category.subsidiary.bean;

import java.util.List;

/**
 * 分类下书籍的一页（/book/category）
 */
public class BookCategoryDetailListBean {
    /**
     * 0 when never filled.
     */
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 分类下的一本书
     */
    public static class ListBean {
        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        private String read;
        private String words;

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

        public String getRead() {
            return read;
        }

        public String getWords() {
            return words;
        }
    }
}
