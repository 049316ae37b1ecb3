// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// splash ad callbacks.
package cn.com.ad4.quad.listener;

import cn.com.ad4.quad.view.QuadSplashAd;

public interface QuadSplashAdLoadListener {
    void onAdReady(QuadSplashAd ad);

    void onAdShowed();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String message);
}
