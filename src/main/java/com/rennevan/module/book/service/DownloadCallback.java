package com.rennevan.module.book.service;

import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.List;

/**
 * 章节下载的回调：DownloadRunnable -> DownloadTask -> DownloadManager。
 */
public interface DownloadCallback {

    /**
     * 下载进度
     *
     * @param collBook     正在下载的书籍
     * @param progress     已下载的章节数
     * @param length       本次任务的章节总数
     * @param chapterName  刚下载完成的章节名
     * @param chapterBeans 本次任务的章节列表
     */
    void onProgress(CollBookBean collBook, int progress, long length, String chapterName, List<ChapterBean.ListBean> chapterBeans);

    /**
     * 下载完成
     */
    void onSuccess(CollBookBean collBook);

    /**
     * 下载失败
     */
    void onFailure(Exception e, CollBookBean collBook);

    /**
     * 下载被停止
     */
    void stop(CollBookBean collBook);
}
