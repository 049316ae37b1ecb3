/*
 * Switches AppCompat's process-wide default night mode between yes and no through a stateless
 * singleton. Nothing here stores the choice, so it only changes when this is called again.
 */
package com.rennevan.utils;

import android.support.v7.app.AppCompatDelegate;

/**
 * 日间 / 夜间模式切换
 */
public class NightModeManager {
    private static volatile NightModeManager sInstance;

    public static NightModeManager getInstance() {
        if (sInstance == null) {
            synchronized (NightModeManager.class) {
                if (sInstance == null) {
                    sInstance = new NightModeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置应用的夜间模式（之后创建的界面按此取资源）；重复设置同一模式不做任何事
     */
    public void nightModeChange(boolean isNight) {
        // Only these two fixed modes are used, so any follow-system or auto setting is replaced by
        // yes or no.
        int mode = isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }
}
