/*
 * Drives the mine tab of a started app through its header, the night-mode row and the share
 * dialog, using the tap, wait and login steps of MineTestCase. The header test reads the same
 * ViewSwitcher before and after logging in with the demo account, so its displayed child tells the
 * two states apart. The second test reads the stored night-mode flag after each tap and waits for
 * the share answer as a toast.
 */
package com.rennevan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab: the profile header, night mode, sharing the app. */
public class MineTest extends MineTestCase {

    @Test
    public void headerShowsTheLoginPromptThenTheProfile() {
        MainActivity main = startApp();
        MineFragment mine = openMine(main);
        ViewSwitcher header = mine.getView().findViewById(R.id.id_vs);
        // Child 0 is the logged-out layout; after login the same switcher must show child 1.
        assertEquals(0, header.getDisplayedChild());

        mine = loginFromMine(main, "reader01", "abc123");
        View v = mine.getView();
        TextView nickname = v.findViewById(R.id.id_tv_nickname);
        // The profile fills in only after the login returns, so the test waits for a non-empty
        // nickname before checking the switcher and the texts.
        idleUntil("the profile", () -> nickname.getText().length() > 0);
        assertEquals(1, header.getDisplayedChild());
        assertEquals("书友小林", nickname.getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.id_tv_data)).getText().toString().startsWith("读过"));
    }

    @Test
    public void nightModeSwitchIsStoredAndSharingIsNotCompleted() {
        // the share link the housekeeping service keeps from /sys/share/get
        AppHelper.getInstance().setShareBookDetailUrl(serverUrl + "/share");
        MainActivity main = startApp();
        View v = openMine(main).getView();
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        click(v.findViewById(R.id.id_ll_night_mode));
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        click(v.findViewById(R.id.id_ll_night_mode));
        assertFalse(ReadSettingManager.getInstance().isNightMode());

        click(v.findViewById(R.id.id_ll_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_qq));
        // Waiting on the prefix ends the wait on any failure toast; the exact assertion after it
        // then shows which failure came.
        idleUntil("the share answer", () -> toast() != null && toast().startsWith("分享失败"));
        assertEquals("分享失败：无法连接QQ", toast());
    }
}
