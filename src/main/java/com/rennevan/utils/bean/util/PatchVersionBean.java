/*
 * Holds a patch version name and a download address prefix, with getters only.
 */
package com.rennevan.utils.bean.util;

/**
 * 热修复补丁版本信息
 */
public class PatchVersionBean {
    private String verName; // 补丁版本 主.次
    private String url; // 补丁下载地址前缀

    public String getVerName() {
        return verName;
    }

    public String getUrl() {
        return url;
    }
}
