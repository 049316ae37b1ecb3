/*
 * Drives the book detail screen reached from the library's favourites ranking: openBook starts the
 * app, opens the ranking through LibraryTest, taps the row and follows it to NovelDetailActivity,
 * waiting until the detail's name matches the row's text after its number prefix. The tests tap
 * with tap, which idles 20 ms per click, and read fields through text, titles and chapterNames.
 * Shelf state is checked in CollBookHelper by book id, and the download test relies on
 * ServiceSteps running the started services and on a share timestamp stored in MySharedPreUtil.
 * One test drives DownloadRunnable directly on a thread of its own.
 */
package com.rennevan.ui.find.detail;

import static com.rennevan.ui.library.LibraryTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.service.DownloadCallback;
import com.rennevan.module.book.service.DownloadRunnable;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.services.ServiceSteps;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.directory.DetailDirectoryFragment;
import com.rennevan.ui.library.LibraryTest;
import com.rennevan.ui.other.share.ShareActivity;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The book detail page, reached from the library's favourites ranking. */
public class NovelDetailTest extends AppTestCase {

    @Test
    public void detailShowsTheBookItsRecommendationsAndTakesItOnAndOffTheShelf() {
        NovelDetailActivity detail = openBook("1.荒古神碑");
        assertEquals("墨川", text(detail, R.id.id_tv_author));
        assertEquals("玄幻", text(detail, R.id.id_tv_category));
        assertEquals("连载", text(detail, R.id.id_tv_status));
        RecyclerView hot = detail.findViewById(R.id.id_rv_hot);
        RecyclerView read = detail.findViewById(R.id.id_rv_read);
        // The two recommendation lists load separately, so the wait holds until each shows four
        // titles.
        idleUntil("recommendations", () -> titles(hot).size() == 4 && titles(read).size() == 4);
        // same category first, then the other boys' books, most read first; four at a time
        assertEquals(Arrays.asList("荒古神碑", "天机图", "都市灵医", "青云剑歌"), titles(hot));
        // what readers of the category also read: the other boys' categories, by favourites
        assertEquals(Arrays.asList("都市灵医", "青云剑歌", "星港来客", "雾城旧事"), titles(read));
        // The refresh control moves the hot recommendations on to the next four, so the first
        // title changes.
        tap(detail, R.id.id_ll_refresh);
        idleUntil("the next four", () -> titles(hot).get(0).equals("星港来客"));

        // Add toggles: the first tap shelves book 1004 and relabels the button, the second tap
        // unshelves it; the book may then be gone or only off the shelf, so both outcomes pass.
        tap(detail, R.id.id_ll_add);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals("移除书架", text(detail, R.id.id_tv_add));
        assertTrue(CollBookHelper.getsInstance().findBookById("1004").getIsShelf());
        tap(detail, R.id.id_ll_add);
        // The extra 50 ms lets the removal finish before the label and the store are read.
        idleFor(50);
        assertEquals("加入书架", text(detail, R.id.id_tv_add));
        CollBookBean gone = CollBookHelper.getsInstance().findBookById("1004");
        assertTrue(gone == null || !gone.getIsShelf());

        // a recommended book opens on the second detail screen
        clickRow(hot, "天机图");
        // A recommended book opens NovelDetailsActivity, a different class from the detail opened
        // from the ranking.
        NovelDetailsActivity other = follow(NovelDetailsActivity.class);
        idleUntil("the other book", () -> "天机图".equals(text(other, R.id.id_tv_name)));
        assertEquals("完结", text(other, R.id.id_tv_status));
    }

