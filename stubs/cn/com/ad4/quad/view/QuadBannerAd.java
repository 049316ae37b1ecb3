// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// the banner view type the listener names. The stand-in never creates one.
package cn.com.ad4.quad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class QuadBannerAd extends FrameLayout {
    private final int h;

    public QuadBannerAd(Context context, int h) {
        super(context);
        this.h = h;
    }

    /** Banner height in dp. */
    public int getH() {
        return h;
    }
}
