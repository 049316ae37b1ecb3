/*
 * Event wrapping one download-related text message.
 */
package com.rennevan.module.book.common.event;

public class DownloadMessage {
    /**
     * 消息内容
     */
    public String message;

    public DownloadMessage(String message){
        this.message = message;
    }
}
