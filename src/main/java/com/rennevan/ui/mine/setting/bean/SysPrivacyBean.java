/*
 * Holds a status code and a DataBean whose content String is the page text. getData returns null
 * if never filled, so check it before calling getContent.
 */
package com.rennevan.ui.mine.setting.bean;

/**
 * 隐私政策 / 免责声明（/sys/privacy、/sys/disclaimer）
 */
public class SysPrivacyBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content; // html 文本

        public String getContent() {
            return content;
        }
    }
}
