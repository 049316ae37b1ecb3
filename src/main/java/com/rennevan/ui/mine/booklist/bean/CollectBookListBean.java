/*
 * Describes one saved book list with id, name, desc, cover, two counts and a creation time. All
 * are Strings and are returned unchanged.
 */
package com.rennevan.ui.mine.booklist.bean;

/**
 * 收藏的书单（/booklist/refresh）
 */
public class CollectBookListBean {
    private String id;
    private String name;
    private String desc;
    /**
     * Split on ',' to get each cover address.
     */
    private String cover; // 封面，逗号分隔
    /**
     * The counts stay Strings and must be parsed before any numeric comparison.
     */
    private String bookNum;
    private String favNum;
    private String createAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getBookNum() {
        return bookNum;
    }

    public String getFavNum() {
        return favNum;
    }

    public String getCreateAt() {
        return createAt;
    }
}
