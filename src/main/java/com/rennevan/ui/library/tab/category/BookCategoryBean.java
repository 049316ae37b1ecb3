/*
 * Carries a status code and a list of categories. Each DataBean holds an id, name, cover and an
 * int book count, read through getters only.
 */
package com.rennevan.ui.library.tab.category;

import java.util.List;

/**
 * 书库分类（/category/list/male、/category/list/female）
 */
public class BookCategoryBean {
    private int code;
    /**
     * Null if never filled; counts below is 0 in that case too.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个分类
     */
    public static class DataBean {
        private String id;
        private String name;
        private String cover;
        private int counts; // 书籍数

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getCounts() {
            return counts;
        }
    }
}
