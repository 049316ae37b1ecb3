/*
 * Callbacks the collected book list presenter uses to deliver fetched lists, a deletion notice and
 * request error messages.
 */
package com.rennevan.ui.mine.booklist.collection;

import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;

import java.util.List;

public interface BookListCollectView {

    void getMineBookListDatas(List<CollectBookListBean> bookListBeans);

    void bookListDel();

    void onRequestError(String errorMsg);
    
    void empty();


}
