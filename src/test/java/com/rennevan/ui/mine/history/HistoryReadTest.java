/*
 * Checks the reading history that is opened from the shelf. Reads are saved through
 * HistoryBookHelper with a simulated minute between them, so each one has a later time. The first
 * test checks newest-first order, that a re-read moves a book up without adding a row, opening a
 * detail, deleting one row, and clearing all rows behind a confirm whose cancel keeps everything.
 * The second test saves fifty-two reads and checks that the stored and shown history holds the
 * fifty newest.
 */
package com.rennevan.ui.mine.history;

import static com.rennevan.ui.shelf.ShelfTest.detailBook;
import static com.rennevan.ui.shelf.ShelfTest.openShelf;
import static com.rennevan.ui.shelf.ShelfTest.row;
import static com.rennevan.ui.shelf.ShelfTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.shelf.ShelfFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The reading history, opened from the shelf. */
public class HistoryReadTest extends AppTestCase {

    /** Records a read as the reader does (HistoryBookHelper.saveBook), a minute after the previous one. */
    private static void read(CollBookBean book) throws Exception {
        // The looper clock moves a minute and the real 5 ms sleep moves the wall clock, so each
        // saved read is later than the one before; the newest-first order depends on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Thread.sleep(5);
        HistoryBookHelper.getsInstance().saveBook(book);
    }

    /**
     * Each call starts the app fresh and reaches the history through the shelf's history icon.
     */
    private static HistoryReadActivity openHistory() {
        ShelfFragment shelf = openShelf(startApp());
        shelf.getView().findViewById(R.id.id_img_history).performClick();
        return follow(HistoryReadActivity.class);
    }

    @Test
    public void historyListsNewestFirstOpensADetailAndDeletesOneOrAll() throws Exception {
        CollBookBean first = detailBook(serverUrl, "1001");
        read(first);
        CollBookBean second = detailBook(serverUrl, "1002");
        second.setLastRead("第二章 启航");
        read(second);
        read(detailBook(serverUrl, "1003"));
        read(first); // read again: moves to the top, no second row

        HistoryReadActivity history = openHistory();
        RecyclerView rv = history.findViewById(R.id.id_rv);
        // Four reads of three books give three rows. Newest first, they are 1001 (re-read last),
        // then 1003, then 1002.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("青云剑歌", text(row(rv, 0), R.id.id_tv_name));
        assertEquals("都市灵医", text(row(rv, 1), R.id.id_tv_name));
        assertEquals("星港来客", text(row(rv, 2), R.id.id_tv_name));
        // Book 1001 never had a last chapter set, so its row shows the unread text.
        assertEquals("未阅读", text(row(rv, 0), R.id.id_tv_last_read));
        // Row 2 is book 1002, the only one whose last chapter was set before its read.
        assertEquals("上次阅读至 - 第二章 启航", text(row(rv, 2), R.id.id_tv_last_read));
        assertTrue(text(row(rv, 0), R.id.id_tv_last_time).startsWith("上次阅读时间 · "));

        // Row 1 is book 1003, and its id travels to the detail screen as the "bookId" extra.
        row(rv, 1).findViewById(R.id.id_ll).performClick();
        Intent detail = nextStarted();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("bookId"));

        // A single row is deleted without a confirm. Book 1002 moves up to row 1, and the stored
        // history shrinks to two as well.
        row(rv, 1).findViewById(R.id.id_img_delete).performClick();
        idleFor(20);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("星港来客", text(row(rv, 1), R.id.id_tv_name));
        assertEquals(2, HistoryBookHelper.getsInstance().findAllBooksByTime().size());

        // clearing asks first; cancel keeps the list
        history.findViewById(R.id.id_tv_right).performClick();
        idleFor(50);
        // The latest dialog shown is the clear confirmation opened by the title's right button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("清除记录之后无法找回哦，确定要清空吗？", text(ask.getWindow().getDecorView(), R.id.id_tv_msg));
        ask.findViewById(R.id.id_tv_negative).performClick();
        idleFor(50);
        assertEquals(2, HistoryBookHelper.getsInstance().findAllBooksByTime().size());
        history.findViewById(R.id.id_tv_right).performClick();
        idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_positive).performClick();
        idleFor(50);
        // Confirming empties both the adapter and the stored history.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, HistoryBookHelper.getsInstance().findAllBooksByTime().size());
    }

    @Test
    public void historyKeepsTheFiftyNewestAndNoLocalBooks() throws Exception {
        CollBookBean local = new CollBookBean();
        local.set_id("/sdcard/本地.txt");
        local.setLocal(true);
        local.setTitle("本地");
        read(local);
        // The local book plus 51 numbered books make 52 saves, with local oldest and b50 newest.
        for (int i = 0; i < 51; i++) {
            CollBookBean b = new CollBookBean();
            b.set_id("b" + i);
            b.setTitle("书" + i);
            read(b);
        }
        List<HistoryReadBean> rows = HistoryBookHelper.getsInstance().findAllBooksByTime();
        // Only fifty remain, running from b50 down to b1; b0 and the earlier local read are not
        // among them.
        assertEquals(50, rows.size());
        assertEquals("b50", rows.get(0).getNovelId());
        assertEquals("b1", rows.get(49).getNovelId());
        RecyclerView rv = openHistory().findViewById(R.id.id_rv);
        assertEquals(50, rv.getAdapter().getItemCount());
        assertEquals("书50", text(row(rv, 0), R.id.id_tv_name));
    }
}
