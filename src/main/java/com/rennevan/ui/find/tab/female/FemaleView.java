/*
 * Callbacks FemalePresenter uses to push banners, the section list, single-section refreshes and
 * the announcement, and to switch the screen to content or error. All calls arrive on the main
 * thread.
 */
package com.rennevan.ui.find.tab.female;

import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

public interface FemaleView{

    void setBannerDatas(List<ChoiceBannerBean> datas);
    void setListDatas(List<ChoiceFemaleAllBean.DataBean.InfoBean> datas);
    void showContent();
    void setRequestError();
    void itemRefresh(List<ChoiceBookBean> datas,String currentKey,int position);
    void setAnnouncement(AnnouncementBean bean);
}
