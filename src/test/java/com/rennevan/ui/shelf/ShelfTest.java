/*
 * Tests the shelf tab and the static helpers that the edit-mode tests also use. shelve fetches a
 * book's detail answer from the test server and adds it to the shelf the way the detail page does.
 * openShelf switches tabs, shown waits until the visible list or grid holds the expected row
 * count, and row binds a row at a position. The tests cover opening a network book or a local one,
 * pull and timed refresh, the notice dialog, the empty shelf and the "more" menu's modes.
 */
package com.rennevan.ui.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.scan.BookScanActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

/** The shelf (see it, open a book, refresh, notice, empty shelf) and its "more" menu. */
public class ShelfTest extends AppTestCase {

    /** Puts a server book on the shelf as the detail page does: its detail answer, getCollBookBean, addBookToShelf. */
    public static CollBookBean shelve(String serverUrl, String id) throws Exception {
        // addBookToShelf must return true here, or the test stops before the shelf is opened.
        CollBookBean bean = detailBook(serverUrl, id);
        assertTrue(CollBookHelper.getsInstance().addBookToShelf(bean, false));
        return bean;
    }

    /** The book as the detail page holds it (the server's detail answer, then getCollBookBean). */
    public static CollBookBean detailBook(String serverUrl, String id) throws Exception {
        // Reads the server's detail answer over HTTP; the "\\A" delimiter makes the Scanner return
        // the whole body as one token.
        try (InputStream in = new URL(serverUrl + "/book/detail?bookId=" + id).openStream()) {
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The book is under the answer's "data" object, which Gson maps to BookDetailBean
            // before getCollBookBean converts it.
            JsonObject data = new JsonParser().parse(body).getAsJsonObject().get("data").getAsJsonObject();
            return new Gson().fromJson(data, BookDetailBean.class).getCollBookBean();
        }
    }

