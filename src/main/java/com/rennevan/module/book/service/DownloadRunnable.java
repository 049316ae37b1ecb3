/*
 * Downloads a book's chapters one at a time on a worker thread, fetching each chapter page with
 * Jsoup, turning it into text with the site rules from ConfigManager and saving it through the db
 * helpers. A per-chapter status map, keyed by book id, site id and chapter url, is parsed from the
 * chapter record's JSON, consulted to skip finished chapters, and written back after each save.
 * The loop polls every two seconds while the volatile status flag is downloading, the book state
 * is 1 and chapters remain. Progress, failure, success and stop are all reported through
 * DownloadCallback.
 */
package com.rennevan.module.book.service;

import com.rennevan.base.manager.ConfigManager;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyValidator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DownloadRunnable implements Runnable {
    private static final String TAG = "DownloadRunnable";
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_STOP = 2;
    private volatile int mStatus = STATUS_DOWNLOADING;
    private List<ChapterBean.ListBean> chapterBeans;
    private CollBookBean collBook;
    private DownloadCallback downloadCallback;
    private long threadId;
    private long mCurrentLength;
    private int mProgress;
    private BookChaptersBean bookChaptersBean;
    private Map<String, String> map;
    private int reconnect = 0;               //重新连接次数
    /**
     * Starts from the book's stored download progress; the status map is this runnable's own copy
     * and is parsed from JSON each time one is built.
     */
    public DownloadRunnable(List<ChapterBean.ListBean> chapterBeans, CollBookBean collBook, long mCurrentLength, long threadId, DownloadCallback downloadCallback, BookChaptersBean bookChaptersBean) {
        this.chapterBeans = chapterBeans;
        this.collBook = collBook;
        this.mCurrentLength = mCurrentLength;
        this.threadId = threadId;
        this.downloadCallback = downloadCallback;
        this.bookChaptersBean = bookChaptersBean;
        mProgress = collBook.getDownloadProgress();
        //章节状态
        map = new Gson().fromJson(bookChaptersBean.getChaptersStatus(),
                new TypeToken<Map<String, String>>() {
                }.getType());
        // Gson returns null when there is no status JSON to parse, so an empty map is used and
        // every chapter counts as undownloaded.
        if (map == null)
            map = new HashMap<>();
    }

    @Override
    public void run() {
        downloading();
    }

    private void downloading() {
        mProgress = mProgress < 0 ? 0 : mProgress;
        // Only progress above the list size is pulled back: with 10 chapters, 12 becomes 9, while
        // 10 is left as it is.
        mProgress = mProgress > chapterBeans.size() ? chapterBeans.size() - 1 : mProgress;
        // A stopped runnable, or one whose book has left state 1, ends: nothing resumes it, and the
        // next start makes a new task.
        while (mStatus == STATUS_DOWNLOADING && collBook.getBookState() == 1 && collBook.getDownloadNeedDownNum() > mProgress) {
            try {
                // Each chapter waits two seconds first, so ten chapters take at least twenty
                // seconds.
                Thread.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Checked again because stop() or a book state change may have come in during the
            // sleep.
            if (mStatus == STATUS_DOWNLOADING && collBook.getBookState() == 1) {
                // The position is offset by the book's current chapter: with current chapter 5 and
                // progress 3 the index is 8; past the end it is clamped to the last chapter, so 12
                // in a 10-item list reads item 9.
                int currentPos = mProgress + collBook.getDownloadCurrentChapter();
                try {
                    ChapterBean.ListBean chapterBean = chapterBeans.get(currentPos >= chapterBeans.size() ? chapterBeans.size() - 1 : currentPos);
                    List<String> regular = ConfigManager.getInstance().getConfigInfoContent(collBook.getSiteId());
                    if (MyValidator.isEmpty(regular)) {
                        // Missing site rules end the runnable at once, with no success callback.
                        downloadCallback.onFailure(new IOException(collBook.getSiteId() + " Regular is null"), collBook);
                        return;
                    }
                    if (reconnect < 2) {
                        String status = map.get(collBook.get_id() + "_" + collBook.getSiteId() + "_" + chapterBean.getUrl());
                        // Status is stored as two comma-separated fields; a chapter is fetched
                        // when its entry is missing, empty or starts with "false", and is skipped
                        // otherwise.
                        if (status == null || status.isEmpty() || status.split(",")[0].equals("false")) {
                            String contentUrl = bookChaptersBean.getUrl().replace("[chapterid]", chapterBean.getUrl());
                            // A timeout after 20 seconds or another network error throws into the
                            // catch below, which counts a reconnect.
                            Document doc = Jsoup.connect(contentUrl).timeout(20000).get();
                            String content = ConfigManager.getInstance().doc2String(doc, regular, collBook.getSiteId());
                            BookSaveUtils.getInstance().saveChapterInfo(collBook.get_id(), collBook.getSiteId(), chapterBean.getUrl(), content);
                            chapterBean.setContentIsNull(MyValidator.contentIsNull(content, 15));
                            // Marking the chapter "true,false" makes later passes, and runnables
                            // built later from this record, skip it.
                            map.put(collBook.get_id() + "_" + collBook.getSiteId() + "_" + chapterBean.getUrl(), "true,false");
                            bookChaptersBean.setChaptersStatus(new Gson().toJson(map));
                            // The chapter record is replaced, removing by book id and then saving,
                            // so the new status JSON is what is stored.
                            BookChaptersHelper.getsInstance().removeBookChapters(bookChaptersBean.getBookId());
                            BookChaptersHelper.getsInstance().saveBookChapter(bookChaptersBean);
                            BookResourceHelper.getsInstance().downloadUpdate(collBook.get_id(), collBook.getSiteId());
                            CacheBookHelper.getsInstance().saveBook(collBook);
                            CollBookHelper.getsInstance().updataBook(collBook);
                        }
                    }
                    // Both a fetched and a skipped chapter advance progress and clear the retry
                    // count.
                    reconnect = 0;
                    ++mProgress;
                    downloadCallback.onProgress(collBook, mProgress, mCurrentLength, chapterBean.getName(), chapterBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A first failure retries the same chapter on the next pass; a second one
                    // skips it without changing its status, so with reconnect at 1 another failure
                    // resets it to 0 and moves progress on by one.
                    ++reconnect;
                    if (reconnect >= 2) {
                        reconnect = 0;
                        ++mProgress;
                    }
                }
            }
        }
        // Only a runnable that ran out of chapters succeeds. mProgress and reconnect are reset so
        // another run starts from zero.
        if (collBook.getDownloadNeedDownNum() <= mProgress) {
            mProgress = 0;
            reconnect = 0;
            downloadCallback.onSuccess(collBook);
        }
    }

    /**
     * The loop ends after its current chapter.
     */
    public void stop() {
        // The stop callback fires at once, before the loop has seen the flag.
        mStatus = STATUS_STOP;
        downloadCallback.stop(collBook);
    }

    public void resume() {
        // Only matters if the loop has not yet seen the stop flag; once downloading() has returned
        // this does not restart it.
        mStatus = STATUS_DOWNLOADING;
    }

    public long getThreadId() {
        return threadId;
    }

}
