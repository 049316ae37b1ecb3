/*
 * Calls the fragment accepts as its MVP view: book results, the sort label, page counter updates
 * and closing the panels.
 */
package com.rennevan.ui.find.search.result.book;

import com.rennevan.ui.find.search.BookSearchListBean;

public interface SearchResultBookView {

    void setBookList(BookSearchListBean bookListBean);

    void setSortText(String s);

    void setPage(int page);

    void hidePop();
}
