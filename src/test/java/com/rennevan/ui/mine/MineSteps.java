package com.rennevan.ui.mine;

import static com.rennevan.AppTestCase.follow;
import static com.rennevan.AppTestCase.idleUntil;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.utils.user.LoginHelper;

/** Steps a user takes on the "mine" tab, shared by the tests of the screens it leads to. */
public final class MineSteps {

    private MineSteps() {
    }

    /** Taps the "mine" tab of the main screen and returns the fragment it shows. */
    public static MineFragment openMine(MainActivity main) {
        main.findViewById(R.id.id_ly_mine).performClick();
        idleUntil("mine tab", () -> mine(main) != null);
        return mine(main);
    }

    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && !f.isHidden() && f.getView() != null) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /** Logs in from the mine tab's login row with the server's demo user. */
    public static void logIn(MineFragment mine) {
        mine.getView().findViewById(R.id.id_rl_login).performClick();
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_user)).setText("reader01");
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.id_cb_rule)).setChecked(true);
        login.findViewById(R.id.id_tv_login).performClick();
        idleUntil("login", () -> LoginHelper.getInstance().isLogin());
    }
}
