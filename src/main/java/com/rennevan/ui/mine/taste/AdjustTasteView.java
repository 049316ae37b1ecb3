/*
 * Callbacks the taste presenter uses to show the count, hand over tags, finish, go back and toggle
 * clicks.
 */
package com.rennevan.ui.mine.taste;

import com.rennevan.ui.mine.taste.bean.PreferenceBean;

import java.util.List;

public interface AdjustTasteView {

    void setCount(int count);

    void setAllList(List<PreferenceBean.ListBean> list);

    void confirmResult();

    void back();

    void setClickable(boolean clickable);

}
