/*
 * Tests the shelf's edit mode, using ShelfTest's helpers to shelve server books and find rows.
 * editShelf starts the app on the shelf and long-presses the first row, which both enters edit
 * mode and selects that book. The shelf field it sets is then read by num and by the other checks.
 * Selection is read from the counter text, and the edit actions come from the latest popup. The
 * tests cover select all, pinning and unpinning, and deleting, where a network book stays in the
 * database with its cache while a local book is removed. They also cover a batch download held
 * back by the share gate.
 */
package com.rennevan.ui.shelf;

import static com.rennevan.ui.shelf.ShelfTest.openShelf;
import static com.rennevan.ui.shelf.ShelfTest.row;
import static com.rennevan.ui.shelf.ShelfTest.shelve;
import static com.rennevan.ui.shelf.ShelfTest.shown;
import static com.rennevan.ui.shelf.ShelfTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.other.share.ShareActivity;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The shelf's edit mode. */
public class ShelfEditTest extends AppTestCase {

    /**
     * Set by editShelf; num and the edit-bar lookups read it, so editShelf must run first in each
     * test.
     */
    private ShelfFragment shelf;

    /** Starts the app on the shelf with these books and enters edit mode by a long press on the first row. */
    private RecyclerView editShelf(int rows) {
        shelf = openShelf(startApp());
        // One more row than books, for the trailing "add" tile.
        RecyclerView rv = shown(shelf, rows + 1);
        row(rv, 0).findViewById(R.id.id_rl).performLongClick();
        idleFor(20);
        return rv;
    }

    private int rowOf(RecyclerView rv, String title) {
        // Stops before the last position to skip the "add" tile; a title that is not on the shelf
        // throws an AssertionError.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            if (text(row(rv, i), R.id.id_tv_name).equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not on the shelf");
    }

    /** A click, then the frame ends (ButterKnife drops a second click in the same frame). */
    private static void click(View v) {
        v.performClick();
        idleFor(20);
    }

    private String num() {
        return text(shelf.getView(), R.id.id_tv_edit_num);
    }

