// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// banner ad callbacks.
package cn.com.ad4.quad.listener;

import cn.com.ad4.quad.view.QuadBannerAd;

public interface QuadBannerAdLoadListener {
    void onAdReady(QuadBannerAd ad);

    void onAdShowed();

    void onAdClick();

    void onAdFailed(int code, String message);
}
