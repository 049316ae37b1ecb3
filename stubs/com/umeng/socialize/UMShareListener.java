// Plain stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which is not rebuilt here.
// Share callbacks: onResult means shared; the stand-in only ever reports onError.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
