package com.rennevan.module.book.db.entity;

import java.io.Serializable;

/**
 * describe: 本机登录过的账号（主键 name）
 */
public class UserBean implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 56423411313L;

    /**
     * 账号
     */
    private String name;

    private String password;

    private String icon;

    private String brief;

    private String token;

    private String nickname;

    /**
     * 是否第一次登录
     */
    private boolean isFirst;

    public UserBean() {
    }

    public UserBean(String name, String password, String icon, String brief, String token, String nickname, boolean isFirst) {
        this.name = name;
        this.password = password;
        this.icon = icon;
        this.brief = brief;
        this.token = token;
        this.nickname = nickname;
        this.isFirst = isFirst;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
