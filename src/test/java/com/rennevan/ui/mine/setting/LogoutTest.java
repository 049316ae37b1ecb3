/*
 * Logs in from the mine tab, then logs out from the settings screen. The test checks that the
 * settings screen finishes, that LoginHelper reports logged out with an empty token, that the app
 * user id is reset to "0", and that the mine header switches back to its first child.
 */
package com.rennevan.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ViewSwitcher;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineTestCase;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;

/** Logging out from the settings. */
public class LogoutTest extends MineTestCase {

    @Test
    public void logoutClearsTheLogin() {
        MainActivity main = startApp();
        loginFromMine(main, "reader01", "abc123");
        assertTrue(LoginHelper.getInstance().isLogin());
        click(openMine(main).getView().findViewById(R.id.id_img_set));
        SettingActivity setting = follow(SettingActivity.class);
        click(setting.findViewById(R.id.id_tv_logout));
        assertTrue(setting.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());
        assertEquals("", LoginHelper.getInstance().getUserToken());
        assertEquals("0", MyApp.user.getUserId());
        backTo(main, setting, true);
        ViewSwitcher header = openMine(main).getView().findViewById(R.id.id_vs);
        // Child 0 of the header switcher is the one expected after logout.
        assertEquals(0, header.getDisplayedChild());
    }
}
