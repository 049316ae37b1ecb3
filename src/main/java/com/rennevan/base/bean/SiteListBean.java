/*
 * Holds the site list response: a status code plus, for each source site, its id, page charset and
 * extraction rules. There are no setters, so instances are filled only by deserialization.
 */
package com.rennevan.base.bean;

import java.util.List;

/**
 * 书源网站的解析规则列表（/site/list）
 */
public class SiteListBean {
    private int code;
    /**
     * Stays null when the response has no data field, so callers check before iterating; the same
     * holds for rules.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个书源网站：id、页面编码、正文提取规则
     */
    public static class DataBean {
        private String id; // 网站ID
        private String charset; // 页面编码
        private List<String> rules; // 提取规则："css选择器" 或 "css选择器,序号"

        public String getId() {
            return id;
        }

        public String getCharset() {
            return charset;
        }

        public List<String> getRules() {
            return rules;
        }
    }
}
