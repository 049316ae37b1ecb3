/*
 * Runs one book download across several DownloadRunnables that share the same chapter list, book
 * and chapter record. init() marks the book as downloading, then builds and submits each runnable
 * to DownloadManager's executor with a callback wrapper. The wrapper turns any runnable's failure
 * into a stop of every runnable, counts successes and serializes progress reports before passing
 * each event to the outer callback.
 */
package com.rennevan.module.book.service;

import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    private static final String TAG = "DownloadTask";
    private long mContentLength;
    private long mTotalProgress;
    private List<ChapterBean.ListBean> chapterBeans;
    private CollBookBean collBook;
    private BookChaptersBean bookChaptersBean;
    private int mThreadSize;
    private volatile int mSuccessNumber;
    private List<DownloadRunnable> mDownloadRunnables;
    private DownloadCallback mDownloadCallback;

    public DownloadTask(List<ChapterBean.ListBean> chapterBeans, CollBookBean collBook, int mThreadSize, long mContentLength, DownloadCallback downloadCallback,BookChaptersBean bookChaptersBean) {
        this.chapterBeans = chapterBeans;
        this.collBook = collBook;
        this.mThreadSize = mThreadSize;
        this.mContentLength = mContentLength;
        mDownloadRunnables = new ArrayList<>();
        this.mDownloadCallback = downloadCallback;
        this.bookChaptersBean = bookChaptersBean;
    }

    public void init() {
        // DownloadRunnable only loops while the book state is 1, so it is set and saved before any
        // runnable starts.
        collBook.setBookState(1);
        CollBookHelper.getsInstance().updataBook(collBook);
        for (int i = 0; i < mThreadSize; ++i) {
            DownloadRunnable runnable = new DownloadRunnable(chapterBeans,
                    collBook,
                    mContentLength,
                    System.currentTimeMillis(),
                    new DownloadCallback() {
                        @Override
                        public void onFailure(Exception e, CollBookBean collBook) {
                            // Each stopped runnable also sends a stop callback, so the outer
                            // callback gets a stop per runnable before this failure.
                            stopDownload();
                            mDownloadCallback.onFailure(e, DownloadTask.this.collBook);
                        }

                        @Override
                        public void onSuccess(CollBookBean collBook) {
                            // Each runnable that finishes forwards its own success, so with three
                            // threads the outer callback can get onSuccess three times.
                            ++mSuccessNumber;
                            mDownloadCallback.onSuccess(collBook);
                        }

                        @Override
                        public void onProgress(CollBookBean collBook, int progress, long length, String chapterTitle, List<ChapterBean.ListBean> chapterBeans) {
                            // Progress arrives from several pool threads; locking on the task
                            // keeps the outer callback from running for two of them at once.
                            synchronized (DownloadTask.this) {
                                mDownloadCallback.onProgress(collBook, progress, length, chapterTitle, chapterBeans);
                            }
                        }

                        @Override
                        public void stop(CollBookBean collBook) {
                            mDownloadCallback.stop(collBook);
                        }
                    },
                    bookChaptersBean);

            // The runnable is submitted before it is added to the list.
            DownloadManager.getInstance().executorService().execute(runnable);
            //添加到集合中
            mDownloadRunnables.add(runnable);

        }
    }

    /**
     * 取消下载
     */
    public void stopDownload() {
        // Only runnables already in the list are stopped, and each one calls the stop callback.
        for (DownloadRunnable downloadRunnable : mDownloadRunnables) {
            downloadRunnable.stop();
        }
    }

    public String getId() {
        return collBook.get_id();
    }
}
