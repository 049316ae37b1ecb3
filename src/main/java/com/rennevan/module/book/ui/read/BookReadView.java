/*
 * Declares callbacks for the reading screen: chapter lists, empty-content and finish notices, menu
 * toggling, voice stop, closing, and reporting the current chapter id.
 */
package com.rennevan.module.book.ui.read;

import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.List;

public interface BookReadView {

    void bookChapters(List<ChapterBean.ListBean> chapters);

    void finishChapters();

    void chapterContentEmpty();

    void toggleMenu(boolean hideStatusBar);

    void addNovel();

    String getCurrentChapterId();

    void voiceStop();

    void finishActivity();
}
