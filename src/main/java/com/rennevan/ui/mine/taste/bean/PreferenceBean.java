/*
 * Groups category choices into separate male and female lists. Each item is an id and a name and
 * extends BaseBean. Either list is null when never filled.
 */
package com.rennevan.ui.mine.taste.bean;

import com.rennevan.base.bean.BaseBean;

import java.util.List;

/**
 * 阅读口味选项（/category/list）
 */
public class PreferenceBean {
    private List<ListBean> male;
    private List<ListBean> female;

    public List<ListBean> getMale() {
        return male;
    }

    public List<ListBean> getFemale() {
        return female;
    }

    /**
     * 一个分类（可勾选）
     */
    public static class ListBean extends BaseBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
