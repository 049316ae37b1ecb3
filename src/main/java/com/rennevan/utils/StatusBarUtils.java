/*
 * Adjusts the status and navigation bars of an Activity's window, and pads a toolbar down by the
 * status bar height. The bar methods set or clear systemUiVisibility bits on the decor view
 * through addFlags and clearFlags. Both keep all other bits, so calls combine. transparencyBar is
 * what lets content draw under the status bar, and the toolbar padding then makes room for it.
 */
package com.rennevan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 状态栏 / 导航栏
 */
public class StatusBarUtils {
    /**
     * 已经加过状态栏高度的标题栏
     */
    private static final Map<View, Boolean> PADDED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    /**
     * 沉浸式状态栏下，给标题栏加上状态栏的高度（只加一次）
     */
    public static void statusBarColorWithToolbar(View toolbar) {
        if (toolbar == null || PADDED.containsKey(toolbar)) {
            return;
        }
        // The view is marked before padding, so repeat calls never add the height twice.
        PADDED.put(toolbar, Boolean.TRUE);
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Only a fixed height grows: 144px plus a 72px status bar becomes 216px. wrap_content and
        // match_parent are negative and left alone, and the extra top padding covers that case.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            toolbar.setLayoutParams(lp);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. The
        // translucent flag is cleared because it would override the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE keeps the insets
        // steady when bars show or hide.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏文字颜色：light 为 true 时浅色（深色背景上），否则深色
     */
    public static void statusBarTextColor(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on earlier versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (light) {
            // The light-status-bar flag gives dark icons, so light text means clearing it.
            clearFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            addFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 隐藏状态栏（阅读时），布局不随之变动
     */
    public static void hideStableStatusBar(Activity activity) {
        // IMMERSIVE_STICKY lets a swipe show the bar briefly before it hides again.
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 显示状态栏（弹出菜单时）
     */
    public static void showUnStableStatusBar(Activity activity) {
        // Only FULLSCREEN is cleared. The layout flags stay, so content does not shift when the
        // bar returns.
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 隐藏导航栏，布局不随之变动
     */
    public static void hideStableNavBar(Activity activity) {
        addFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 显示导航栏
     */
    public static void showUnStableNavBar(Activity activity) {
        clearFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps bits already set, so flags from other calls survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        // AND with the complement clears only these bits and leaves the rest.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }
}
