/*
 * Callbacks the presenter uses to pass a page result to the fragment.
 */
package com.rennevan.ui.booklist.tab;

public interface TabView {
    void requestError(boolean isRefresh);

    void requestSuccess(boolean isRefresh, BookListBean bean);
}
