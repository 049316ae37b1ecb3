/*
 * Runs the login screen's paths from the mine tab: a password login, the checks that stop a login,
 * and both answers of the third-party dialog. Checks the form makes itself are asserted right
 * after the tap, since click runs the main looper, while server answers are waited for with
 * expectToast or idleUntil. The third-party tests reach the dialog through thirdPartyDialog, which
 * closes the login screen with a result for MainActivity.
 */
package com.rennevan.ui.mine.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.module.book.db.helper.UserHelper;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineTestCase;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Logging in with a password, with WeChat or QQ, and the new-account / bind dialog. */
public class LoginTest extends MineTestCase {

    @Test
    public void passwordLoginStoresTheAccount() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        typeLogin(login, "reader01", "abc123");
        idleUntil("login", login::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogin());
        assertEquals("reader01", LoginHelper.getInstance().getUsername());
        // Besides the LoginHelper flags, a login must leave a non-empty token and a user row found
        // by name in the local database.
        assertFalse(LoginHelper.getInstance().getUserToken().isEmpty());
        assertNotNull(UserHelper.getsInstance().findUserByName("reader01"));
    }

    @Test
    public void loginRefusesWhatTheCodeRefuses() {
        LoginActivity login = openLogin(startApp());
        // the agreement not ticked: nothing happens
        type(login, R.id.id_et_user, "reader01");
        type(login, R.id.id_et_pwd, "abc123");
        // With the agreement box unticked the tap starts nothing: after 300 ms of idling the
        // screen is still open and no login exists.
        click(login.findViewById(R.id.id_tv_login));
        idleFor(300);
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.getInstance().isLogin());

        // From here typeLogin ticks the box; a two-letter account and a three-letter password fail
        // the form's own checks, so their toasts are read at once.
        typeLogin(login, "ab", "abc123");
        assertEquals("账号格式不正确", toast());
        typeLogin(login, "reader01", "abc");
        assertEquals("密码格式不正确，仅为字母和数字", toast());
        typeLogin(login, "reader01", "abc999");
        // A well-formed but wrong password goes to the server; its refusal also empties the
        // account field.
        expectToast("账号或密码错误");
        assertEquals("", ((TextView) login.findViewById(R.id.id_et_user)).getText().toString());
        assertFalse(LoginHelper.getInstance().isLogin());
    }

    @Test
    public void unknownWeChatUserGetsANewAccount() {
        MainActivity main = startApp();
        Dialog dialog = thirdPartyDialog(main, R.id.id_btn_weixin);
        click(dialog.findViewById(R.id.id_tv_new));
        expectToast("账号创建成功");
        assertFalse(dialog.isShowing());
        assertTrue(LoginHelper.getInstance().isLogin());
        assertTrue(LoginHelper.getInstance().isThirdParty());
        // The account made for a third-party sign-in gets a user name starting with wx and is
        // marked as third-party.
        assertTrue(LoginHelper.getInstance().getUsername().startsWith("wx"));
    }

    @Test
    public void unknownQqUserBindsAnExistingAccount() {
        MainActivity main = startApp();
        Dialog dialog = thirdPartyDialog(main, R.id.id_btn_qq);
        click(dialog.findViewById(R.id.id_tv_bind));
        // Tapping bind with both fields empty asks for an account before anything is sent.
        assertEquals("请输入手机号/钉钉账号", toast());
        ((TextView) dialog.findViewById(R.id.id_et_user)).setText("reader01");
        ((TextView) dialog.findViewById(R.id.id_et_pwd)).setText("wrong1");
        click(dialog.findViewById(R.id.id_tv_bind));
        expectToast("账号或密码错误");
        // A refused bind keeps the dialog open for another try; the right password then dismisses
        // it and logs in as reader01.
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.id_et_pwd)).setText("abc123");
        click(dialog.findViewById(R.id.id_tv_bind));
        expectToast("绑定成功");
        assertFalse(dialog.isShowing());
        assertEquals("reader01", LoginHelper.getInstance().getUsername());
    }

    /** Signs in with a platform the server doesn't know yet: the login screen hands back to the main screen's dialog. */
    private static Dialog thirdPartyDialog(MainActivity main, int button) {
        LoginActivity login = openLogin(main);
        click(login.findViewById(button));
        // The login screen finishes without logging in; backTo hands its result to MainActivity,
        // which then shows the dialog checked below.
        idleUntil("the server's answer", login::isFinishing);
        assertFalse(LoginHelper.getInstance().isLogin());
        backTo(main, login, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WxQqLoginDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
