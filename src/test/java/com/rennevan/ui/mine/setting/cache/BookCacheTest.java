/*
 * Checks the offline book cache. A share time stored for today opens the download, and a book from
 * the find feed is downloaded from its detail page. The cache screen, reached through the
 * settings, is then checked. The first test checks that the row shows the book's title and size,
 * and that deleting it removes the cache folder and resets the book's state to 0. The second test
 * clears everything through the title's right button and a confirm dialog, which also resets the
 * state.
 */
package com.rennevan.ui.mine.setting.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.services.ServiceSteps;
import com.rennevan.ui.find.detail.DetailSteps;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineSteps;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The books downloaded for offline reading are listed with their size and deleted. */
public class BookCacheTest extends AppTestCase {

    @Test
    public void aDownloadedBookIsListedWithItsSizeAndItsCacheDeleted() throws Exception {
        // the user shared the app today, so the download is open (set by the test alone)
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis());
        MainActivity main = startApp();
        String bookId = downloadFromTheFeed(main);
        // The downloaded book must have a non-zero size before the list is checked.
        assertTrue(BookManager.getBookSize(bookId) > 0);
        // The title comes from the cache database, which is what the cache row shows.
        String title = CacheBookHelper.getsInstance().findBookById(bookId).getTitle();

        tapAndIdle(MineSteps.openMine(main).getView().findViewById(R.id.id_img_set));
        SettingActivity setting = follow(SettingActivity.class);
        tapAndIdle(setting.findViewById(R.id.id_ll_book_cache));
        BookCacheActivity cache = follow(BookCacheActivity.class);
        RecyclerView list = cache.findViewById(R.id.id_rv);
        // Only the one downloaded book is expected in the cache list.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(title, ((TextView) row.findViewById(R.id.id_tv_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.id_tv_cache_size)).getText().length() > 0);

        // A single delete runs without a confirm.
        tapAndIdle(row.findViewById(R.id.id_img_clear));
        idleUntil("deleted", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(ShadowToast.getLatestToast() != null);
        // The book's folder under BOOK_CACHE_PATH is removed.
        assertFalse(new File(Constant.BOOK_CACHE_PATH + bookId).exists());
        // The shelf record stays but its state goes back to 0.
        assertEquals(0, CollBookHelper.getsInstance().findBookById(bookId).getBookState());
    }

    @Test
    public void clearAllTakesTheDownloadedMarkOffTheBook() throws Exception {
        // the user shared the app today, so the download is open (set by the test alone)
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis());
        MainActivity main = startApp();
        String bookId = downloadFromTheFeed(main);

        tapAndIdle(MineSteps.openMine(main).getView().findViewById(R.id.id_img_set));
        tapAndIdle(follow(SettingActivity.class).findViewById(R.id.id_ll_book_cache));
        BookCacheActivity cache = follow(BookCacheActivity.class);
        RecyclerView list = cache.findViewById(R.id.id_rv);
        // The list loads asynchronously, so the test waits for the single row before clearing.
        idleUntil("the cached book", () -> list.getAdapter().getItemCount() == 1);
        tapAndIdle(cache.findViewById(R.id.id_tv_right));
        // Clearing everything asks for confirmation first.
        tapAndIdle(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_positive));
        idleUntil("all cleared", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, CollBookHelper.getsInstance().findBookById(bookId).getBookState());
    }

    /** Downloads the find feed's first book from its detail page and gives the book's id. */
    private static String downloadFromTheFeed(MainActivity main) throws Exception {
        ServiceSteps.runStartedServices();
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(main);
        // The book id is read from the detail screen's "bookId" extra.
        String bookId = detail.getIntent().getStringExtra("bookId");
        tapAndIdle(detail.findViewById(R.id.id_ll_download));
        idleUntilDownloaded(bookId);
        return bookId;
    }
}
