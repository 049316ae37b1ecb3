/*
 * Holds four separate ChoiceBookBean slots, week, like, friend and hot, each read and replaced on
 * its own through its getter and setter. Any slot may be null when it was never set, so callers
 * should check each one before using it.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 全部data下 module2 的数据
 */
public class ChoiceModule2ItemBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each slot holds a single book, not a list, unlike the section lists in ChoiceAll.DataBean.
     */
    private ChoiceBookBean week;
    private ChoiceBookBean like;
    private ChoiceBookBean friend;
    private ChoiceBookBean hot;

    public ChoiceBookBean getWeek() {
        return week;
    }

    public void setWeek(ChoiceBookBean week) {
        this.week = week;
    }

    public ChoiceBookBean getLike() {
        return like;
    }

    public void setLike(ChoiceBookBean like) {
        this.like = like;
    }

    public ChoiceBookBean getFriend() {
        return friend;
    }

    public void setFriend(ChoiceBookBean friend) {
        this.friend = friend;
    }

    public ChoiceBookBean getHot() {
        return hot;
    }

    public void setHot(ChoiceBookBean hot) {
        this.hot = hot;
    }
    
}
