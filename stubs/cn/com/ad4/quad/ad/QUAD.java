// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// each loader's loadAds() tells its listener that no ad came. Only the members the app calls.
package cn.com.ad4.quad.ad;

import android.app.Activity;

import cn.com.ad4.quad.listener.QuadBannerAdLoadListener;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.listener.QuadSplashAdLoadListener;
import cn.com.ad4.quad.loader.QuadBannerAdLoader;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;
import cn.com.ad4.quad.loader.QuadSplashAdLoader;

public class QUAD {

    /** Error code and message the loaders report: no ad is available. */
    public static final int ERROR_NO_AD = 204;
    public static final String MSG_NO_AD = "no ad";

    public static QuadBannerAdLoader getBannerAdLoader(Activity activity, String adSlotId, QuadBannerAdLoadListener listener) {
        return new QuadBannerAdLoader(listener);
    }

    public static QuadNativeAdLoader getNativeAdLoader(Activity activity, String adSlotId, QuadNativeAdLoadListener listener) {
        return new QuadNativeAdLoader(listener);
    }

    public static QuadSplashAdLoader getSplashAdLoader(Activity activity, String adSlotId, QuadSplashAdLoadListener listener) {
        return new QuadSplashAdLoader(listener);
    }
}
