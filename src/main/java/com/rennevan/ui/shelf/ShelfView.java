/*
 * Operations the shelf screen offers for showing book and user data, the announcement, the refresh
 * state, the list layout and edit mode; each implementation decides how to render them.
 */
package com.rennevan.ui.shelf;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.shelf.bean.AnnouncementBean;

public interface ShelfView {
    void bookInfo(CollBookBean bookBean);

    void setUserInfo(UserInfoBean bean);

    void setAdapterData(boolean rem);

    void stopRefresh();

    void clearEditNum();

    void setEditAllText(String string);

    void changeListView();

    void initBookList();

    void setAnnouncement(AnnouncementBean bean);

    void setShelfEdit(boolean isEdit);
}
