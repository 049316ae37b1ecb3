/*
 * Callbacks a presenter uses to deliver fetched books or report a failed load.
 */
package com.rennevan.ui.find.tab.more;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * 精选 -> 查看更多
 */
public interface ChoiceMoreView {
    void getChoiceMore(List<ChoiceBookBean> beans);
    void loadFail();
}
