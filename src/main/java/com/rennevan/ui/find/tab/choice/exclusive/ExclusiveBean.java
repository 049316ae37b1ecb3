/*
 * Holds one recommended book as a fixed value: the constructor sets all eight fields once, and
 * they are only read afterwards, since there are no setters.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

/**
 * 专属推荐的一本书
 */
public class ExclusiveBean {
    private String author;
    private String id;
    private String cover;
    private String intro;
    private String name;
    private String words;
    private String minorName;
    private String majorName;

    /**
     * All eight arguments are Strings in the order author, id, cover, intro, name, words,
     * minorName, majorName, so swapped arguments still compile; nulls are stored as given.
     */
    public ExclusiveBean(String author, String id, String cover, String intro, String name, String words,
                         String minorName, String majorName) {
        this.author = author;
        this.id = id;
        this.cover = cover;
        this.intro = intro;
        this.name = name;
        this.words = words;
        this.minorName = minorName;
        this.majorName = majorName;
    }

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getWords() {
        return words;
    }

    public String getMinorName() {
        return minorName;
    }

    public String getMajorName() {
        return majorName;
    }
}
