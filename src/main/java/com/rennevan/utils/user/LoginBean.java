/*
 * Mutable user record holding id, token, name, avatar, a third-party flag and a preference string,
 * plus a locally chosen avatar resource id, all reached through getters and setters.
 */
package com.rennevan.utils.user;

/**
 * 登录接口返回的用户信息，也是 MyApp.user 的类型
 */
public class LoginBean {
    private String userId;
    private String token;
    private String name;
    private String avatar;
    private boolean thirdParty;
    /**
     * 口味偏好（分类id，逗号分隔）
     */
    private String preference = "";
    /**
     * 本机选择的默认头像资源（不来自服务器）
     */
    private transient int default_avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    /**
     * There is no setter; the field initializer gives new objects "", and a null value is still
     * returned as "", so callers can split the list without a null check.
     */
    public String getPreference() {
        return preference == null ? "" : preference;
    }

    /**
     * The field is transient, so Gson and Java serialization skip it. An object built from JSON
     * holds 0 here until setDefault_avatar is called.
     */
    public int getDefault_avatar() {
        return default_avatar;
    }

    public void setDefault_avatar(int default_avatar) {
        this.default_avatar = default_avatar;
    }
}
