/*
 * Checks the effects of the housekeeping service the app starts, through database rows and files.
 * After a network-connected signal, the shelf copy's outdated last chapter is replaced, the share
 * URL is filled in and the start-up ad image is written to disk. While a book is read, its id
 * enters the reading history, and after the reader is destroyed a reading record for it exists.
 */
package com.rennevan.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.find.detail.DetailSteps;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The housekeeping service MyApp starts, on a network change and while a book is read. */
public class DataProcessServiceTest extends AppTestCase {

    @Test
    public void networkComingUpRefreshesTheShelfAndFetchesShareAddressAndAds() throws Exception {
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(startApp());
        String bookId = detail.getIntent().getStringExtra("bookId");
        tapAndIdle(detail.findViewById(R.id.id_ll_add));
        idleUntil("on shelf", () -> CollBookHelper.getsInstance().findBookById(bookId) != null
                && CollBookHelper.getsInstance().findBookById(bookId).getIsShelf());
        // the copy on the shelf is an old one
        CollBookBean book = CollBookHelper.getsInstance().findBookById(bookId);
        // A marker value: the shelf refresh is detected by this text being replaced.
        book.setLastChapter("旧的章节");
        CollBookHelper.getsInstance().updataBook(book);

        // Started services are run before the network signal is sent.
        ServiceSteps.runStartedServices();
        ServiceSteps.networkConnected();
        idleUntil("shelf refresh", () -> {
            String last = CollBookHelper.getsInstance().findBookById(bookId).getLastChapter();
            return last != null && !last.equals("旧的章节");
        });
        // The expected share address is the test server URL with type and id as query parameters.
        idleUntil("share address", () -> AppHelper.getInstance().getShareBookDetailUrl("app", "1")
                .equals(serverUrl + "/share?type=app&id=1"));
        // A length above 0 shows the ad image was written under the crash directory's ad image
        // path.
        File ad = new File(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_image_ad.png");
        idleUntil("start-up ad image", () -> ad.length() > 0);
    }

    @Test
    public void readingABookKeepsItsRecordAndHistory() throws Exception {
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(startApp());
        ServiceSteps.runStartedServices();
        String bookId = detail.getIntent().getStringExtra("bookId");
        tapAndIdle(detail.findViewById(R.id.id_ll_read));
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the started intent for the assertion below.
        idleUntil("reader", () -> (started[0] = nextStarted()) != null);
        assertEquals(BookReadActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<BookReadActivity> reader = Robolectric.buildActivity(BookReadActivity.class, started[0]).setup();
        idleUntil("history", () -> HistoryBookHelper.getsInstance().getHistoryBookIdWithString().contains(bookId));
        // the user leaves the book: Android destroys the reader
        reader.get().finish();
        reader.pause().stop().destroy();
        idleUntil("reading record", () -> BookRecordHelper.getsInstance().findBookRecordById(bookId) != null);
    }
}
