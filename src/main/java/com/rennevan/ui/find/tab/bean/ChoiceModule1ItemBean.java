/*
 * Holds one item of the featured page's first module: three single books (hot, liked and read by
 * friends) and one ranking. The ranking nests its own list of books, which are read through
 * getters.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * 精选页模块1的一项：热门、喜欢、朋友在读各一本，加一个排行榜
 */
public class ChoiceModule1ItemBean {
    private ChoiceBookBean hot;
    private ChoiceBookBean like;
    private ChoiceBookBean friend;
    /**
     * Any of hot, like, friend and rank may be null if absent, so each needs its own check.
     */
    private RankBean rank;

    public ChoiceBookBean getHot() {
        return hot;
    }

    public ChoiceBookBean getLike() {
        return like;
    }

    public ChoiceBookBean getFriend() {
        return friend;
    }

    public RankBean getRank() {
        return rank;
    }

    /**
     * 排行榜：rankId 与 RankListBean 的 rankId 对应
     */
    public static class RankBean {
        private String title;
        /**
         * This id links the ranking shown here to its full ranking list elsewhere.
         */
        private String rankId;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public String getRankId() {
            return rankId;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 榜上的一本书
         */
        public static class ListBean {
            /**
             * The id field is named bookId here, not id as in the other book beans.
             */
            private String bookId;
            private String name;
            private String author;
            private String cover;

            public String getBookId() {
                return bookId;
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
        }
    }
}
