// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// the splash view type the listener names. The stand-in never creates one.
package cn.com.ad4.quad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class QuadSplashAd extends FrameLayout {
    public QuadSplashAd(Context context) {
        super(context);
    }
}
