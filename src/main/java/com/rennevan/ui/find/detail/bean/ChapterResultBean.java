/*
 * Wraps a whole catalogue response as a status code plus a data object. The data holds the chapter
 * address template and the chapter list.
 */
package com.rennevan.ui.find.detail.bean;

import java.util.List;

/**
 * 书籍目录（整个响应体：code + data）
 */
public class ChapterResultBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 目录数据：章节页地址模板、章节列表
     */
    public static class DataBean {
        private String chapter; // 章节页地址模板
        /**
         * Reuses ChapterBean.ListBean, so items from this response fit the same lists and adapters
         * as ChapterBean's.
         */
        private List<ChapterBean.ListBean> list;

        public String getChapter() {
            return chapter;
        }

        public List<ChapterBean.ListBean> getList() {
            return list;
        }
    }
}