    @Test
    public void downloadWaitsForTheShareUnlock() throws Exception {
        NovelDetailActivity detail = openBook("1.荒古神碑");
        // The app's started services are run first, since the chapters of the second half are
        // fetched by the download service.
        ServiceSteps.runStartedServices();
        tap(detail, R.id.id_ll_download);
        // With no share unlock stored, the download tap starts ShareActivity and changes nothing
        // else: the label stays and book 1004 is not even stored.
        assertEquals(ShareActivity.class.getName(), nextStartOf(ShareActivity.class).getComponent().getClassName());
        assertEquals("免费下载", text(detail, R.id.id_tv_download));
        assertNull(CollBookHelper.getsInstance().findBookById("1004"));

        // the unlock a share would have stored (set by the test: the share stand-in never completes)
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis());
        // With the unlock timestamp set to now, the same tap shelves the book at once.
        tap(detail, R.id.id_ll_download);
        assertEquals("移除书架", text(detail, R.id.id_tv_add));
        CollBookBean stored = CollBookHelper.getsInstance().findBookById("1004");
        assertTrue(stored.getIsShelf());
        // queued, then every chapter fetched by the download service
        idleUntilDownloaded("1004");
        // Once downloading ends, three chapters are stored for the book under its site id.
        assertEquals(3, BookManager.getBookChapterNum("1004", stored.getSiteId()));
        idleUntil("已下载 on the button", () -> "已下载".equals(text(detail, R.id.id_tv_download)));
    }

    @Test
    public void aStoppedDownloadEndsItsThread() throws Exception {
        // a book being downloaded, stopped as the service stops it when the book leaves the shelf
        CollBookBean book = new CollBookBean();
        // The book gets state 1 and two chapters to download, matching the two empty ListBeans
        // passed to the runnable.
        book.setBookState(1);
        book.setDownloadNeedDownNum(2);
        DownloadRunnable download = new DownloadRunnable(Arrays.asList(new ChapterBean.ListBean(), new ChapterBean.ListBean()),
                book, 1L, 0L, new DownloadCallback() {
                    public void onProgress(CollBookBean b, int progress, long length, String name, List<ChapterBean.ListBean> list) {}
                    public void onSuccess(CollBookBean b) {}
                    public void onFailure(Exception e, CollBookBean b) {}
                    public void stop(CollBookBean b) {}
                }, new BookChaptersBean());
        // stop() is called before the thread starts; the test passes only if run returns within
        // the 10 s join, so a run that ignored the stop flag would keep the thread alive and fail.
        download.stop();
        Thread thread = new Thread(download);
        // A daemon thread cannot keep the test JVM running if it never ends.
        thread.setDaemon(true);
        thread.start();
        thread.join(10000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void directoryAndReadOpenTheReader() {
        NovelDetailActivity detail = openBook("3.青云剑歌");
        // The chapter-list control shows a directory panel inside the detail activity rather than
        // starting another screen.
        tap(detail, R.id.id_ll_chapter_list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_ll_directory).getVisibility());
        // The last DetailDirectoryFragment found is used; if there is none, dir stays null and
        // reading its view throws.
        DetailDirectoryFragment dir = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailDirectoryFragment) {
                dir = (DetailDirectoryFragment) f;
            }
        }
        RecyclerView chapters = dir.getView().findViewById(R.id.id_rv);
        idleUntil("the chapters", () -> chapterNames(chapters).size() == 3);
        assertEquals("第二章 锈剑", chapterNames(chapters).get(1));
        // Tapping a chapter starts BookReadActivity with the book id and a chapter id.
        clickRow(chapters, "第二章 锈剑");
        Intent reader = nextStartOf(BookReadActivity.class);
        assertEquals("1001", reader.getStringExtra("bookId"));
        assertTrue(reader.getStringExtra("chapterId") != null);
        // the book is kept (not on the shelf) so the reader finds it
        assertFalse(CollBookHelper.getsInstance().findBookById("1001").getIsShelf());

        // Tapping the mask hides the directory panel again.
        tap(detail, R.id.id_tv_directory_mask);
        assertEquals(View.GONE, detail.findViewById(R.id.id_ll_directory).getVisibility());
        tap(detail, R.id.id_ll_read);
        assertEquals("1001", nextStartOf(BookReadActivity.class).getStringExtra("bookId"));
    }

    /** From the start: library tab, favourites ranking, the book's row. */
    public static NovelDetailActivity openBook(String row) {
        // Ranking rows read like 1.荒古神碑: the name is what follows the first dot, and the wait
        // compares it with the detail's name field.
        RecyclerView rv = LibraryTest.openRanking(startApp(), "收藏榜");
        clickRow(rv, row);
        NovelDetailActivity detail = follow(NovelDetailActivity.class);
        String name = row.substring(row.indexOf('.') + 1);
        idleUntil("the detail of " + name, () -> name.equals(text(detail, R.id.id_tv_name)));
        return detail;
    }

    /** A finger's tap on the view (ButterKnife's clicks wait for the looper before the next one). */
    static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(20);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Titles of a recommendation list, read from each row's id_tv_title through LibraryTest.texts.
     */
    static java.util.List<String> titles(RecyclerView rv) {
        return LibraryTest.texts(rv, R.id.id_tv_title);
    }

    /**
     * Chapter names of the directory list, read from each row's id_tv_chapter.
     */
    static java.util.List<String> chapterNames(RecyclerView rv) {
        return LibraryTest.texts(rv, R.id.id_tv_chapter);
    }
}
