package com.rennevan.module.book.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.rennevan.base.MyApp;

/**
 * 屏幕亮度：读取系统亮度与自动亮度，设置当前窗口亮度（0-255）
 */
public class BrightnessUtils {
    private static final int DEFAULT_BRIGHTNESS = 125;

    /**
     * 系统是否开启了自动亮度
     */
    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * 系统亮度（0-255）
     */
    public static int getSystemBrightness(Activity activity) {
        return getBrightness(activity.getContentResolver());
    }

    /**
     * 系统亮度（0-255），用于离开阅读页后恢复
     */
    public static int getScreenBrightnessAsSystem(Activity activity) {
        return getBrightness(activity.getContentResolver());
    }

    /**
     * 系统亮度（0-255）
     */
    public static int getScreenBrightnessInt255() {
        return getBrightness(MyApp.getAppContext().getContentResolver());
    }

    private static int getBrightness(ContentResolver resolver) {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    /**
     * 设置当前窗口的亮度（0-255），只作用于该 Activity
     */
    public static void setBrightness(Activity activity, int brightness) {
        if (brightness < 1) brightness = 1;
        if (brightness > 255) brightness = 255;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255f;
        window.setAttributes(lp);
    }

    /**
     * 当前窗口跟随系统亮度
     */
    public static void setScreenBrightnessAuto(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }
}