    private View bottom(int id) {
        // The edit mode's bottom bar is the latest popup; checking that it is showing keeps a
        // closed popup from being used.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }

    /**
     * A local book whose id is the absolute path of a text file written under external storage,
     * saved as local and on the shelf.
     */
    private static CollBookBean local(String name) throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), name + ".txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "正文".getBytes("UTF-8"));
        CollBookBean b = new CollBookBean();
        b.set_id(txt.getAbsolutePath());
        b.setLocal(true);
        b.setTitle(name);
        b.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(b);
        return b;
    }

    /**
     * Consumes started intents until one is for the given class; intents before it are dropped,
     * and it returns null if none matches.
     */
    private static Intent started(Class<?> c) {
        Intent i;
        while ((i = nextStarted()) != null) {
            if (i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void selectAllOrSomeAndPinThem() throws Exception {
        shelve(serverUrl, "1001");
        shelve(serverUrl, "1002");
        shelve(serverUrl, "1003");
        RecyclerView rv = editShelf(3);
        assertEquals("已选1本", num()); // the long-pressed book
        // Any row other than the long-pressed row 0: if 都市灵医 sits at 0, row 1 is used, and if it
        // sits at 2, row 2 is used.
        int other = rowOf(rv, "都市灵医") == 0 ? 1 : rowOf(rv, "都市灵医");
        row(rv, other).findViewById(R.id.id_rl).performClick();
        assertEquals("已选2本", num());
        // A second tap on the same row deselects it.
        row(rv, other).findViewById(R.id.id_rl).performClick();
        assertEquals("已选1本", num());

        // The select-all label toggles between 全选 and 取消; three books go to 3 selected, then back
        // to 0.
        click(shelf.getView().findViewById(R.id.id_tv_edit_all));
        assertEquals("已选3本", num());
        assertEquals("取消", text(shelf.getView(), R.id.id_tv_edit_all));
        click(shelf.getView().findViewById(R.id.id_tv_edit_all));
        assertEquals("已选0本", num());
        assertEquals("全选", text(shelf.getView(), R.id.id_tv_edit_all));

        // pin 都市灵医: it goes first with the pin mark
        row(rv, rowOf(rv, "都市灵医")).findViewById(R.id.id_rl).performClick();
        assertEquals("置顶", text(bottom(R.id.id_tv_topping), R.id.id_tv_topping));
        bottom(R.id.id_ll_topping).performClick();
        // Pinning sets the attention flag, moves the book to row 0 with the pin mark shown, and
        // clears the selection.
        idleUntil("the pinned book first", () -> text(row(rv, 0), R.id.id_tv_name).equals("都市灵医"));
        assertTrue(CollBookHelper.getsInstance().findBookById("1003").getIsAttention());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.id_img_top).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.id_img_top).getVisibility());
        assertEquals("已选0本", num());

        // a selection holding a pinned book offers to unpin it
        row(rv, 0).findViewById(R.id.id_rl).performClick();
        row(rv, 1).findViewById(R.id.id_rl).performClick();
        assertEquals("取消置顶", text(bottom(R.id.id_tv_topping), R.id.id_tv_topping));
        bottom(R.id.id_ll_topping).performClick();
        idleUntil("the pin mark gone", () -> row(rv, 0).findViewById(R.id.id_img_top).getVisibility() == View.GONE);
        assertFalse(CollBookHelper.getsInstance().findBookById("1003").getIsAttention());
    }

    @Test
    public void deleteTakesNetworkBooksOffTheShelfKeepingTheirCacheAndRemovesLocalBooks() throws Exception {
        shelve(serverUrl, "1001");
        shelve(serverUrl, "1002");
        CollBookBean txt = local("本地书");
        // A cached chapter for book 1001, placed under BOOK_CACHE_PATH plus the id, to show that
        // the delete keeps it.
        File chapter = new File(Constant.BOOK_CACHE_PATH + "1001", "1.nb");
        chapter.getParentFile().mkdirs();
        Files.write(chapter.toPath(), "第一章".getBytes("UTF-8"));
        RecyclerView rv = editShelf(3);
        // All three books are selected, then 星港来客 is deselected, which leaves 2.
        click(shelf.getView().findViewById(R.id.id_tv_edit_all));
        row(rv, rowOf(rv, "星港来客")).findViewById(R.id.id_rl).performClick();
        assertEquals("已选2本", num());

        // cancel deletes nothing
        bottom(R.id.id_ll_delete).performClick();
        idleFor(50);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除选中的书吗？", text(ask.getWindow().getDecorView(), R.id.id_tv_msg));
        // The negative button cancels the delete, and all three books remain.
        ask.findViewById(R.id.id_tv_negative).performClick();
        idleFor(50);
        assertEquals(3, CollBookHelper.getsInstance().findAllBooks().size());

        bottom(R.id.id_ll_delete).performClick();
        idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_positive).performClick();
        idleUntil("the shelf after the delete", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("星港来客", text(row(rv, 0), R.id.id_tv_name));
        // The network book is still found by id but is off the shelf, and its cached chapter file
        // remains.
        CollBookBean gone = CollBookHelper.getsInstance().findBookById("1001");
        assertFalse(gone.getIsShelf());
        assertTrue(chapter.exists());
        // The local book's record is gone, and findAllBooks now counts only 星港来客.
        assertNull(CollBookHelper.getsInstance().findBookById(txt.get_id()));
        assertEquals(1, CollBookHelper.getsInstance().findAllBooks().size());
    }

    @Test
    public void batchDownloadWaitsForTheShareGateAndAQueuedBookCanBeCancelled() throws Exception {
        shelve(serverUrl, "1001");
        CollBookBean txt = local("本地书");
        RecyclerView rv = editShelf(2);
        click(shelf.getView().findViewById(R.id.id_tv_edit_all));

        // not shared yet: the gate opens the share screen and nothing is queued
        bottom(R.id.id_ll_download).performClick();
        // With no unlock stored, the download opens ShareActivity with a "type" extra of 1.
        Intent share = started(ShareActivity.class);
        assertNotNull(share);
        assertEquals(1, share.getIntExtra("type", 0));
        // A book state of 0 means the book was not queued.
        assertEquals(0, CollBookHelper.getsInstance().findBookById("1001").getBookState());

        // unlocked (by the test): the network book is queued, the local one is not
        MySharedPreUtil.getInstance().putLong("share_for_download", System.currentTimeMillis());
        bottom(R.id.id_ll_download).performClick();
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
        assertNull(started(ShareActivity.class));
        // A queued network book has state 2; the local book stays at 0.
        assertEquals(2, CollBookHelper.getsInstance().findBookById("1001").getBookState());
        assertEquals(0, CollBookHelper.getsInstance().findBookById(txt.get_id()).getBookState());

        // Leaving edit mode lets the queued book's row show its overlay with a cancel label.
        click(shelf.getView().findViewById(R.id.id_tv_edit_complect));
        idleFor(100);
        View queued = row(rv, rowOf(rv, "青云剑歌"));
        assertEquals(View.VISIBLE, queued.findViewById(R.id.id_rl_film).getVisibility());
        assertEquals("取消", text(queued, R.id.id_tv_process));
        // Tapping the overlay cancels the queue: the state goes back to 0 and the overlay is
        // hidden.
        queued.findViewById(R.id.id_rl_film).performClick();
        idleFor(50);
        assertEquals(0, CollBookHelper.getsInstance().findBookById("1001").getBookState());
        assertEquals(View.GONE, row(rv, rowOf(rv, "青云剑歌")).findViewById(R.id.id_rl_film).getVisibility());
    }
}
