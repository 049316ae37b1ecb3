/*
 * Pairs one ChoiceModule1ItemBean with one ChoiceModule2ItemBean so both module entries travel as
 * a single object. Either may be null when only the other was set.
 */
package com.rennevan.ui.find.tab.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 以module1、module2为Key存放的所有list的数据
 */

public class ChoiceModuleAllBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChoiceModule1ItemBean module1;
    private ChoiceModule2ItemBean module2;

    public ChoiceModule1ItemBean getModule1() {
        return module1;
    }

    public void setModule1(ChoiceModule1ItemBean module1) {
        this.module1 = module1;
    }

    public ChoiceModule2ItemBean getModule2() {
        return module2;
    }

    public void setModule2(ChoiceModule2ItemBean module2) {
        this.module2 = module2;
    }
}
