/*
 * Tests the password change reached from settings, for a password account and for one made through
 * a third-party login, using the MineTestCase helpers to start the app, log in and follow started
 * screens. The first test walks the form's checks in order, one field at a time, then a wrong old
 * password, then a change that succeeds. That change logs the user out, closes the password and
 * settings screens and leaves only the new password working. The second test shows a third-party
 * account refused by a toast, with no screen started.
 */
package com.rennevan.ui.mine.setting.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ViewSwitcher;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineTestCase;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Changing the password from the settings; the user is logged out and logs in with the new one. */
public class ResetPwdTest extends MineTestCase {

    @Test
    public void newPasswordLogsOutAndWorksNextTime() throws Exception {
        serverAccount("mine43user", null, "old43pw");
        MainActivity main = startApp();
        loginFromMine(main, "mine43user", "old43pw");
        SettingActivity setting = openSettings(main);
        click(setting.findViewById(R.id.id_ll_reset_pwd));
        ResetPwdActivity reset = follow(ResetPwdActivity.class);
        // confirm retypes all three fields every time, so each check is reached alone; with all
        // three empty, the old-password toast comes first.
        confirm(reset, "", "", "");
        assertEquals("请输入当前密码", toast());
        confirm(reset, "old43pw", "", "");
        assertEquals("请输您要设置的新密码", toast());
        confirm(reset, "old43pw", "new43pw", "");
        assertEquals("请再次输您要设置的新密码", toast());
        // Both new fields match and "new43" has five characters, one below the six in the length
        // rule, so only the length check can trip here.
        confirm(reset, "old43pw", "new43", "new43");
        assertEquals("密码长度需要6～20位，仅支持英文、数字哦", toast());
        confirm(reset, "old43pw", "new43pw", "new43px");
        assertEquals("两次输入的密码不一致，请确认后重新输入", toast());
        // A well-formed change with the wrong old password is refused, and the session stays
        // logged in.
        confirm(reset, "bad43pw", "new43pw", "new43pw");
        expectToast("原密码错误");
        assertTrue(LoginHelper.getInstance().isLogin());

        confirm(reset, "old43pw", "new43pw", "new43pw");
        expectToast("密码修改成功");
        assertFalse(LoginHelper.getInstance().isLogin());
        // The password screen finishes only after the success answer is handled, so the test idles
        // until it is finishing before going back.
        idleUntil("the password screen closes", reset::isFinishing);
        backTo(setting, reset, true);
        // Settings also finishes after the change, so backing out of it returns to the main
        // screen.
        assertTrue(setting.isFinishing());
        backTo(main, setting, true);
        ViewSwitcher header = openMine(main).getView().findViewById(R.id.id_vs);
        // Child 0 of the mine header's switcher is the one shown once the change has logged the
        // user out.
        assertEquals(0, header.getDisplayedChild());

        LoginActivity login = openLogin(main);
        typeLogin(login, "mine43user", "old43pw");
        // The server now refuses the old password, and the login screen stays open for a second
        // try.
        expectToast("账号或密码错误");
        typeLogin(login, "mine43user", "new43pw");
        idleUntil("login", login::isFinishing);
    }

    @Test
    public void thirdPartyAccountsCannotChangeThePassword() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        // The third-party login button; the test server answers, and the login screen finishes
        // before the dialog is looked at.
        click(login.findViewById(R.id.id_btn_weixin));
        idleUntil("the server's answer", login::isFinishing);
        backTo(main, login, true);
        // After the return a dialog is showing; tapping its new-account view creates the account,
        // and isLogin turns true only once that answer arrives.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.id_tv_new));
        idleUntil("the new account", () -> LoginHelper.getInstance().isLogin());

        SettingActivity setting = openSettings(main);
        click(setting.findViewById(R.id.id_ll_reset_pwd));
        assertEquals("第三方登录暂时无法修改密码", toast());
        // nextStarted() being null shows that no password screen was started.
        assertEquals(null, nextStarted());
    }

    /**
     * Package-visible so other tests can open settings the same way: the settings icon on the mine
     * tab, then the started SettingActivity.
     */
    static SettingActivity openSettings(MainActivity main) {
        click(openMine(main).getView().findViewById(R.id.id_img_set));
        return follow(SettingActivity.class);
    }

    /**
     * Fills the old, new and repeat fields in that order and taps confirm; callers pass "" to
     * leave a field empty.
     */
    private static void confirm(ResetPwdActivity reset, String old, String pwd, String again) {
        type(reset, R.id.id_et_old_pwd, old);
        type(reset, R.id.id_et_new_pwd, pwd);
        type(reset, R.id.id_et_new_pwd_2, again);
        click(reset.findViewById(R.id.id_btn_confirm));
    }
}
