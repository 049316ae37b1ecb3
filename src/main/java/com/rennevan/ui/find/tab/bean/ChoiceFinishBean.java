/*
 * Holds one page of finished books as a status code plus a data object.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.utils.bean.find.ChoiceBookBean;

import java.util.List;

/**
 * 完本书籍的一页（/book/finish/all）
 */
public class ChoiceFinishBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Its only content is the book list, which may be null.
     */
    public static class DataBean {
        private List<ChoiceBookBean> list;

        public List<ChoiceBookBean> getList() {
            return list;
        }
    }
}
