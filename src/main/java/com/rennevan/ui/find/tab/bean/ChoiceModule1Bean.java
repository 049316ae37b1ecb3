/*
 * Wraps a list of ChoiceModule1ItemBean entries under the single key module1. getModule1 returns
 * null until setModule1 stores a list, which is kept by reference.
 */
package com.rennevan.ui.find.tab.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 精选每日推荐数据 -> 综合-> 精品专区（窄）
 */

public class ChoiceModule1Bean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ChoiceModule1ItemBean> module1;

    public List<ChoiceModule1ItemBean> getModule1() {
        return module1;
    }

    public void setModule1(List<ChoiceModule1ItemBean> module1) {
        this.module1 = module1;
    }
}
