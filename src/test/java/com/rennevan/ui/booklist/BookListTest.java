/*
 * Drives the book-list tab through the running app: each test starts it, switches tabs by tapping,
 * and waits with idleUntil until the RecyclerView rows show the expected texts, since rows load
 * asynchronously. The static helpers openBookLists, shownTabFragment and shownTab find the
 * fragments on screen, and openList chains them to reach a list's detail page. Every tap goes
 * through tap, which idles 20 ms after the click so the click's work runs and the next click is
 * accepted. The collect-and-share test first runs the services the app started and sends a
 * connectivity broadcast, because the share link comes from the server through that service.
 */
package com.rennevan.ui.booklist;

import static com.rennevan.ui.library.LibraryTest.clickRow;
import static com.rennevan.ui.library.LibraryTest.find;
import static com.rennevan.ui.library.LibraryTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.services.ServiceSteps;
import com.rennevan.ui.booklist.tab.TabFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The book-list tab and a book list's detail. */
public class BookListTest extends AppTestCase {

    @Test
    public void bookListsByTabAndReadership() {
        MainActivity main = startApp();
        BookListFragment lists = openBookLists(main);
        RecyclerView recommended = shownTab(lists);
        // The rows arrive asynchronously, so the test waits for exactly two rows before asserting
        // their order rather than reading the list at once.
        idleUntil("recommended lists", () -> rowTexts(recommended).size() == 2);
        // recommended lists only, most collected first
        assertEquals(Arrays.asList("古风言情，一眼万年", "修仙问道，一剑青云"), rowTexts(recommended));

        // Switching tabs changes which TabFragment is shown, so the list is looked up again
        // through shownTab instead of reusing the previous RecyclerView.
        tap(lists.getView(), R.id.id_tv_new);
        RecyclerView fresh = shownTab(lists);
        idleUntil("new lists", () -> rowTexts(fresh).size() == 4);
        assertEquals("适合深夜读的温柔故事", rowTexts(fresh).get(0));

        tap(lists.getView(), R.id.id_tv_hot);
        // The fragment is kept, not just its list, because the readership buttons live in that
        // fragment's view.
        TabFragment hotTab = shownTabFragment(lists);
        RecyclerView hot = hotTab.getView().findViewById(R.id.id_rv);
        idleUntil("hot lists", () -> rowTexts(hot).size() == 4);
        assertEquals(Arrays.asList("古风言情，一眼万年", "修仙问道，一剑青云", "适合深夜读的温柔故事", "都市里的奇人异事"),
                rowTexts(hot));
        // the readership buttons: boys first (the local readership), then girls
        assertEquals("男生", ((TextView) hotTab.getView().findViewById(R.id.id_tv_sex_1)).getText().toString());
        // Each readership filter is checked against an exact list of titles, so both which rows
        // remain and their order count; tapping the all button must bring back all four rows.
        tap(hotTab.getView(), R.id.id_tv_sex_1);
        idleUntil("boys' lists", () -> rowTexts(hot).equals(Arrays.asList("修仙问道，一剑青云", "都市里的奇人异事")));
        tap(hotTab.getView(), R.id.id_tv_sex_2);
        idleUntil("girls' lists", () -> rowTexts(hot).equals(Arrays.asList("古风言情，一眼万年", "适合深夜读的温柔故事")));
        tap(hotTab.getView(), R.id.id_tv_all);
        idleUntil("all lists", () -> rowTexts(hot).size() == 4);

        // The row tap starts the detail screen; the test waits until that screen's name field
        // shows the tapped list's name before ending.
        clickRow(hot, "都市里的奇人异事");
        BookListDetailActivity detail = follow(BookListDetailActivity.class);
        idleUntil("the list's detail", () -> "都市里的奇人异事".equals(text(detail, R.id.id_tv_name)));
    }

