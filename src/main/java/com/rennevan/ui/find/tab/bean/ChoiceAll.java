/*
 * Serializable holder for a message, an integer code and a DataBean payload that keeps one list
 * per page section. Getters return whatever the setters last stored, and null until then. Setters
 * keep the given reference rather than copying it, so later changes to a passed list show through
 * the getter.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 精选全部数据 Bean
 */

public class ChoiceAll implements Serializable{
    /**
     * Static, so it belongs to the class and is not written out when an instance is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String msg;
    /**
     * Stays 0 until setCode is called.
     */
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the section lists. Implementing Serializable lets it be written along with its
     * enclosing ChoiceAll, as long as the list elements are serializable too.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Any of these lists is null when its section was never set, so callers must check before
         * iterating.
         */
        private List<ChoiceBookListBean> bookList;
        private List<ChoiceBannerBean> banner;
        /**
         * recommend, best, god and classic share the ChoiceBookBean element type, so one item
         * handler can serve all four sections.
         */
        private List<ChoiceBookBean> recommend;
        private List<ChoiceBookBean> best;
        private List<ChoiceBookBean> god;
        private List<ChoiceBookBean> classic;
        /**
         * Unlike the four book sections, this one uses its own ChoiceGuessYouLikeBean element
         * type.
         */
        private List<ChoiceGuessYouLikeBean> like;

        public List<ChoiceBookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<ChoiceBookListBean> bookList) {
            this.bookList = bookList;
        }

        public List<ChoiceBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<ChoiceBannerBean> banner) {
            this.banner = banner;
        }

        public List<ChoiceBookBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<ChoiceBookBean> recommend) {
            this.recommend = recommend;
        }

        public List<ChoiceBookBean> getBest() {
            return best;
        }

        public void setBest(List<ChoiceBookBean> best) {
            this.best = best;
        }

        public List<ChoiceBookBean> getGod() {
            return god;
        }

        public void setGod(List<ChoiceBookBean> god) {
            this.god = god;
        }

        public List<ChoiceBookBean> getClassic() {
            return classic;
        }

        public void setClassic(List<ChoiceBookBean> classic) {
            this.classic = classic;
        }

        public List<ChoiceGuessYouLikeBean> getLike() {
            return like;
        }

        public void setLike(List<ChoiceGuessYouLikeBean> like) {
            this.like = like;
        }

    }
}
