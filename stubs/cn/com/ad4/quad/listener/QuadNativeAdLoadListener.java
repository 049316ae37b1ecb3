// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// native ad callbacks.
package cn.com.ad4.quad.listener;

import cn.com.ad4.quad.base.QuadNativeAd;

public interface QuadNativeAdLoadListener {
    void onAdLoadSuccess(QuadNativeAd ad);

    void onAdLoadFailed(int code, String message);
}
