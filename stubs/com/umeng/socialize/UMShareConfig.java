// Plain stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which is not rebuilt here.
// Sign-in options; kept, with no effect on the stand-in.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }
}
