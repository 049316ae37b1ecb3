package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * 女频首页（/v2/girl）
 */
public class ChoiceFemaleAllBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 轮播图 + 各个栏目
     */
    public static class DataBean {
        private List<ChoiceBannerBean> banner;
        private List<InfoBean> info;

        public List<ChoiceBannerBean> getBanner() {
            return banner;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * 一个栏目：标题、换一批用的key、布局(view)、类型、书籍和书单
         */
        public static class InfoBean {
            private String title;
            private String key; // 换一批用的key
            private int view; // 布局代码
            private int type; // 2 书单
            private List<ChoiceBookBean> books;
            private List<ChoiceBookListBean> booklist;

            public String getTitle() {
                return title;
            }

            public String getKey() {
                return key;
            }

            public int getView() {
                return view;
            }

            public int getType() {
                return type;
            }

            public List<ChoiceBookBean> getBooks() {
                return books;
            }

            public List<ChoiceBookListBean> getBooklist() {
                return booklist;
            }
        }
    }
}
