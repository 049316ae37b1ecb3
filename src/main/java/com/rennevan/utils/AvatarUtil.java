/*
 * Hands out a randomly chosen default avatar drawable id from a fixed set of nine, through a
 * single lazily created instance.
 */
package com.rennevan.utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

public class AvatarUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nine bundled avatar drawables; AppHelper.getDefaultAvatar falls back to the first one.
     */
    private int[] avatarArr = {R.drawable.icon_avatar_modify_0, R.drawable.icon_avatar_modify_1,
            R.drawable.icon_avatar_modify_2, R.drawable.icon_avatar_modify_3,
            R.drawable.icon_avatar_modify_4, R.drawable.icon_avatar_modify_5,
            R.drawable.icon_avatar_modify_6, R.drawable.icon_avatar_modify_7,
            R.drawable.icon_avatar_modify_8};

    private static AvatarUtil ourInstance;

    public static AvatarUtil getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3133, new Class[]{}, AvatarUtil.class);
        if (result.isSupported) {
            return (AvatarUtil) result.result;
        }
        // Creation is guarded by the AppHelper.class monitor, the same lock that
        // AppHelper.getInstance takes.
        if (ourInstance == null)
            synchronized (AppHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new AvatarUtil();
                }
            }
        return ourInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AvatarUtil() {

    }

    //随机获取默认头像
    public int getAvatar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3134, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // nextInt(avatarArr.length) yields an index into the drawables, each equally likely.
        int i = new Random().nextInt(avatarArr.length);
        if (i < 0) {
            i = 0;
        }
        if (i > avatarArr.length - 1) {
            i = avatarArr.length - 1;
        }

        // Returns a drawable resource id, not the index.
        return avatarArr[i];
    }
}
