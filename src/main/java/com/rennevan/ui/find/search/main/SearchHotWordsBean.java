/*
 * Holds one popular search word, read through getBookName.
 */
package com.rennevan.ui.find.search.main;

/**
 * 热门搜索词
 */
public class SearchHotWordsBean {
    private String bookName;

    public String getBookName() {
        return bookName;
    }
}
