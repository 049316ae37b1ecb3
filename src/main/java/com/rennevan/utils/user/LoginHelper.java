/*
 * Keeps the signed-in user's session in shared preferences through MySharedPreUtil. initLoginData
 * stores the id, token, name, avatar and third-party flag, records the user in the local user
 * table and posts a login event on RxBus. initUserInfo later adds screen name, level and avatar,
 * clearUserInfo writes back the logged-out values, and the getters read with matching defaults.
 * setUserAvatar turns a stored avatar into an image, and the JPush methods set or remove the push
 * alias. One instance is shared through getInstance, and every method except getAvatarLocalData
 * first lets a Robust patch replace it.
 */
package com.rennevan.utils.user;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.entity.UserBean;
import com.rennevan.module.book.db.helper.UserHelper;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.sdk.jpush.TagAliasOperatorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

public class LoginHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Preference keys; a read must use the same key as the write, so renaming one leaves values
     * stored earlier unreachable.
     */
    private final String SP_UID = "uid";
    private final String SP_TOKEN = "token";
    private final String SP_USERNAME = "username";
    private final String SP_AVATAR = "avatar";
    private final String SP_THIRD = "third";
    private final String SP_SCREENNAME = "screenname";
    private final String SP_LEVEL = "level";

    /**
     * volatile so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private static volatile LoginHelper sInstance;

    public static LoginHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3612, new Class[0],
                LoginHelper.class);
        if (result.isSupported) {
            return (LoginHelper) result.result;
        }
        // Double-checked locking: the outer test avoids the lock once the instance exists, and the
        // inner test stops two threads that both passed it from each creating one.
        if (sInstance == null) {
            synchronized (LoginHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginHelper();
                }
            }
        }
        return sInstance;
    }

    public LoginHelper() {
    }

    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3613, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // "0" marks the logged-out id: it is the default when nothing is stored and what
        // clearUserInfo writes, so only a non-empty id other than "0" counts as logged in.
        String uid = MySharedPreUtil.getInstance().getString(SP_UID, "0");
        return !MyValidator.isEmpty(uid)
                && !uid.equals("0");
    }

    public void initLoginData(LoginBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 3614, new Class[]{LoginBean.class},
                void.class).isSupported) {
            return;
        }
        // Screen name and level are not written here; initUserInfo fills them in.
        MySharedPreUtil sharedPreUtil = MySharedPreUtil.getInstance();
        sharedPreUtil.putString(SP_UID, bean.getUserId());
        sharedPreUtil.putString(SP_TOKEN, bean.getToken());
        sharedPreUtil.putString(SP_USERNAME, bean.getName());
        sharedPreUtil.putString(SP_AVATAR, bean.getAvatar());
        sharedPreUtil.putBoolean(SP_THIRD, bean.isThirdParty());
        sharedPreUtil.putString(SP_AVATAR, bean.getAvatar());

        // The local user is matched by name: a known name is marked as not first, and an unknown
        // one is saved new with isFirst true. Both branches post RXBUS_LOGIN only after the
        // database write.
        UserBean entity = UserHelper.getsInstance().findUserByName(bean.getName());
        if (entity != null) {
            entity.setIsFirst(false);
            UserHelper.getsInstance().updateUser(entity);
            RxBus.$().post(RxBusTag.RXBUS_LOGIN, true);
        } else {
            UserBean userBean = new UserBean();
            userBean.setName(bean.getName());
            userBean.setIsFirst(true);
            UserHelper.getsInstance().saveUser(userBean);
            RxBus.$().post(RxBusTag.RXBUS_LOGIN, true);
        }
    }

    public void clearUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3615, new Class[0], void.class).isSupported) {
            return;
        }
        MySharedPreUtil sharedPreUtil = MySharedPreUtil.getInstance();
        // Writes the values the getters fall back to, so afterwards isLogin is false and getUserId
        // returns "0"; screen name and level keep their stored values.
        sharedPreUtil.putString(SP_UID, "0");
        sharedPreUtil.putString(SP_TOKEN, "");
        sharedPreUtil.putString(SP_USERNAME, "");
        sharedPreUtil.putString(SP_AVATAR, "");
        sharedPreUtil.putBoolean(SP_THIRD, false);
    }

    public void initUserInfo(UserInfoBean userInfoBean) {
        if (PatchProxy.proxy(new Object[]{userInfoBean}, this, changeQuickRedirect, false, 3616,
                new Class[]{UserInfoBean.class}, void.class).isSupported) {
            return;
        }
        MySharedPreUtil sharedPreUtil = MySharedPreUtil.getInstance();
        // The avatar stored here replaces whatever initLoginData or setAvatar wrote, so whichever
        // ran last wins.
        sharedPreUtil.putString(SP_SCREENNAME, userInfoBean.getNickname());
        sharedPreUtil.putInt(SP_LEVEL, userInfoBean.getLevel());
        sharedPreUtil.putString(SP_AVATAR, userInfoBean.getAvatar());
    }

    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3617, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_UID, "0");
    }

    public String getUserToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3618, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_TOKEN, "");
    }

    public String getUsername() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3619, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_USERNAME, "");
    }

    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3620, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the screen name set by initUserInfo, not the login name that getUsername returns.
        return MySharedPreUtil.getInstance().getString(SP_SCREENNAME, "");
    }

    public String getAvatar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3621, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MySharedPreUtil.getInstance().getString(SP_AVATAR, "");
    }

    public void setAvatar(String avatar) {
        if (PatchProxy.proxy(new Object[]{avatar}, this, changeQuickRedirect, false, 3622, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        MySharedPreUtil.getInstance().putString(SP_AVATAR, avatar);
    }

    public boolean isThirdParty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3623, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return MySharedPreUtil.getInstance().getBoolean(SP_THIRD, false);
    }

    public int getLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3624, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return MySharedPreUtil.getInstance().getInt(SP_LEVEL, 1);
    }

    public int[] getAvatarLocalData() {
        // A new array on each call; a local avatar index picks from it, 0 to 8.
        int[] array = {R.drawable.icon_avatar_modify_0,
                R.drawable.icon_avatar_modify_1,
                R.drawable.icon_avatar_modify_2,
                R.drawable.icon_avatar_modify_3,
                R.drawable.icon_avatar_modify_4,
                R.drawable.icon_avatar_modify_5,
                R.drawable.icon_avatar_modify_6,
                R.drawable.icon_avatar_modify_7,
                R.drawable.icon_avatar_modify_8};
        return array;
    }

    public void setUserAvatar(final Context context, String avatar, ImageView view) {
        if (PatchProxy.proxy(new Object[]{context, avatar, view}, this, changeQuickRedirect, false, 3625,
                new Class[]{Context.class, String.class, ImageView.class}, void.class).isSupported) {
            return;
        }
        // Needs a non-null avatar. A value starting with "http" is loaded by Glide with icon 0 as
        // the error image; anything else is taken as an index, e.g. "3" shows
        // icon_avatar_modify_3.
        if (avatar.startsWith("http")) {
            //网络地址
            Glide.with(context)
                    .load(avatar)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_modify_0))
                    .into(view);
        } else {
            // An empty value counts as index 0 and a negative one shows AppHelper's default
            // avatar; otherwise the value must parse as an integer no greater than 8, or parsing
            // or indexing throws.
            int avatarIndex = Integer.parseInt(MyValidator.isEmpty(avatar) ? "0" : avatar);
            if (avatarIndex < 0) {
                view.setImageResource(AppHelper.getInstance().getDefaultAvatar());
            } else {
                view.setImageResource(getAvatarLocalData()[avatarIndex]);
            }
        }
    }

    public void setJPushAlias(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 3626, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Logs before the empty check, so an empty uid is still logged and then ignored.
        Logger.e("alias:" + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The bean carries uid as the alias, flagged as an alias action, and goes to
        // TagAliasOperatorHelper with MyApp's context, so callers need not supply one.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias = uid;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(MyApp.getAppContext(), 1, tagAliasBean);
    }

    public void deleteJPushAlias(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3627, new Class[0], void.class).isSupported) {
            return;
        }
        // Same bean shape as setJPushAlias but with no alias and different action and call values,
        // so removal needs no user id.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.alias = null;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(MyApp.getAppContext(), 2, tagAliasBean);
    }
}
