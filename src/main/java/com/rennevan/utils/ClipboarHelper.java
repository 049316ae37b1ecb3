/*
 * Copies text to the system clipboard through the application context, so it works without an
 * Activity; the singleton holds no state.
 */
package com.rennevan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.rennevan.base.MyApp;

/**
 * 剪贴板
 */
public class ClipboarHelper {
    private static volatile ClipboarHelper sInstance;

    public static ClipboarHelper getInstance() {
        if (sInstance == null) {
            synchronized (ClipboarHelper.class) {
                if (sInstance == null) {
                    sInstance = new ClipboarHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 复制分享链接
     */
    public void copyShareLink(String link) {
        ClipboardManager cm = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null link becomes an empty string, so the clipboard is overwritten rather than
            // left as it was. If the clipboard service is unavailable, nothing is copied.
            cm.setPrimaryClip(ClipData.newPlainText("share_link", link == null ? "" : link));
        }
    }
}
