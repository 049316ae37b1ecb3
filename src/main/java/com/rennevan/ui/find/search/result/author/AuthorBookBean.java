/*
 * Read-only holder for one book in an author's list. The category name is kept in majorName, not
 * majorCateName as in other beans.
 */
package com.rennevan.ui.find.search.result.author;

/**
 * 作者的一本书（/book/author）
 */
public class AuthorBookBean {
    private String id;
    private String name;
    private String author;
    private String cover;
    private String intro;
    private String majorName; // 分类名
    /**
     * Kept as a raw string, with no numeric conversion here.
     */
    private String words; // 字数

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

    public String getMajorName() {
        return majorName;
    }

    public String getWords() {
        return words;
    }
}
