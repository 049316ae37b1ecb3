// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// loadAds() reports onAdFailed on the main thread.
package cn.com.ad4.quad.loader;

import android.os.Handler;
import android.os.Looper;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadBannerAdLoadListener;

public class QuadBannerAdLoader {
    private final QuadBannerAdLoadListener listener;

    public QuadBannerAdLoader(QuadBannerAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailed(QUAD.ERROR_NO_AD, QUAD.MSG_NO_AD);
            }
        });
    }
}
