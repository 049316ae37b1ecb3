/*
 * Callbacks through which ChoicePresenter hands the tab its data: module one and its held-back
 * tail, pages of module two, the taste switch, and the content or error state.
 */
package com.rennevan.ui.find.tab.choice;

import com.rennevan.ui.find.tab.bean.ChoiceModule1ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModule2ItemBean;

import java.util.List;

public interface ChoiceView {

    //显示模块一的数据
    void showChoiceData(List<ChoiceModule1ItemBean> data);

    //切换口味
    void gotoTasteActivity();

    //显示数据
    void showContent();

    //加载module1数据
    void loadModule1Data(List<ChoiceModule1ItemBean> list);

    //加载module2数据
    void loadModule2Data(List<ChoiceModule2ItemBean> list);

    //设置请求异常界面
    void setRequestError();

}
