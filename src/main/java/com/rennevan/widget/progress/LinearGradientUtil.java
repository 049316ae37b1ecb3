/*
 * Blends an opaque color between a start and an end color for a progress fraction. The colors come
 * from the constructor or the setters, and getColor interpolates each red, green and blue channel
 * from them.
 */
package com.rennevan.widget.progress;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LinearGradientUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mStartColor;
    private int mEndColor;

    public LinearGradientUtil(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
    }

    public int getColor(float percent) {
        // A supported patch result is returned in place of the local computation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 3779, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Each channel is start + (end - start) * percent, with 0.5 added before truncation; e.g.
        // red 0 to 255 at 0.5 gives 128. percent is used as given, without clamping.
        int r = (int) (Color.red(mStartColor) + ((((float) (Color.red(mEndColor) - Color.red(mStartColor))) * percent) + 0.5d));
        int g = (int) (Color.green(mStartColor) + ((((float) (Color.green(mEndColor) - Color.green(mStartColor))) * percent) + 0.5d));
        int b = (int) (Color.blue(mStartColor) + ((((float) (Color.blue(mEndColor) - Color.blue(mStartColor))) * percent) + 0.5d));

        // Alpha is fixed at 255, so any alpha in the input colors is dropped.
        return Color.argb(255, r, g, b);
    }
}
