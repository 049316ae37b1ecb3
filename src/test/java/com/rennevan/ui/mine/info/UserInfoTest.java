/*
 * Two profile tests. Each one sets up a server account, logs in from the mine tab and opens the
 * profile through openProfile, which waits until the loaded nickname equals the login name. The
 * first test checks that the nickname dialog refuses a too-short name and then accepts a valid
 * one, and that it cannot be opened a second time. It then sets the gender through a popup and a
 * confirm, after which the popup no longer shows, and picks an avatar from a nine-item grid. The
 * second test binds a phone using the SMS code recorded by ReplacementServer, then binds QQ and
 * WeChat.
 */
package com.rennevan.ui.mine.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineTestCase;
import com.rennevan.ui.mine.info.avatar.ModifyAvatarActivity;
import com.rennevan.ui.mine.info.bind.BindPhoneActivity;
import com.rennevan.ui.mine.info.dialog.NicknameDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

/** The profile: nickname and gender once each, an avatar from the bundled set, phone, QQ and WeChat. */
public class UserInfoTest extends MineTestCase {

    @Test
    public void nicknameGenderAndAvatar() throws Exception {
        serverAccount("mine38user", null, "pass38");
        UserInfoActivity info = openProfile("mine38user", "pass38");
        TextView nickname = info.findViewById(R.id.id_tv_nickname);

        click(info.findViewById(R.id.id_ll_nickname));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.id_et_nickname)).setText("林");
        click(dialog.findViewById(R.id.id_tv_positive));
        assertEquals("只能输入2～8个中文字符哦～", toast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.id_et_nickname)).setText("林间书客");
        click(dialog.findViewById(R.id.id_tv_positive));
        expectToast("昵称修改成功");
        idleUntil("the new nickname", () -> nickname.getText().toString().equals("林间书客"));
        // once only
        click(info.findViewById(R.id.id_ll_nickname));
        // Counts every NicknameDialog shown so far; a count of one means the second click on the
        // row opened none.
        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NicknameDialog).count();
        assertEquals(1, shown);

        click(info.findViewById(R.id.id_ll_sex));
        // Choosing a gender goes through a popup, then a confirm dialog that names the chosen
        // gender.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.id_tv_female));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.id_tv_msg)).getText().toString().contains("【性别女】"));
        click(confirm.findViewById(R.id.id_tv_positive));
        expectToast("性别修改成功");
        TextView sex = info.findViewById(R.id.id_tv_sex);
        idleUntil("the gender", () -> sex.getText().toString().equals("女"));
        click(info.findViewById(R.id.id_ll_sex));
        // Once the gender is set, clicking the row again leaves no popup showing.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        click(info.findViewById(R.id.id_ll_avatar));
        ModifyAvatarActivity avatar = follow(ModifyAvatarActivity.class);
        RecyclerView rv = avatar.findViewById(R.id.id_rv);
        // Nine bundled avatars are offered; picking position 3 is expected to set
        // icon_avatar_modify_3.
        assertEquals(9, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(3).itemView);
        click(avatar.findViewById(R.id.id_tv_confirm));
        expectToast("头像修改成功");
        backTo(info, avatar, true);
        ImageView img = info.findViewById(R.id.id_img_avatar);
        // The new avatar is checked by the resource its drawable was created from, after the
        // profile reloads.
        idleUntil("the new avatar", () -> img.getDrawable() != null
                && shadowOf(img.getDrawable()).getCreatedFromResId() == R.drawable.icon_avatar_modify_3);
    }

    @Test
    public void bindPhoneQqAndWeChat() throws Exception {
        serverAccount("mine38bind", null, "pass38");
        UserInfoActivity info = openProfile("mine38bind", "pass38");
        View phoneButton = info.findViewById(R.id.id_tv_phone_status_btn);
        // An unbound phone shows the bind button.
        assertEquals(View.VISIBLE, phoneButton.getVisibility());

        click(phoneButton);
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        type(bind, R.id.id_et_phone, "13912340038");
        // Confirming before any code was requested is refused with the wrong-code toast.
        click(bind.findViewById(R.id.id_btn_confirm));
        assertEquals("验证码不对哦，请务必确认后再输入", toast());
        click(bind.findViewById(R.id.id_tv_sms));
        expectToast("验证码已发送到您的手机。");
        // The valid code is read from what the replacement server recorded for this number.
        type(bind, R.id.id_et_phone_sms, ReplacementServer.lastSmsCode("13912340038"));
        click(bind.findViewById(R.id.id_btn_confirm));
        // The bind screen finishes itself once the binding succeeds.
        idleUntil("the binding", bind::isFinishing);
        backTo(info, bind, true);
        TextView phone = info.findViewById(R.id.id_tv_phone_status);
        idleUntil("the bound phone", () -> phone.getText().toString().equals("13912340038"));
        // After binding, the row shows the number and the bind button is hidden.
        assertEquals(View.GONE, phoneButton.getVisibility());

        click(info.findViewById(R.id.id_tv_qq_status_btn));
        expectToast("QQ绑定成功");
        TextView qq = info.findViewById(R.id.id_tv_qq_status);
        // QQ binding needs no further screen; the shown name is only checked for its prefix.
        idleUntil("the QQ name", () -> qq.getText().toString().startsWith("QQ用户"));
        click(info.findViewById(R.id.id_tv_weixin_status_btn));
        expectToast("微信绑定成功");
        TextView wx = info.findViewById(R.id.id_tv_weixin_status);
        idleUntil("the WeChat name", () -> wx.getText().toString().startsWith("微信用户"));
    }

    private UserInfoActivity openProfile(String user, String pwd) {
        MainActivity main = startApp();
        View mine = loginFromMine(main, user, pwd).getView();
        click(mine.findViewById(R.id.id_rl_info));
        UserInfoActivity info = follow(UserInfoActivity.class);
        TextView nickname = info.findViewById(R.id.id_tv_nickname);
        // The test relies on a fresh account's nickname being its login name, and this wait also
        // covers the profile's asynchronous load.
        idleUntil("the profile", () -> nickname.getText().toString().equals(user));
        return info;
    }
}
