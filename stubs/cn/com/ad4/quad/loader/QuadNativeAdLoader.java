// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// loadAds() reports onAdLoadFailed on the main thread.
package cn.com.ad4.quad.loader;

import android.os.Handler;
import android.os.Looper;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;

public class QuadNativeAdLoader {
    private final QuadNativeAdLoadListener listener;

    public QuadNativeAdLoader(QuadNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoadFailed(QUAD.ERROR_NO_AD, QUAD.MSG_NO_AD);
            }
        });
    }
}
