/*
 * Holds the suggestions shown while the user types: one author string plus a category list and a
 * book list. Both lists use the same key/value item type.
 */
package com.rennevan.ui.find.search.bean;

import java.util.List;

/**
 * 输入时的搜索联想（/search/match）
 */
public class BookSearchMatchBean {
    private String author;
    /**
     * Uses the same BooksBean type as books, so here k is a category key rather than a book id.
     */
    private List<BooksBean> category;
    private List<BooksBean> books;

    public String getAuthor() {
        return author;
    }

    public List<BooksBean> getCategory() {
        return category;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    /**
     * 联想项：k 书籍ID或分类key，v 显示名
     */
    public static class BooksBean {
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
