/*
 * Callbacks the presenter uses to push shelf state, book data, the chapter list and chapter
 * download results to the reading screen.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.List;

/**
 * 阅读界面
 */
public interface RandomReadView {

    void toggleMenu(boolean hideStatusBar);//切换菜单栏

    void setCollBookBean(CollBookBean bookBean);

    void addShelf(boolean isInBookShelf, String path);

    void finishActivity();

    void bookChapters(List<ChapterBean.ListBean> list);

    void finishChapters();

    void errorChapters();

    String getCurrentChapterId();
}
