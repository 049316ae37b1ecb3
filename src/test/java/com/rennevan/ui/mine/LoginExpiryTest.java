package com.rennevan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ViewSwitcher;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.info.UserInfoActivity;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;

/** A login token the server no longer takes clears the login and asks to log in again. */
public class LoginExpiryTest extends MineTestCase {

    @Test
    public void staleTokenClearsTheLogin() throws Exception {
        serverAccount("mine48user", null, "pass48");
        MainActivity main = startApp();
        MineFragment mine = loginFromMine(main, "mine48user", "pass48");
        assertTrue(LoginHelper.getInstance().isLogin());
        // the same account logs in on another device: the server hands out a new token
        assertTrue(post("/user/login", "userName=mine48user&password=pass48").contains("\"code\":0"));

        click(mine.getView().findViewById(R.id.id_rl_info));
        UserInfoActivity info = follow(UserInfoActivity.class);
        expectToast("您的账号登录过期，请重新登录");
        assertFalse(LoginHelper.getInstance().isLogin());
        info.finish();
        backTo(main, info, false);
        ViewSwitcher header = openMine(main).getView().findViewById(R.id.id_vs);
        assertEquals(0, header.getDisplayedChild());
    }
}
