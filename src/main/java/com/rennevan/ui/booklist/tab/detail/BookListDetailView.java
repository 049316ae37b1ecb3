/*
 * Screen callbacks: the presenter delivers book list info and detail pages through the two
 * setters.
 */
package com.rennevan.ui.booklist.tab.detail;

/**
 *
 * 书单详情View接口
 */
public interface BookListDetailView {


    void collectBookList();



    void deleteBookList();



    void setBookListInfo(BookListInfoBean bookListInfoBean);

    void setDetailData(BookListDetailBean bookListDetailBean);
}
