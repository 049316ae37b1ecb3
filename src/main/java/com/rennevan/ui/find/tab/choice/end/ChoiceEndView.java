/*
 * Lets the presenter give the screen its accumulated list of books.
 */
package com.rennevan.ui.find.tab.choice.end;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

public interface ChoiceEndView {

    void setDatas(List<ChoiceBookBean> list);

}
