package com.rennevan.ui.find.search.result.booklist;

import com.rennevan.ui.booklist.tab.BookListBean;

/**
 * Called on the main thread. refresh is true for a first load and false for pull or load-more.
 */
public interface SearchResultBookListView {
    /**
     * 请求成功
     *
     * @param refresh 是否首次加载
     * @param data    正文
     */
    void requestSuccess(boolean refresh, BookListBean data);

    /**
     * 请求失败
     *
     * @param refresh 是否首次加载
     */
    void requestError(boolean refresh);
}
