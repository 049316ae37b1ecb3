/*
 * Holds a key String and an int position read as bit flags; position is 0, with no bits set, when
 * never filled.
 */
package com.rennevan.ui.shelf.bean;

/**
 * 广告SDK开关
 */
public class AdvSdkBean {
    private String key; // 渠道key
    private int position; // 展示位置（按位）

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }
}
