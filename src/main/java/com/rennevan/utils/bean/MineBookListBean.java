/*
 * Holds the id of a saved book list, exposed read-only through getId.
 */
package com.rennevan.utils.bean;

/**
 * 用户云端保存的书单
 */
public class MineBookListBean {
    private String id; // 书单ID

    public String getId() {
        return id;
    }
}
