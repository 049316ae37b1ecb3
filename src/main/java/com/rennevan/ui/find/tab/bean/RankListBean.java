/*
 * Wraps a status code and a list of rankings, each a rank id and a name. Unlike most beans here,
 * DataBean also has setters, so an entry's values can be changed after creation.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.base.bean.BaseBean;

import java.util.List;

/**
 * 排行榜分类（/book/rank/gender）
 */
public class RankListBean {
    /**
     * Returned exactly as stored; nothing here checks it.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个排行榜（可勾选）
     */
    public static class DataBean extends BaseBean {
        private String rankId;
        private String rankName;

        public String getRankId() {
            return rankId;
        }

        /**
         * Nothing validates these values, and null is stored as given.
         */
        public void setRankId(String rankId) {
            this.rankId = rankId;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }
    }
}
