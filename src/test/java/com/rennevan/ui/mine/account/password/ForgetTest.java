/*
 * Walks the forgot-password flow from the login screen: ForgetActivity checks the account, and
 * VerifyPhoneActivity sends and checks an SMS code and sets the new password. The first test uses
 * a phone-number account made on the server beforehand and ends by logging in with the new
 * password once both screens have closed back to login. The second uses the name account reader01
 * to show the code goes only to the phone bound to the account.
 */
package com.rennevan.ui.mine.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineTestCase;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;

import server.ReplacementServer;

/** Forgot password: the account is checked, the bound phone gets a code, the new password works. */
public class ForgetTest extends MineTestCase {

    @Test
    public void newPasswordThroughTheBoundPhone() throws Exception {
        serverAccount(null, "13912340037", "old37pw");
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.id_tv_forget_pwd));
        ForgetActivity forget = follow(ForgetActivity.class);
        // An empty account is refused on the spot, while an unknown one is refused by the server,
        // hence expectToast.
        click(forget.findViewById(R.id.id_tv_confirm));
        assertEquals("请输入账号", toast());
        type(forget, R.id.id_et_account, "nobody37x");
        click(forget.findViewById(R.id.id_tv_confirm));
        expectToast("该账号不存在");

        type(forget, R.id.id_et_account, "13912340037");
        click(forget.findViewById(R.id.id_tv_confirm));
        VerifyPhoneActivity verify = follow(VerifyPhoneActivity.class);
        // the account is a phone number: the phone field comes filled in
        assertEquals("13912340037", text(verify, R.id.id_et_phone));
        click(verify.findViewById(R.id.id_tv_sms));
        expectToast("验证码已发送到您的手机。");
        String code = ReplacementServer.lastSmsCode("13912340037");
        type(verify, R.id.id_et_pwd, "new37pw");
        click(verify.findViewById(R.id.id_tv_confirm));
        // Confirming with the code field still empty is refused locally.
        assertEquals("验证码不对哦，请务必确认后再输入", toast());
        // Picks a code sure to differ from the one the server sent: 111111 if the real code is
        // 000000, otherwise 000000.
        type(verify, R.id.id_et_sms, code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.id_tv_confirm));
        expectToast("验证码错误");
        assertFalse(verify.isFinishing());

        type(verify, R.id.id_et_sms, code);
        click(verify.findViewById(R.id.id_tv_confirm));
        idleUntil("the new password", verify::isFinishing);
        // The screens hand back in turn: verify returns its result to forget, which must then be
        // finishing itself, since backTo asserts that of the screen it closes.
        backTo(forget, verify, true);
        backTo(login, forget, false);

        // the old password no longer works, the new one does
        typeLogin(login, "13912340037", "old37pw");
        expectToast("账号或密码错误");
        typeLogin(login, "13912340037", "new37pw");
        idleUntil("login", login::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogin());
    }

    @Test
    public void theCodeGoesOnlyToThePhoneBoundToTheAccount() {
        LoginActivity login = openLogin(startApp());
        click(login.findViewById(R.id.id_tv_forget_pwd));
        ForgetActivity forget = follow(ForgetActivity.class);
        type(forget, R.id.id_et_account, "reader01");
        click(forget.findViewById(R.id.id_tv_confirm));
        VerifyPhoneActivity verify = follow(VerifyPhoneActivity.class);
        // reader01 is not a phone number, so the phone field starts empty.
        assertEquals("", text(verify, R.id.id_et_phone));
        type(verify, R.id.id_et_phone, "1380000");
        click(verify.findViewById(R.id.id_tv_sms));
        // A seven-digit number fails the local check and leaves the SMS button enabled; a
        // well-formed number that differs from the bound one is refused by the server.
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(verify.findViewById(R.id.id_tv_sms).isEnabled());
        type(verify, R.id.id_et_phone, "13800000009");
        click(verify.findViewById(R.id.id_tv_sms));
        expectToast("手机号与账号绑定的手机号不一致");
    }

    private static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
