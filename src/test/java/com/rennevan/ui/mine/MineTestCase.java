package com.rennevan.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ReplacementServer;

/** Steps of the mine tab and the account screens, as the user takes them. */
public abstract class MineTestCase extends AppTestCase {

    /**
     * Another device makes an account on the server (the test's setup, not the app under test):
     * a user name, or a phone number with the SMS code the server made for it.
     */
    protected void serverAccount(String name, String phone, String pwd) throws Exception {
        if (phone == null) {
            assertTrue(post("/user/reg", "userName=" + name + "&password=" + pwd).contains("\"code\":0"));
            return;
        }
        post("/user/reg/mobile/sms", "mobile=" + phone);
        String code = ReplacementServer.lastSmsCode(phone);
        assertTrue(post("/user/reg/mobile", "mobile=" + phone + "&password=" + pwd + "&authNum=" + code)
                .contains("\"code\":0"));
    }

    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            return b.toString("UTF-8");
        }
    }

    /** Taps the mine tab and returns its fragment. */
    protected static MineFragment openMine(MainActivity main) {
        click(main.findViewById(R.id.id_ly_mine));
        idleFor(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && !f.isHidden()) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("mine tab not shown");
    }

    /** From the logged-out mine tab: the login screen. */
    protected static LoginActivity openLogin(MainActivity main) {
        click(openMine(main).getView().findViewById(R.id.id_rl_login));
        return follow(LoginActivity.class);
    }

    /** Types the account and password, ticks the agreement and taps "log in". */
    protected static void typeLogin(LoginActivity login, String user, String pwd) {
        type(login, R.id.id_et_user, user);
        type(login, R.id.id_et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.id_cb_rule)).setChecked(true);
        click(login.findViewById(R.id.id_tv_login));
    }

    /** Logs in from the mine tab and comes back to it. */
    protected static MineFragment loginFromMine(MainActivity main, String user, String pwd) {
        LoginActivity login = openLogin(main);
        typeLogin(login, user, pwd);
        idleUntil("login", login::isFinishing);
        backTo(main, login, true);
        return openMine(main);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The screen closed: Android destroys it, hands its result to the caller that started it for
     * one, then resumes the caller.
     */
    protected static void backTo(Activity caller, Activity finished, boolean forResult) {
        assertTrue(finished.isFinishing());
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(caller);
        ins.callActivityOnDestroy(finished);
        if (forResult) {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
        ins.callActivityOnResume(caller);
        idleFor(50);
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    protected static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast text (answers come from the server on other threads). */
    protected static void expectToast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
