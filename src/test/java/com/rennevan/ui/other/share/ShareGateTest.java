/*
 * Tests sharing a book, and the share-to-unlock gate in front of downloads. Every share target
 * fails in the test environment with a toast, while the link option copies the server's share
 * address for the book to the clipboard. The gate keeps the time of the last unlock under
 * "share_for_download". One that is eight days old is reset to 0 on start; with 0, a download
 * opens ShareActivity, and a failed share leaves the value at 0. One that is three days old is
 * kept and lets the download through to the download service.
 */
package com.rennevan.ui.other.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.Context;
import android.view.View;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.services.ServiceSteps;
import com.rennevan.ui.find.detail.DetailSteps;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a book, and the share-to-unlock gate with its seven-day expiry. */
public class ShareGateTest extends AppTestCase {

    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** The app as started by Android, with its services running and the network up. */
    private static MainActivity startWithServices() throws Exception {
        MainActivity main = startApp();
        ServiceSteps.runStartedServices();
        ServiceSteps.networkConnected();
        // Until the services have fetched the share address, getShareBookDetailUrl returns an
        // empty string.
        idleUntil("share address", () -> !AppHelper.getInstance().getShareBookDetailUrl("app", "1").isEmpty());
        return main;
    }

    @Test
    public void sharingABookFromItsDetailPageIsNotCompletedButItsLinkIsCopied() throws Exception {
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(startWithServices());
        tapAndIdle(detail.findViewById(R.id.id_img_toolbar_right));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tapAndIdle(share.findViewById(R.id.id_ll_wechat));
        // The chat app cannot be reached, so the share fails with a toast and is never completed.
        idleUntil("share answer", () -> ShadowToast.showedToast("分享失败：无法连接微信"));

        // The share dialog is opened again, this time for its link option.
        tapAndIdle(detail.findViewById(R.id.id_img_toolbar_right));
        tapAndIdle(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_link));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the start of the link is checked; the next test checks the reader's copied link for
        // exact equality.
        assertTrue(link, link.startsWith(serverUrl + "/share?type=book&id=" + detail.getIntent().getStringExtra("bookId")));
    }

    @Test
    public void sharingTheBookOpenInTheReaderIsNotCompletedButItsLinkIsCopied() throws Exception {
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(startWithServices());
        String bookId = detail.getIntent().getStringExtra("bookId");
        tapAndIdle(detail.findViewById(R.id.id_ll_read));
        BookReadActivity reader = follow(BookReadActivity.class);
        tapAndIdle(reader.findViewById(R.id.id_img_share));
        tapAndIdle(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_qq_zone));
        // A share to the other chat service from the reader fails the same way.
        idleUntil("share answer", () -> ShadowToast.showedToast("分享失败：无法连接QQ"));

        tapAndIdle(reader.findViewById(R.id.id_img_share));
        tapAndIdle(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_link));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // From the reader the copied link is exactly the server's share address plus the type and
        // the book id.
        assertEquals(serverUrl + "/share?type=book&id=" + bookId, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void downloadStaysLockedUntilSharedAndTheShareStandInNeverUnlocksIt() throws Exception {
        // an unlock from eight days ago: the first start of the day lets it lapse
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis() - 8 * DAY);
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(startWithServices());
        // The lapsed unlock is reset to 0 rather than removed; a removed key would read as the
        // default -1.
        assertEquals(0L, MySharedPreUtil.getInstance().getLong("share_for_download", -1));

        tapAndIdle(detail.findViewById(R.id.id_ll_download));
        ShareActivity gate = follow(ShareActivity.class);
        tapAndIdle(gate.findViewById(R.id.id_ll_qq));
        idleUntil("share answer", () -> ShadowToast.showedToast("分享失败：无法连接QQ"));
        // A failed share does not unlock: the value stays 0 and the gate screen stays open.
        assertEquals(0L, MySharedPreUtil.getInstance().getLong("share_for_download", -1));
        assertTrue(!gate.isFinishing());
    }

    @Test
    public void anUnlockFromThreeDaysAgoStillOpensTheDownload() throws Exception {
        // Three days is 259,200,000 ms ago, inside the seven-day window, so start-up keeps the
        // stored value unchanged.
        long when = System.currentTimeMillis() - 3 * DAY;
        MySharedPreUtil.getInstance().putLong("share_for_download", when);
        NovelDetailActivity detail = DetailSteps.openBookFromFeed(startWithServices());
        assertEquals(when, MySharedPreUtil.getInstance().getLong("share_for_download", -1));
        tapAndIdle(detail.findViewById(R.id.id_ll_download));
        Intent next;
        // Consumes every started intent and checks that none of them is the share gate.
        while ((next = nextStarted()) != null) {
            assertTrue(!ShareActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // queued, then fetched by the running download service
        idleUntilDownloaded(detail.getIntent().getStringExtra("bookId"));
    }
}
