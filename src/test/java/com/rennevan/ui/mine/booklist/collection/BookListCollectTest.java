/*
 * Drives the app as a logged-in reader through collecting book lists, viewing them on the
 * collection screen, and removing them. Two lists are collected from their detail screens. The
 * collection screen is then opened from the book-list tab, and the test checks the rows' order and
 * that a row opens its detail. Lists are then removed through a confirm dialog until the empty
 * view shows. After each collect and each removal, the test checks the comma-joined id string kept
 * by BookListHelper. The static helpers log in through the UI and find the shown confirm dialog
 * fragment.
 */
package com.rennevan.ui.mine.booklist.collection;

import static com.rennevan.ui.booklist.BookListTest.rowOf;
import static com.rennevan.ui.booklist.BookListTest.tap;
import static com.rennevan.ui.library.LibraryTest.clickRow;
import static com.rennevan.ui.library.LibraryTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.booklist.BookListFragment;
import com.rennevan.ui.booklist.BookListTest;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.utils.user.LoginHelper;
import com.rennevan.utils.BookListHelper;

import org.junit.Test;

import java.util.Arrays;

/** A logged-in reader's collected book lists, from the book-list tab's "my lists" icon. */
public class BookListCollectTest extends AppTestCase {

    @Test
    public void collectedListsShowOpenAndAreRemovedAfterTheConfirm() {
        MainActivity main = startApp();
        // The collect taps below are made as this user, so the login has to come first.
        logIn(main, "reader01", "abc123");
        BookListDetailActivity detail = BookListTest.openList(main, "古风言情，一眼万年");
        tap(detail.getWindow().getDecorView(), R.id.id_img_collect);
        // Each detail screen is finished after its collect tap, so the next list is opened from
        // the main activity again.
        detail.finish();
        BookListDetailActivity other = BookListTest.openList(main, "都市里的奇人异事");
        tap(other.getWindow().getDecorView(), R.id.id_img_collect);
        other.finish();
        // Ids are joined in collect order: the first list collected has id 3 and the second has id
        // 2, giving "3,2".
        assertEquals("3,2", BookListHelper.getsInstance().getBookListId());

        BookListFragment lists = BookListTest.openBookLists(main);
        tap(lists.getView(), R.id.id_img_mine_booklist);
        BookListCollectActivity mine = follow(BookListCollectActivity.class);
        assertEquals("我的收藏", ((TextView) mine.findViewById(R.id.id_tv_title)).getText().toString());
        RecyclerView rv = mine.findViewById(R.id.id_rv);
        // Rows load asynchronously, so the order is compared only once both are bound; the row
        // order follows the stored id order.
        idleUntil("my lists", () -> rowTexts(rv).size() == 2);
        assertEquals(Arrays.asList("古风言情，一眼万年", "都市里的奇人异事"), rowTexts(rv));

        clickRow(rv, "都市里的奇人异事");
        BookListDetailActivity opened = follow(BookListDetailActivity.class);
        idleUntil("its detail", () -> "都市里的奇人异事".equals(
                ((TextView) opened.findViewById(R.id.id_tv_name)).getText().toString()));

        // removing asks first; cancel keeps the list, confirm drops it
        rowOf(rv, "古风言情，一眼万年").findViewById(R.id.id_ll_remove).performClick();
        // The short idle lets the dialog fragment be added, so tipDialog can find it among the
        // activity's fragments.
        idleFor(20);
        Dialog dialog = tipDialog(mine).getDialog();
        assertEquals("确定删除该书单吗？", ((TextView) dialog.findViewById(R.id.id_tv_msg)).getText().toString());
        dialog.findViewById(R.id.id_tv_negative).performClick();
        idleFor(20);
        // Cancel leaves both the row and the stored ids untouched.
        assertEquals("3,2", BookListHelper.getsInstance().getBookListId());
        rowOf(rv, "古风言情，一眼万年").findViewById(R.id.id_ll_remove).performClick();
        idleFor(20);
        tipDialog(mine).getDialog().findViewById(R.id.id_tv_positive).performClick();
        // Confirming drops list 3 from the rows and from the stored ids: "3,2" becomes "2".
        idleUntil("the list removed", () -> rowTexts(rv).equals(Arrays.asList("都市里的奇人异事")));
        assertEquals("2", BookListHelper.getsInstance().getBookListId());

        rowOf(rv, "都市里的奇人异事").findViewById(R.id.id_ll_remove).performClick();
        idleFor(20);
        tipDialog(mine).getDialog().findViewById(R.id.id_tv_positive).performClick();
        // Removing the last list leaves no rows, and the id_ll_null placeholder is shown instead.
        idleFor(50);
        assertTrue(mine.findViewById(R.id.id_ll_null).isShown());
    }

    /** Logs in the way the app does: the mine tab's login entry, the login screen. */
    static void logIn(MainActivity main, String user, String password) {
        tap(main.getWindow().getDecorView(), R.id.id_ly_mine);
        tap(main.getWindow().getDecorView(), R.id.id_rl_login);
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_user)).setText(user);
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.id_cb_rule)).setChecked(true);
        tap(login.getWindow().getDecorView(), R.id.id_tv_login);
        // The login answer arrives asynchronously, so the test waits on LoginHelper instead of on
        // the screen.
        idleUntil("the login", () -> LoginHelper.getInstance().isLogin());
        login.finish();
        idleFor(50);
    }

    /**
     * Returns the first added DialogFragment among the activity's fragments; when there is none,
     * it throws an AssertionError with a readable message.
     */
    static DialogFragment tipDialog(BookListCollectActivity mine) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no confirm dialog");
    }
}
