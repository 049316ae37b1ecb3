// Plain stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), which is not rebuilt here.
// The platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
