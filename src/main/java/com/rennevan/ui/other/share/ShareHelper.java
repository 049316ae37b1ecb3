/*
 * Tracks, per gated feature, when the user last shared the app, storing the time in shared
 * preferences. A caller asks isAlreadyShare before using download or read-aloud. With no stored
 * time, that method opens ShareActivity and returns false, and that activity calls setShare on
 * success. initData resets any time seven or more days old to 0, so the feature locks again.
 */
package com.rennevan.ui.other.share;

import android.content.Context;
import android.content.Intent;

import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MySharedPreUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazy singleton built with double-checked locking; volatile makes the fully built instance
     * visible to other threads.
     */
    private volatile static ShareHelper ourInstance;

    public static ShareHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2884,
                new Class[0], ShareHelper.class);
        if (result.isSupported) {
            return (ShareHelper) result.result;
        }
        if (ourInstance == null) {
            synchronized (ShareHelper.class) {
                if (ourInstance == null) {
                    ourInstance = new ShareHelper();
                }
            }
        }
        return ourInstance;
    }

    /**
     * These values must stay equal to the cases in getKey, which uses the literals 1 and 2.
     */
    public int TYPE_DOWNLOAD = 1;

    public int TYPE_READ_VOICE = 2;

    private String SP_SHARE_FOR_DOWNLOAD = "share_for_download";// 分享的下载
    private String SP_SHARE_FOR_READ_VOICE = "share_for_read_voice";// 分享的朗读

    /**
     * Example: a download share stored on day 0 is reset to 0 once MyDateUtil counts 7 days, so
     * the next isAlreadyShare for download opens ShareActivity again. A stored 0 means not shared
     * and is left alone.
     */
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2885,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long curTimeMillis = MyDateUtil.getCurTimeMillis();
        long longForDownLoad = getShare(SP_SHARE_FOR_DOWNLOAD);
        long longForReadVoice = getShare(SP_SHARE_FOR_READ_VOICE);
        if (longForDownLoad != 0) {
            int differentDays = MyDateUtil.differentDaysByMillisecond(longForDownLoad, curTimeMillis);
            if (differentDays >= 7) {//设置有效期7天
                MySharedPreUtil.getInstance().putLong(SP_SHARE_FOR_DOWNLOAD, 0);
            }
        }
        if (longForReadVoice != 0) {
            int differentDays = MyDateUtil.differentDaysByMillisecond(longForReadVoice, curTimeMillis);
            if (differentDays >= 7) {//设置有效期7天
                MySharedPreUtil.getInstance().putLong(SP_SHARE_FOR_READ_VOICE, 0);
            }
        }
    }

    public boolean isAlreadyShare(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, type}, this, changeQuickRedirect, false,
                2886, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any nonzero stored time counts as shared. Otherwise the share screen is started with the
        // type, and false is returned at once, before any share happens.
        if (getShare(getKey(type)) != 0) {
            return true;
        } else {
            Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * Only 1 and 2 have keys; any other type falls through to an empty string.
     */
    private String getKey(int type) {
        switch (type) {
            case 1:
                return SP_SHARE_FOR_DOWNLOAD;
            case 2:
                return SP_SHARE_FOR_READ_VOICE;
        }
        return "";
    }

    private long getShare(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2887,
                new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Absent keys read as 0. If getLong throws, the value is read again with getInt.
        long aLong;
        try {
            aLong = MySharedPreUtil.getInstance().getLong(key, 0);
        } catch (Exception e) {
            aLong = MySharedPreUtil.getInstance().getInt(key, 0);
        }
        return aLong;
    }

    public void setShare(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2888,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the current time, which both starts the seven-day period and makes isAlreadyShare
        // return true.
        MySharedPreUtil.getInstance().putLong(getKey(type), MyDateUtil.getCurTimeMillis());
    }
}
