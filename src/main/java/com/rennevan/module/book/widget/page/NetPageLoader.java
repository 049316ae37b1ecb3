package com.rennevan.module.book.widget.page;

import android.support.annotation.Nullable;

import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络书籍的页面加载器：章节内容读自章节缓存文件（BookManager），
 * 未缓存的章节通过 OnPageChangeListener.onLoadChapter 请求下载，下载完成后由界面调用 openChapter。
 * 章节列表第 0 项为封面时，该章只有一页封面。
 */
public class NetPageLoader extends PageLoader {
    //每次请求加载的后续章节数
    private static final int FOLLOW_COUNT = 2;

    public NetPageLoader(PageView pageView) {
        super(pageView);
    }

    @Override
    public void openBook(CollBookBean collBook, String url, BookRecordBean recordBean, List<ChapterBean.ListBean> chaptersList) {
        super.openBook(collBook, url, recordBean, chaptersList);
        if (chaptersList == null) {
            return;
        }
        // 复制一份：界面收到 onCategoryFinish 时会清空并重填它自己的列表（可能就是传入的这一个）
        chapterList = new ArrayList<>(chaptersList);
        if (pageChangeListener != null) {
            pageChangeListener.onCategoryFinish(chapterList);
        }
        loadCurrentChapter();
    }

    @Override
    public void setChapterList(List<ChapterBean.ListBean> list) {
        if (list == null) {
            return;
        }
        chapterList = new ArrayList<>(list);
        if (pageChangeListener != null) {
            pageChangeListener.onCategoryFinish(chapterList);
        }
    }

    @Override
    public void refreshChapterList(CollBookBean collBookBean, List<ChapterBean.ListBean> chapterBeans) {
        if (collBookBean != null) {
            collBook = collBookBean;
        }
        if (chapterBeans == null) {
            return;
        }
        chapterList = new ArrayList<>(chapterBeans);
        // 换源得到的目录不含封面项：补上，使章节下标与原目录一致
        if (!chapterList.isEmpty() && !chapterList.get(0).isCover()) {
            ChapterBean.ListBean cover = new ChapterBean.ListBean();
            cover.setCover(true);
            chapterList.add(0, cover);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onCategoryFinish(chapterList);
        }
    }

    @Override
    @Nullable
    public List<TxtPage> loadPageList(int chapterIndex) {
        if (chapterList == null || chapterIndex < 0 || chapterIndex >= chapterList.size()) {
            return null;
        }
        ChapterBean.ListBean chapter = chapterList.get(chapterIndex);
        // 封面章：一页封面
        if (chapter.isCover()) {
            TxtPage page = new TxtPage();
            page.setCoverPage(true);
            page.setPosition(0);
            page.setLines(new ArrayList<String>(1));
            page.setParagraphs(new ArrayList<String>(1));
            List<TxtPage> pages = new ArrayList<>(1);
            pages.add(page);
            return pages;
        }
        if (collBook == null || chapter.getUrl() == null
                || !BookManager.isChapterCached(collBook.get_id(), collBook.getSiteId(), chapter.getUrl())) {
            return null;
        }
        File file = BookManager.getBookFile(collBook.get_id(), collBook.getSiteId(), chapter.getUrl());
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return loadChapterPages(chapter, reader);
    }

    @Override
    public void skipToChapter(int pos) {
        super.skipToChapter(pos);
        loadCurrentChapter();
    }

    @Override
    public boolean prevChapter() {
        if (!super.prevChapter()) {
            return false;
        }
        loadCurrentChapter();
        // 上一章尚未缓存：保持加载中，下载完成后由 openChapter 打开
        return mStatus == STATUS_FINISH;
    }

    @Override
    boolean moveToNextChapter() {
        if (!super.moveToNextChapter()) {
            return false;
        }
        loadCurrentChapter();
        return true;
    }

    /**
     * 请求加载当前章节及其后 FOLLOW_COUNT 章（已缓存的由界面跳过）
     */
    private void loadCurrentChapter() {
        if (pageChangeListener == null || chapterList == null || chapterList.isEmpty()) {
            return;
        }
        if (chapterIndex >= chapterList.size()) {
            chapterIndex = chapterList.size() - 1;
        }
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }
        int end = Math.min(chapterIndex + 1 + FOLLOW_COUNT, chapterList.size());
        List<ChapterBean.ListBean> chapters = new ArrayList<>(chapterList.subList(chapterIndex, end));
        pageChangeListener.onLoadChapter(chapters, chapterIndex, chapterList, mStatus);
    }
}
