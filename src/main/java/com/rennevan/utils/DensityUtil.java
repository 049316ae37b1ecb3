/*
 * Converts dp to px using the display density, rounding to the nearest pixel.
 */
package com.rennevan.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 转 px
 */
public class DensityUtil {

    /**
     * context 为 null 时使用系统的屏幕密度
     */
    public static int dp2px(Context context, float dpValue) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        float scale = res.getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
