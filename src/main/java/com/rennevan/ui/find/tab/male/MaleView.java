/*
 * Callbacks that MalePresenter drives on the main thread to fill banners, book sections and the
 * announcement and to switch between content and error states.
 */
package com.rennevan.ui.find.tab.male;

import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

public interface MaleView {
    void setBannerDatas(List<ChoiceBannerBean> bannerList);

    void setListDatas(List<ChoiceMaleAllBean.DataBean.InfoBean> infoList);

    void setAnnouncement(AnnouncementBean bean);

    void showContent();
    void setRequestError();

    /**
     * Receives the refreshed books with the key and position the request was made for.
     */
    void 	itemRefresh(List<ChoiceBookBean> choiceRefresh,String key,int position);

}
