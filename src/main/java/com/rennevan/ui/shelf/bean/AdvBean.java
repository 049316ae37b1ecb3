/*
 * Wraps a status code and a list of ad entries, all read through getters only.
 */
package com.rennevan.ui.shelf.bean;

import java.util.List;

/**
 * 广告列表（启动页、详情页、阅读页）
 */
public class AdvBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条广告：id、图片地址、点击跳转地址(code)
     */
    public static class DataBean {
        private String id;
        private String image; // 图片地址
        /**
         * A String target address, not related to the outer int status code.
         */
        private String code; // 点击跳转的地址

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getCode() {
            return code;
        }
    }
}
