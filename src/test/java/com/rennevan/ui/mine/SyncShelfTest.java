/*
 * Checks the shelf sync row of the mine tab against the test server in both directions, editing
 * the server's demo user directly through reflection. The logged-in test puts two book ids and one
 * book-list id on that user, syncs from the cloud and waits until the local book store and
 * BookListHelper hold them. It then empties the server side and syncs to the cloud, so whatever
 * the server holds afterwards came from this device. A logged-out tap on the same row leads to the
 * login screen instead of the popup.
 */
package com.rennevan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.utils.BookListHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

/** The shelf and the collected book lists go to and come from the cloud. */
public class SyncShelfTest extends AppTestCase {

    /**
     * Opens the sync popup and returns one of its two choices; the popup is the latest one the
     * application shadow saw, so it is asserted showing before its content is used.
     */
    private static View syncChoice(MineFragment mine, int id) {
        tapAndIdle(mine.getView().findViewById(R.id.id_ll_sync_bookshelf));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }

    @Test
    public void syncFromTheCloudThenBackToIt() throws Exception {
        MineFragment mine = MineSteps.openMine(startApp());
        MineSteps.logIn(mine);
        idleFor(300);
        // another device of this user put two books on the cloud shelf and collected a list
        Object user = demoUser();
        set(user, "shelf", new ArrayList<>(Arrays.asList("1003", "1007")));
        set(user, "bookLists", new ArrayList<>(Arrays.asList("2")));

        tapAndIdle(syncChoice(mine, R.id.id_tv_sync_from_cloud));
        // The null check comes first because book 1007 is stored only once the download arrives;
        // book 1003 is asserted once 1007 is there.
        idleUntil("cloud shelf on this device", () -> CollBookHelper.getsInstance().findBookById("1007") != null
                && CollBookHelper.getsInstance().findBookById("1007").getIsShelf());
        assertTrue(CollBookHelper.getsInstance().findBookById("1003").getIsShelf());
        idleUntil("book lists", () -> "2".equals(BookListHelper.getsInstance().getBookListId()));
        assertTrue(ShadowToast.showedToast("同步成功"));

        // the cloud lost them: "to cloud" sends this device's shelf and lists back
        set(user, "shelf", new ArrayList<>());
        set(user, "bookLists", new ArrayList<>());
        tapAndIdle(syncChoice(mine, R.id.id_tv_sync_to_cloud));
        // The count of one in the toast matches the single list id 2 kept on this device by the
        // first sync.
        idleUntil("upload", () -> ShadowToast.showedToast("书单已同步到云端（1个）"));
        List<String> shelf = get(user, "shelf");
        assertEquals(2, shelf.size());
        assertTrue(shelf.containsAll(Arrays.asList("1003", "1007")));
        assertEquals(Arrays.asList("2"), get(user, "bookLists"));
    }

    @Test
    public void syncWhileLoggedOutAsksForLogin() {
        MineFragment mine = MineSteps.openMine(startApp());
        tapAndIdle(mine.getView().findViewById(R.id.id_ll_sync_bookshelf));
        assertNotNull(follow(LoginActivity.class));
    }

    /**
     * Scans the server's static usersById map for the entry whose userName is reader01, the
     * account MineSteps.logIn uses; the values are plain objects, so their fields are reached
     * through get and set.
     */
    private static Object demoUser() throws Exception {
        Field f = ReplacementServer.class.getDeclaredField("usersById");
        f.setAccessible(true);
        for (Object u : ((Map<?, ?>) f.get(null)).values()) {
            if ("reader01".equals(get(u, "userName"))) {
                return u;
            }
        }
        throw new AssertionError("no demo user");
    }

    /**
     * getDeclaredField looks only at the object's own class, so these helpers reach only fields
     * declared there; the cast to T is unchecked and fails at the caller's use if the field holds
     * another type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
