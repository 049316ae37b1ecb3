// Plain stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which is not rebuilt here.
// Sign-in: getPlatformInfo hands the listener a user made on this device for the chosen platform
// (an id kept in this app's preferences, so the same device always signs in as the same user, and
// a name), in the keys the SDK uses: uid, openid, name, iconurl, gender. Sharing never reaches
// WeChat/QQ (see ShareAction). Only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action code passed to UMAuthListener for a user-info request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final String PREFS = "umeng_socialize_standin";
    private static volatile UMShareAPI sInstance;

    private final Context context;
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) {
                    sInstance = new UMShareAPI(context);
                }
            }
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.shareConfig = config;
        }
    }

    /** Nothing is started in another app, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Map<String, String> user = deviceUser(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, user);
            }
        });
    }

    /**
     * The device's user for the platform: made once with a random id, then kept.
     */
    private Map<String, String> deviceUser(SHARE_MEDIA platform) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "uid_" + platform.name();
        String uid = sp.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString(key, uid).apply();
        }
        String prefix = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信用户" : "QQ用户";
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("openid", uid);
        map.put("name", prefix + uid.substring(0, 6));
        map.put("iconurl", "");
        map.put("gender", "");
        return map;
    }
}
