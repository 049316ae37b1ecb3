// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// loadAds() reports onAdFailed on the main thread, so the splash screen moves on.
package cn.com.ad4.quad.loader;

import android.os.Handler;
import android.os.Looper;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.listener.QuadSplashAdLoadListener;

public class QuadSplashAdLoader {
    private final QuadSplashAdLoadListener listener;

    public QuadSplashAdLoader(QuadSplashAdLoadListener listener) {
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
