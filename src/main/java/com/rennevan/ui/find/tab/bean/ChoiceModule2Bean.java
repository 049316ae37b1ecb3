/*
 * Same shape as ChoiceModule1Bean, but holds ChoiceModule2ItemBean entries under module2. The list
 * is kept by reference and is null until set.
 */
package com.rennevan.ui.find.tab.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 精选每日推荐数据 -> 综合-> 精品专区（宽）
 */

public class ChoiceModule2Bean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ChoiceModule2ItemBean> module2;

    public List<ChoiceModule2ItemBean> getModule2() {
        return module2;
    }

    public void setModule2(List<ChoiceModule2ItemBean> module2) {
        this.module2 = module2;
    }
}
