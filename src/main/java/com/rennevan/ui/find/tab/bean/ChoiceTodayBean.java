/*
 * Holds a list of book entries, each with id, title, author, cover, intro, status and counts. The
 * outer class and ListBean only have getters and assign nothing, so any field never filled stays
 * null, 0 or 0L.
 */
package com.rennevan.ui.find.tab.bean;

import com.rennevan.base.bean.BaseBean;

import java.util.List;

/**
 * 推荐书籍列表（/index/preferences）
 */
public class ChoiceTodayBean {
    /**
     * Null, not an empty list, if never filled, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一本推荐的书（可勾选）
     */
    public static class ListBean extends BaseBean {
        private String id;
        private String name;
        private String author;
        private String intro;
        private String cover;
        private String siteId;
        private int over; // 1 完结
        private int chapter; // 章节数
        /**
         * A long that MyDateUtil.getNovelUpdateTime and getDateMinuteFormate accept in either
         * seconds or milliseconds.
         */
        private long updateTime; // 更新时间
        private String majorCateName;
        private String lastChapter;
        /**
         * words and read are kept as Strings, so nothing here parses them or does arithmetic on
         * them.
         */
        private String words;
        private String read;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover() {
            return cover;
        }

        public String getSiteId() {
            return siteId;
        }

        public int getOver() {
            return over;
        }

        public int getChapter() {
            return chapter;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getMajorCateName() {
            return majorCateName;
        }

        public String getLastChapter() {
            return lastChapter;
        }

        public String getWords() {
            return words;
        }

        public String getRead() {
            return read;
        }
    }
}
