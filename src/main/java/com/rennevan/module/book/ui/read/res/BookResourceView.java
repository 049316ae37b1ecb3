/*
 * Callbacks through which the source-switching presenter delivers the source list, a load failure
 * and the outcome of a switch on the main thread.
 */
package com.rennevan.module.book.ui.read.res;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.List;

public interface BookResourceView {
    void getResourceList(List<SourceBean> data);

    void loadFail();

    void changeFail();
    /**
     * Receives the book record already updated with the new site id and chapter count.
     */
    void changeSuccess(String bookId,String siteId,CollBookBean mCollbook, List<ChapterBean.ListBean> chapters);
}
