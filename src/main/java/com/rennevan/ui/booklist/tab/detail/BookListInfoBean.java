package com.rennevan.ui.booklist.tab.detail;

/**
 * 书单信息（/booklist/info）
 */
public class BookListInfoBean {
    private String id;
    private String z_id; // 书单详情用的ID
    private String name;
    private String desc;
    private String author;
    private String bookNum;
    private String favNum;
    private String cover;
    private String createAt; // 创建时间

    public String getId() {
        return id;
    }

    public String getZ_id() {
        return z_id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookNum() {
        return bookNum;
    }

    public String getFavNum() {
        return favNum;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateAt() {
        return createAt;
    }
}
