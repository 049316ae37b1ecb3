/*
 * Holds a user's profile in read-only fields: nickname, avatar, level, gender, mobile, and the qq
 * and weixin id and nickname pairs.
 */
package com.rennevan.ui.mine;

/**
 * 用户资料（/user/login/info）
 */
public class UserInfoBean {
    private String nickname;
    /**
     * One String holds both forms, so callers tell an address from an index by its content.
     */
    private String avatar; // 头像地址或内置头像序号
    private int level;
    /**
     * An unfilled int is 0, so by the rule above a bean that was never filled reads as female.
     */
    private int gender; // 1 男，0 女
    private String mobile;
    private String qqId;
    private String qqNick;
    private String weixinId;
    private String weixinNick;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQqId() {
        return qqId;
    }

    public String getQqNick() {
        return qqNick;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public String getWeixinNick() {
        return weixinNick;
    }
}
