/*
 * Holds an announcement's title, content and an int status. status is 0 when never filled, which
 * is not the value that marks the announcement as shown.
 */
package com.rennevan.ui.shelf.bean;

/**
 * 公告
 */
public class AnnouncementBean {
    private String title;
    private String content;
    private int status; // 1 显示

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
