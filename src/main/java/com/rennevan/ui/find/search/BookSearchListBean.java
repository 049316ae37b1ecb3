/*
 * Holds one page of search results: the page count, an author match, matching categories and the
 * matched books. Its two nested types are plain holders read through getters.
 */
package com.rennevan.ui.find.search;

import java.util.List;

/**
 * 搜索结果的一页（/search/book）
 */
public class BookSearchListBean {
    /**
     * Total number of result pages. A caller can compare its current page with this to decide
     * whether more pages remain.
     */
    private int totalPage;
    /**
     * A single string, so at most one author match is carried per page.
     */
    private String author; // 匹配的作者
    private List<CategoryBean> category; // 匹配的分类
    /**
     * May be null when nothing was returned, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public String getAuthor() {
        return author;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 匹配的分类：k 分类key，v 分类名
     */
    public static class CategoryBean {
        /**
         * k is the category key used for lookups, and v is the name shown to the user.
         */
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }

    /**
     * 一本搜索到的书
     */
    public static class ListBean {
        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        private String majorCateName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getMajorCateName() {
            return majorCateName;
        }
    }
}
