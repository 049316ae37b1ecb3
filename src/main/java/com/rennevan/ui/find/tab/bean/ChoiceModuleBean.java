/*
 * Holds the featured page response as a status code plus a data object. The data carries the
 * liked-books list and the first-module items.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * 精选页（/v2/index）
 */
public class ChoiceModuleBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 猜你喜欢 + 模块1
     */
    public static class DataBean {
        /**
         * Uses ChoiceBookBean, not ChoiceGuessYouLikeBean.LikeBean, so these entries have a
         * different type from the standalone "guess you like" list.
         */
        private List<ChoiceBookBean> likes;
        private List<ChoiceModule1ItemBean> module1;

        public List<ChoiceBookBean> getLikes() {
            return likes;
        }

        public List<ChoiceModule1ItemBean> getModule1() {
            return module1;
        }
    }
}
