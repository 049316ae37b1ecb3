/*
 * Callbacks through which the detail presenter hands book details, recommendation lists, shelf and
 * deletion results, and load failures to the screen.
 */
package com.rennevan.ui.find.detail;

import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;

import java.util.List;

public interface DetailView {
    void getNovelDetail(BookDetailBean bookDetailBean);
    void setHotDatas(List<BookDetailHotBean> moreBean);
    void setInitNewBook(boolean tip);
    void setReadDatas(List<BookDetailHotBean> moreBean);
    void addBook();
    void loadFail();
    void dirReady();
    void hideDirectory();
    void deleteBook();
}
