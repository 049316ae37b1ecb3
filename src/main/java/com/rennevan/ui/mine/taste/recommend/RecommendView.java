/*
 * Callback through which the presenter hands fetched recommendation items to the screen.
 */
package com.rennevan.ui.mine.taste.recommend;

import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;

import java.util.List;

public interface RecommendView {

    void getRecommedDatas(List<ChoiceTodayBean.ListBean> list);
}
