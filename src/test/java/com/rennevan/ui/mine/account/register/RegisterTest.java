/*
 * Fills the register screen reached from the login screen, in its phone-and-SMS form and its
 * user-name form. Form checks are read straight after the tap, while server answers such as a
 * wrong code or a taken name are waited for. A successful registration logs the user in and
 * finishes the screen; handing its result back to the login screen then closes that too and opens
 * AdjustTasteActivity.
 */
package com.rennevan.ui.mine.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineTestCase;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;

import server.ReplacementServer;

/** Registering with a phone and an SMS code, or with a user name. */
public class RegisterTest extends MineTestCase {

    /**
     * lastSmsCode is looked up by this number, so the code read later is the one sent for it.
     */
    private static final String PHONE = "13912340036";

    @Test
    public void phoneRegistrationLogsInAndOpensTheTastePicker() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        RegisterActivity reg = openRegister(login);
        type(reg, R.id.id_et_phone, PHONE);
        click(reg.findViewById(R.id.id_tv_sms));
        expectToast("验证码已发送到您的手机。");
        // Once a code is sent the SMS button is disabled; after a refused short number, as in the
        // next test, it stays enabled.
        assertFalse(reg.findViewById(R.id.id_tv_sms).isEnabled());
        // the code the user reads from the SMS
        String code = ReplacementServer.lastSmsCode(PHONE);
        // 111111 if the real code is 000000, otherwise 000000, so this attempt is sure to be
        // refused and must not log in.
        type(reg, R.id.id_et_phone_sms, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.id_et_phone_pwd, "pass36");
        click(reg.findViewById(R.id.id_btn_phone_register));
        expectToast("验证码错误");
        assertFalse(LoginHelper.getInstance().isLogin());

        type(reg, R.id.id_et_phone_sms, code);
        click(reg.findViewById(R.id.id_btn_phone_register));
        idleUntil("registration", reg::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogin());
        assertEquals(PHONE, LoginHelper.getInstance().getUsername());
        // backTo delivers the register result to the login screen, which finishes and starts the
        // taste picker that follow waits for.
        backTo(login, reg, true);
        assertTrue(login.isFinishing());
        follow(AdjustTasteActivity.class);

    }

    @Test
    public void phoneFormRefusesWhatTheCodeRefuses() {
        RegisterActivity reg = openRegister(openLogin(startApp()));
        type(reg, R.id.id_et_phone, "1391234");
        click(reg.findViewById(R.id.id_tv_sms));
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(reg.findViewById(R.id.id_tv_sms).isEnabled());
        type(reg, R.id.id_et_phone, "13912340037");
        click(reg.findViewById(R.id.id_btn_phone_register));
        // Register with no code is refused first; then a six-digit code with the five-character
        // password 12345 fails the 6 to 20 length rule.
        assertEquals("验证码不对哦，请务必确认后再输入", toast());
        type(reg, R.id.id_et_phone_sms, "123456");
        type(reg, R.id.id_et_phone_pwd, "12345");
        click(reg.findViewById(R.id.id_btn_phone_register));
        assertEquals("密码长度需要6～20位，仅支持英文、数字哦", toast());
    }

    @Test
    public void userNameRegistration() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        RegisterActivity reg = openRegister(login);
        click(reg.findViewById(R.id.id_ll_username_register));
        type(reg, R.id.id_et_username_username, "abc");
        type(reg, R.id.id_et_username_pwd, "pass36");
        click(reg.findViewById(R.id.id_btn_username_register));
        // abc has 3 characters and pass has 4, both under the 6-character minimum, so each toast
        // comes straight from the form.
        assertEquals("用户名长度需要6～20位，仅支持英文、数字哦", toast());
        type(reg, R.id.id_et_username_username, "mine36name");
        type(reg, R.id.id_et_username_pwd, "pass");
        click(reg.findViewById(R.id.id_btn_username_register));
        assertEquals("密码长度需要6～20位，仅支持英文、数字哦", toast());
        type(reg, R.id.id_et_username_username, "reader01");
        type(reg, R.id.id_et_username_pwd, "pass36");
        click(reg.findViewById(R.id.id_btn_username_register));
        // reader01 passes the form checks but the server already has that account.
        expectToast("该账号已被注册");

        type(reg, R.id.id_et_username_username, "mine36name");
        // Only the name is retyped: the password field still holds pass36 from the previous
        // attempt, which passes.
        click(reg.findViewById(R.id.id_btn_username_register));
        idleUntil("registration", reg::isFinishing);
        assertEquals("mine36name", LoginHelper.getInstance().getUsername());
        backTo(login, reg, true);
        follow(AdjustTasteActivity.class);
    }

    private static RegisterActivity openRegister(LoginActivity login) {
        click(login.findViewById(R.id.id_tv_register));
        return follow(RegisterActivity.class);
    }
}
