/*
 * Umeng share callback that reports each share outcome as a toast: success, failure with the error
 * message, or cancel, while the start callback does nothing. Before showing its toast, each
 * reporting method checks PatchProxy, so a Robust patch can replace it.
 */
package com.rennevan.utils.sdk.umeng;

import com.rennevan.utils.MyToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareListener implements UMShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //分享开始的回调
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 3609,
                new Class[]{SHARE_MEDIA.class}, void.class).isSupported) {
            return;
        }
        MyToastUtil.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (PatchProxy.proxy(new Object[]{platform, t}, this, changeQuickRedirect, false, 3610,
                new Class[]{SHARE_MEDIA.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        // String concatenation turns a null message into the text "null", so a failure toast
        // always has something after its prefix.
        MyToastUtil.show("分享失败" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 3611,
                new Class[]{SHARE_MEDIA.class}, void.class).isSupported) {
            return;
        }
        MyToastUtil.show("分享取消");


    }
}
