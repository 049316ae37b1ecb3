// Plain stand-in for the QUAD ad SDK (cn.com.ad4), which is not rebuilt here: no ad is ever loaded;
// the native ad type the listener names. The stand-in never creates one.
package cn.com.ad4.quad.base;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class QuadNativeAd {
    private final JSONObject content;

    public QuadNativeAd(JSONObject content) {
        this.content = content;
    }

    public JSONObject getContent() {
        return content;
    }

    public void onAdShowed(View view) {
    }

    public void onAdClick(Activity activity, View view, String downX, String downY, String upX, String upY,
                          String downRawX, String downRawY, String upRawX, String upRawY,
                          String downTime, String upTime) {
    }
}
