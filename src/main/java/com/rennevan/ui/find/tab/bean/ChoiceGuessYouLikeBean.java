/*
 * Holds the "guess you like" books. Both the outer class and LikeBean are Serializable, so the
 * whole list can be serialized together.
 */
package com.rennevan.ui.find.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 猜你喜欢
 */
public class ChoiceGuessYouLikeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * May be null when no recommendations came back. getLike returns the stored list itself.
     */
    private List<LikeBean> like;

    public List<LikeBean> getLike() {
        return like;
    }

    /**
     * 猜你喜欢的一本书
     */
    public static class LikeBean implements Serializable {
        /**
         * LikeBean must stay Serializable, because serializing the outer bean also writes each
         * element of like, and a non-serializable element would make that fail.
         */
        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String author;
        private String cover;
        private String intro;
        private String majorCateName;
        /**
         * The word count is kept as a string under the name wordNum, unlike the words field in
         * other beans.
         */
        private String wordNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getMajorCateName() {
            return majorCateName;
        }

        public String getWordNum() {
            return wordNum;
        }
    }
}