    @Test
    public void bookListDetailCollectsSharesAndShelvesItsBooks() throws Exception {
        MainActivity main = startApp();
        // the share link comes from the server through the app's background service
        runStartedServices();
        // Waits until AppHelper returns a non-empty share URL for list id 1, the id the collect
        // check below expects for this list.
        idleUntil("the share link", () -> !AppHelper.getInstance().getShareBookDetailUrl("bookList", "1").isEmpty());
        BookListDetailActivity detail = openList(main, "修仙问道，一剑青云");
        RecyclerView books = detail.findViewById(R.id.id_rv);
        idleUntil("the list's books", () -> rowTexts(books).size() == 3);
        assertEquals(Arrays.asList("青云剑歌", "荒古神碑", "天机图"), rowTexts(books));
        assertEquals("书友小林", text(detail, R.id.id_tv_author));
        assertEquals("创建于2025-03-02", text(detail, R.id.id_tv_create_time));
        assertTrue(find(books, "剑心通明，节奏明快。") != null);

        // Collect toggles: the first tap stores list id 1 in BookListHelper with one toast, the
        // second tap resets it to an empty string with another toast.
        tap(detail.getWindow().getDecorView(), R.id.id_img_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", BookListHelper.getsInstance().getBookListId());
        tap(detail.getWindow().getDecorView(), R.id.id_img_collect);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("", BookListHelper.getsInstance().getBookListId());

        // sharing goes nowhere here: the share stand-in reports it failed
        tap(detail.getWindow().getDecorView(), R.id.id_img_share);
        // The loop keeps the last ShareDialog among every dialog shown so far; if no ShareDialog
        // was shown, share stays null and the next line throws.
        Dialog share = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ShareDialog) {
                share = d;
            }
        }
        assertTrue(share.isShowing());
        // After the wechat entry is clicked and the looper idles 20 ms, the dialog must be
        // dismissed and the latest toast must start with the failure text.
        share.findViewById(R.id.id_ll_wechat).performClick();
        idleFor(20);
        assertFalse(share.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // add a book to the shelf from its row, then take it off again
        View row = rowOf(books, "荒古神碑");
        // rowOf climbs from the title to the whole row view, so the collect control clicked
        // belongs to that book's row.
        row.findViewById(R.id.id_rl_collect).performClick();
        idleFor(20);
        assertEquals("《荒古神碑》已加入书架", ShadowToast.getTextOfLatestToast());
        assertTrue(CollBookHelper.getsInstance().findBookById("1004").getIsShelf());
        // The row is looked up again after the click because the adapter may rebind or replace the
        // view that was clicked.
        View added = rowOf(books, "荒古神碑");
        assertEquals(View.VISIBLE, added.findViewById(R.id.id_tv_already_collect).getVisibility());
        added.findViewById(R.id.id_tv_already_collect).performClick();
        idleFor(20);
        assertFalse(CollBookHelper.getsInstance().findBookById("1004").getIsShelf());
        // the book is still stored: adding it again puts the stored book back on the shelf
        rowOf(books, "荒古神碑").findViewById(R.id.id_rl_collect).performClick();
        idleFor(20);
        assertTrue(CollBookHelper.getsInstance().findBookById("1004").getIsShelf());

        // A book row opens NovelDetailActivity; the wait on its author field tells when that
        // book's detail has loaded.
        clickRow(books, "天机图");
        NovelDetailActivity book = follow(NovelDetailActivity.class);
        idleUntil("the book's detail", () -> "苏北辰".equals(text(book, R.id.id_tv_author)));
    }

    /** From the start: the book-list tab, the hot lists, the list of that name. */
    public static BookListDetailActivity openList(MainActivity main, String name) {
        BookListFragment lists = openBookLists(main);
        tap(lists.getView(), R.id.id_tv_hot);
        RecyclerView hot = shownTab(lists);
        // Four rows mean the hot tab has loaded every list, so clickRow can find the name among
        // them.
        idleUntil("hot lists", () -> rowTexts(hot).size() == 4);
        clickRow(hot, name);
        BookListDetailActivity detail = follow(BookListDetailActivity.class);
        idleUntil("the list's detail", () -> name.equals(text(detail, R.id.id_tv_name)));
        return detail;
    }

    /**
     * Clicks the bottom bar's book-list entry, idles 50 ms so the fragment transaction runs, then
     * returns the first BookListFragment the activity's manager holds, failing the test with an
     * AssertionError if there is none.
     */
    public static BookListFragment openBookLists(MainActivity main) {
        main.findViewById(R.id.id_ly_booklist).performClick();
        idleFor(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookListFragment) {
                return (BookListFragment) f;
            }
        }
        throw new AssertionError("no book-list tab");
    }

    /**
     * Idles 20 ms so a tab switch commits, then returns the first TabFragment of the child manager
     * that is not hidden; several TabFragments can be present and only the unhidden one is the
     * current tab.
     */
    static TabFragment shownTabFragment(BookListFragment lists) {
        idleFor(20);
        for (Fragment f : lists.getChildFragmentManager().getFragments()) {
            if (f instanceof TabFragment && !f.isHidden()) {
                return (TabFragment) f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /**
     * The id_rv list inside the current tab, as found by shownTabFragment.
     */
    static RecyclerView shownTab(BookListFragment lists) {
        return shownTabFragment(lists).getView().findViewById(R.id.id_rv);
    }

    /** The host's part: the services the app started run, and the network comes up. */
    static void runStartedServices() throws Exception {
        // Order matters: the services are created first and ServiceSteps idles 300 ms so they
        // subscribe to the bus; a broadcast sent before that would not reach them.
        ServiceSteps.runStartedServices();
        ServiceSteps.networkConnected();
    }

    /** The list row that shows the text. */
    public static View rowOf(RecyclerView rv, String text) {
        // rowTexts is called only for what it does to the list before the search; its returned
        // texts are not used.
        rowTexts(rv);
        View v = find(rv, text);
        // Climbs from the matching TextView to the direct child of the RecyclerView, which is the
        // whole row; if find returns null, getParent throws a NullPointerException.
        while (v.getParent() != rv) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Clicks the view of this id under root and idles 20 ms so the click's work runs and the next
     * click is accepted.
     */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idleFor(20);
    }

    /**
     * Throws a ClassCastException if the view of this id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
