/*
 * Callbacks the presenter uses to close the popup, set the sort label, reset paging and deliver
 * books.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;

public interface SubCategoryView {
    void hidePop();

    void setClassNovel(BookCategoryDetailListBean bean, int sort);

    void setSortText(String name);

    void setPage(int page);
}
