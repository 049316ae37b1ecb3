/*
 * Package-private helper through which the base activities switch to a transparent status bar that
 * the content extends under.
 */
package com.rennevan.base.mvp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 基类 Activity 共用的状态栏设置
 */
class StatusBarMode {

    /**
     * 透明状态栏、内容布局延伸到状态栏下；darkIcons 为 true 时状态栏图标为深色（浅色标题栏）
     */
    static void immersive(Activity activity, boolean darkIcons) {
        // Transparent status bar colours need API 21, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would draw a tinted scrim over setStatusBarColor, so it is cleared
        // and the window draws the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons exist only from API 23, so on API 21 and 22 the icons stay light
        // even when darkIcons is true.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
