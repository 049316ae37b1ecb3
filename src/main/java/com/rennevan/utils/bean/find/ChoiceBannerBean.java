/*
 * Carries one banner entry deserialized by Gson: an image address, a title, a type code, and a
 * data string whose meaning depends on the type.
 */
package com.rennevan.utils.bean.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页轮播图（XBanner 的数据）
 */
public class ChoiceBannerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson fills this field from the key image or from any of the listed alternate key names.
     */
    @SerializedName(value = "image", alternate = {"xBannerUrl", "XBannerUrl", "cover"})
    private String image; // 图片地址
    private String title;
    private int type; // 1 书籍，2 书单，3 网页
    private String data; // 书籍ID / 书单ID / 网页地址

    public String getXBannerUrl() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
