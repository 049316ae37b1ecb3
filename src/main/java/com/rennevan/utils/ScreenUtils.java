/*
 * Reads the screen size and the status bar height, and converts dp and sp to px, using an app
 * context or the system resources when none is given.
 */
package com.rennevan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int screentWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screentHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the framework dimen by name; returns 0 if the platform does not define it.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(int dp) {
        // The cast truncates, unlike DensityUtil.dp2px, which rounds: 1dp at density 2.75 gives 2
        // here and 3 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int spToPx(int sp) {
        // Uses the scaled density, so the user's font-size setting changes the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
