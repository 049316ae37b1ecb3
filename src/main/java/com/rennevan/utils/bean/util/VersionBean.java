/*
 * Holds app release details that are read through getters: the numeric version code, the version
 * name, the package link, the update notes and the forced-update flag, which is kept as a string.
 */
package com.rennevan.utils.bean.util;

/**
 * 应用版本信息
 */
public class VersionBean {
    private int verCode;
    private String verName;
    private String downloadLink; // 安装包地址
    private String forcedUpdating; // "0" 可选更新，其它强制更新
    private String content; // 更新说明

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getForcedUpdating() {
        return forcedUpdating;
    }

    public String getContent() {
        return content;
    }
}