    /** Switches to the shelf tab through MainActivity's own tab view. */
    public static ShelfFragment openShelf(MainActivity main) {
        // Taps the shelf tab, idles 100 ms, then returns the first ShelfFragment that is not
        // hidden, or throws an AssertionError.
        main.findViewById(R.id.id_ly_shelf).performClick();
        idleFor(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShelfFragment && !f.isHidden()) {
                return (ShelfFragment) f;
            }
        }
        throw new AssertionError("shelf tab not shown");
    }

    /** The shown list (list or grid), once the shelf has loaded n rows (books plus the trailing "add" tile). */
    public static RecyclerView shown(ShelfFragment shelf, int n) {
        // A one-element array lets the lambda hand the chosen view out.
        RecyclerView[] rv = new RecyclerView[1];
        idleUntil("the shelf rows", () -> {
            RecyclerView v = shelf.getView().findViewById(R.id.id_rv);
            // The list is id_rv while the swipe layout is visible, and the grid id_rv_h otherwise;
            // the choice is made again on every poll, since the mode can change.
            rv[0] = shelf.getView().findViewById(R.id.id_srl).getVisibility() == View.VISIBLE
                    ? v : (RecyclerView) shelf.getView().findViewById(R.id.id_rv_h);
            return rv[0].getAdapter().getItemCount() == n;
        });
        return rv[0];
    }

    public static View row(RecyclerView rv, int pos) {
        // A 1080 by 6000 layout binds every row of a short shelf; a position that is not bound
        // gives a null holder, and the call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void pull(SwipeRefreshLayout srl) throws Exception {
        // setRefreshing(true) only shows the spinner without calling the listener, so the private
        // mListener is read by reflection and its onRefresh is called, as a swipe would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

    @Test
    public void shelfListsBooksAndOpensANetworkBookInTheReader() throws Exception {
        shelve(serverUrl, "1001");
        CollBookBean done = shelve(serverUrl, "1002");
        // State 3 marks the book as downloaded before the shelf opens.
        done.setBookState(3); // downloaded
        CollBookHelper.getsInstance().updataBook(done);
        ShelfFragment shelf = openShelf(startApp());
        RecyclerView rv = shown(shelf, 3);
        // two books, then the "add books" tile
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.id_tv_add).getVisibility());
        // The order is not fixed: at is whichever row holds 星港来客, and 1 - at is the other; if row
        // 0 shows 青云剑歌, at is 1.
        int at = text(row(rv, 0), R.id.id_tv_name).equals("星港来客") ? 0 : 1;
        assertEquals("青云剑歌", text(row(rv, 1 - at), R.id.id_tv_name));
        View first = row(rv, at);
        assertEquals("星港来客", text(first, R.id.id_tv_name));
        first.findViewById(R.id.id_rl).performClick();
        Intent started = nextStarted();
        assertEquals(BookReadActivity.class.getName(), started.getComponent().getClassName());
        // 星港来客 is book 1002.
        assertEquals("1002", started.getStringExtra("bookId"));
        // a downloaded book's state goes back to 0 before the reader opens
        assertEquals(0, CollBookHelper.getsInstance().findBookById("1002").getBookState());
    }

    @Test
    public void pullToRefreshBringsTheServersLastChapterAndUpdateMark() throws Exception {
        CollBookBean stale = shelve(serverUrl, "1001");
        // An update time of "1" is older than the server's, so a refresh sees the book as updated.
        stale.setUpdateTime("1"); // the server has updated the book since it was shelved
        CollBookHelper.getsInstance().updataBook(stale);
        ShelfFragment shelf = openShelf(startApp());
        View r = row(shown(shelf, 2), 0);
        // Before the refresh the update text is empty and the update mark is hidden.
        assertEquals("", text(r, R.id.id_tv_update));
        assertEquals(View.GONE, r.findViewById(R.id.id_img_update).getVisibility());

        pull(shelf.getView().findViewById(R.id.id_srl));
        idleUntil("the refreshed book", () -> CollBookHelper.getsInstance().findBookById("1001").isUpdate());
        CollBookBean refreshed = CollBookHelper.getsInstance().findBookById("1001");
        assertEquals("第三章 下山", refreshed.getLastChapter());
        RecyclerView rv = shown(shelf, 2);
        idleUntil("the update mark", () -> row(rv, 0).findViewById(R.id.id_img_update).getVisibility() == View.VISIBLE);
        assertTrue(text(row(rv, 0), R.id.id_tv_update).endsWith("·第三章 下山"));
        // The spinner stops once the server's answer has been handled.
        assertFalse(((SwipeRefreshLayout) shelf.getView().findViewById(R.id.id_srl)).isRefreshing());
    }

    @Test
    public void comingBackToTheShelfAfterFiveMinutesRefreshesIt() throws Exception {
        CollBookBean stale = shelve(serverUrl, "1001");
        stale.setUpdateTime("1");
        CollBookHelper.getsInstance().updataBook(stale);
        MainActivity main = startApp();
        ShelfFragment shelf = openShelf(main);
        shown(shelf, 2);
        main.findViewById(R.id.id_ly_find).performClick();
        // Four minutes away is below the five-minute threshold, so returning to the shelf does not
        // refresh the book.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        openShelf(main);
        idleFor(1000);
        assertFalse(CollBookHelper.getsInstance().findBookById("1001").isUpdate());

        main.findViewById(R.id.id_ly_find).performClick();
        // Five minutes away is enough for the return to refresh the book and show its update mark.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        openShelf(main);
        idleUntil("the refresh", () -> CollBookHelper.getsInstance().findBookById("1001").isUpdate());
        RecyclerView rv = shown(shelf, 2);
        idleUntil("the update mark", () -> row(rv, 0).findViewById(R.id.id_img_update).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noticeBarShowsTheServersNoticeAndOpensItsDialog() {
        ShelfFragment shelf = openShelf(startApp());
        View bar = shelf.getView().findViewById(R.id.id_ll_announcement);
        // The bar becomes visible only once the server's notice arrives.
        idleUntil("the notice bar", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("本地书城已开放，新书每日更新，欢迎阅读。", text(shelf.getView(), R.id.id_tv_announcement));
        bar.performClick();
        idleFor(50);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("书城公告", text(d.getWindow().getDecorView(), R.id.id_tv_title));
        assertEquals("本地书城已开放，新书每日更新，欢迎阅读。", text(d.getWindow().getDecorView(), R.id.id_tv_msg));
        d.findViewById(R.id.id_tv_positive).performClick();
        idleFor(50);
        // The dialog's positive button closes it.
        assertFalse(d.isShowing());
    }

    @Test
    public void emptyShelfButtonGoesToTheFindTab() {
        MainActivity main = startApp();
        ShelfFragment shelf = openShelf(main);
        View empty = shelf.getView().findViewById(R.id.id_ll_null);
        idleUntil("the empty shelf", () -> empty.getVisibility() == View.VISIBLE);
        // The empty-shelf button switches to the find tab: the shelf is hidden and every
        // FindFragment is shown.
        shelf.getView().findViewById(R.id.id_tv_null).performClick();
        idleFor(50);
        assertTrue(shelf.isHidden());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                assertFalse(f.isHidden());
            }
        }
    }

    @Test
    public void localBookOpensInTheReaderAndAMissingFileIsOfferedForDeletion() throws Exception {
        File txt = new File(android.os.Environment.getExternalStorageDirectory(), "旧书.txt");
        txt.getParentFile().mkdirs();
        java.nio.file.Files.write(txt.toPath(), "第一章\n正文".getBytes("UTF-8"));
        File gone = new File(android.os.Environment.getExternalStorageDirectory(), "丢失.txt");
        // Two local books: one whose file is written and one whose file never exists.
        for (File f : new File[]{txt, gone}) {
            CollBookBean local = new CollBookBean();
            local.set_id(f.getAbsolutePath());
            local.setLocal(true);
            local.setTitle(f.getName().replace(".txt", ""));
            local.setIsShelf(true);
            CollBookHelper.getsInstance().saveBook(local);
        }
        ShelfFragment shelf = openShelf(startApp());
        RecyclerView rv = shown(shelf, 3);
        // a shelf of local books only: a pull asks the server nothing and just stops
        pull(shelf.getView().findViewById(R.id.id_srl));
        assertFalse(((SwipeRefreshLayout) shelf.getView().findViewById(R.id.id_srl)).isRefreshing());

        int at = text(row(rv, 0), R.id.id_tv_name).equals("旧书") ? 0 : 1;
        row(rv, at).findViewById(R.id.id_rl).performClick();
        Intent started = nextStarted();
        assertEquals(BookReadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(txt.getAbsolutePath(), started.getStringExtra("bookId"));

        row(rv, 1 - at).findViewById(R.id.id_rl).performClick();
        // A missing file starts no reader and shows a dialog saying the file does not exist.
        assertNull(nextStarted());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.md_content)).getText().toString().contains("文件不存在"));
        ((com.afollestad.materialdialogs.MaterialDialog) ask).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleFor(50);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除本地书籍", ((com.afollestad.materialdialogs.MaterialDialog) confirm).getTitleView().getText().toString());
        ((com.afollestad.materialdialogs.MaterialDialog) confirm).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        idleUntil("the missing book gone", () -> CollBookHelper.getsInstance().findBookById(gone.getAbsolutePath()) == null);
        // After the delete the shelf reloads to one book plus the "add" tile.
        RecyclerView after = shown(shelf, 2);
        assertEquals("旧书", text(row(after, 0), R.id.id_tv_name));
        assertNotNull(CollBookHelper.getsInstance().findBookById(txt.getAbsolutePath()));
    }

    /** Opens the "more" menu and returns its content view. */
    public static View moreMenu(ShelfFragment shelf) {
        // Taps the more icon, ends the frame, then takes the latest popup and asserts that it is
        // showing.
        shelf.getView().findViewById(R.id.id_img_more).performClick();
        idleFor(20);
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void moreMenuSwitchesBetweenListAndGridAndTheChoiceIsKept() throws Exception {
        shelve(serverUrl, "1001");
        ShelfFragment shelf = openShelf(startApp());
        shown(shelf, 2);
        View menu = moreMenu(shelf);
        // While the list is shown, the menu offers the grid mode.
        assertEquals("图墙模式", text(menu, R.id.id_tv_model));
        menu.findViewById(R.id.id_rl_model).performClick();
        RecyclerView grid = shown(shelf, 2);
        // In the grid the shown view is id_rv_h and the swipe layout is hidden.
        assertEquals(R.id.id_rv_h, grid.getId());
        assertEquals(View.GONE, shelf.getView().findViewById(R.id.id_srl).getVisibility());
        assertEquals("青云剑歌", text(row(grid, 0), R.id.id_tv_name));
        assertEquals("剩余3章未读", text(row(grid, 0), R.id.id_tv_last_read));
        // The grid is saved as mode 1, which the next start reads.
        assertEquals(1, AppHelper.getInstance().getShelfListMode());
        assertEquals("列表模式", text(moreMenu(shelf), R.id.id_tv_model));

        // the next start opens the shelf in the grid again
        ShelfFragment again = openShelf(startApp());
        assertEquals(R.id.id_rv_h, shown(again, 2).getId());
        moreMenu(again).findViewById(R.id.id_rl_model).performClick();
        assertEquals(R.id.id_rv, shown(again, 2).getId());
        // Switching back saves mode 0.
        assertEquals(0, AppHelper.getInstance().getShelfListMode());
    }

    @Test
    public void moreMenuOpensTheScanAndEntersEditModeOnlyWithBooks() throws Exception {
        ShelfFragment empty = openShelf(startApp());
        idleUntil("the empty shelf", () -> empty.getView().findViewById(R.id.id_ll_null).getVisibility() == View.VISIBLE);
        // Edit on an empty shelf does nothing: the title switcher stays on child 0.
        moreMenu(empty).findViewById(R.id.id_rl_edit).performClick();
        assertEquals(0, ((android.widget.ViewSwitcher) empty.getView().findViewById(R.id.id_vs_title)).getDisplayedChild());

        moreMenu(empty).findViewById(R.id.id_rl_scan).performClick();
        follow(BookScanActivity.class);

        shelve(serverUrl, "1001");
        ShelfFragment shelf = openShelf(startApp());
        shown(shelf, 2);
        moreMenu(shelf).findViewById(R.id.id_rl_edit).performClick();
        // With a book, edit shows title child 1, 0 selected, the select-all label, and a bottom
        // popup holding the delete action.
        assertEquals(1, ((android.widget.ViewSwitcher) shelf.getView().findViewById(R.id.id_vs_title)).getDisplayedChild());
        assertEquals("已选0本", text(shelf.getView(), R.id.id_tv_edit_num));
        assertEquals("全选", text(shelf.getView(), R.id.id_tv_edit_all));
        android.widget.PopupWindow bottom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bottom.isShowing());
        assertNotNull(bottom.getContentView().findViewById(R.id.id_ll_delete));
        // in edit mode the "add books" tile shows nothing and the book shows its check box
        RecyclerView rv = shown(shelf, 2);
        // In edit mode the "add" tile's text is hidden, and the book's select box is shown.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.id_tv_add).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.id_img_select).getVisibility());
    }
}
