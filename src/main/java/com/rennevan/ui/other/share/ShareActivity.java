/*
 * Shows a notice asking the user to share the app before a gated feature (download or read-aloud)
 * unlocks, and runs the share through the UMeng social SDK. initData must run before initLoad and
 * any share, because those steps use the handler, type, successTip and share_url that it sets. A
 * tap on one of four platform rows calls share. On success, shareListener records the share
 * through ShareHelper, closes the screen and shows the success text. A Handler hides the notice
 * after ten seconds and is cleared in onDestroy.
 */
package com.rennevan.ui.other.share;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareActivity extends BaseMvpActivity {
    /**
     * Static hook field read by each PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_rl_root)
    RelativeLayout idRlRoot;
    @BindView(R.id.id_v_mask)
    View idVMask;
    @BindView(R.id.id_tv_toast)
    TextView idTvToast;

    /**
     * Feature being unlocked, from the intent extra "type": ShareHelper.TYPE_DOWNLOAD (1) or
     * TYPE_READ_VOICE (2), and 0 when the extra is absent.
     */
    private int type;
    private String successTip;
    /**
     * Link shared to the chosen platform; share does nothing while it is empty.
     */
    private String share_url;

    /**
     * Created in initData. initLoad posts the hide-notice task on it and onDestroy clears it, so
     * initData must have run before either.
     */
    private Handler handler;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2866,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();

        handler = new Handler();
        // A missing extra reads as 0, which closes the screen.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            finishThis();
        }
        // Only the download type gets the download text; every other value, including 2, gets the
        // read-aloud text ("thanks for your support, you can now use the ... feature").
        if (type == ShareHelper.getInstance().TYPE_DOWNLOAD) {
            successTip = "感谢您的支持，现在可以使用\"下载\"功能了哦～";
        } else {
            successTip = "感谢您的支持，现在可以使用\"朗读\"功能了哦～";
        }

        share_url = AppHelper.getInstance().getShareBookDetailUrl("app", "1");
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2867,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogUtil.topFilletDialogNight(idVMask);
        // Notice saying the app must be shared with friends before this feature can be used.
        idTvToast.setText("为了保证钉钉阅读的正常运营，您需要先分享钉钉阅读APP给小伙伴，才能使用该功能哦～");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2868,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The notice shows on load, and a posted task hides it after 10000 ms (ten seconds);
        // onDestroy removes the task if the screen closes sooner.
        idTvToast.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2873,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // unbind sets this field to null, so the delayed task checks it before use.
                if (idTvToast != null) {
                    idTvToast.setVisibility(View.GONE);
                }
            }
        }, 10000);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.id_ll_wechat,
            R.id.id_ll_wechat_circle,
            R.id.id_ll_qq,
            R.id.id_ll_qq_zone,
            R.id.id_btn_negative,
            R.id.id_rl_root
    })
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2869,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Four rows map to the WeChat chat, WeChat Moments, QQ and QZone targets. The cancel
        // button and a tap on the root layout both close the screen.
        switch (view.getId()) {
            case R.id.id_ll_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.id_ll_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.id_ll_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.id_ll_qq_zone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.id_btn_negative:
                finishThis();
                break;
            case R.id.id_rl_root:
                finishThis();
                break;
        }
    }

    /**
     * Builds a web link card titled with the app name, with the share text plus the URL as its
     * description and the launcher icon as its thumbnail. It hands the card to ShareAction for the
     * chosen platform, with shareListener as the callback, and returns quietly when share_url is
     * empty.
     */
    private void share(SHARE_MEDIA share_type) {
        if (PatchProxy.proxy(new Object[]{share_type}, this, changeQuickRedirect, false, 2870,
                new Class[]{SHARE_MEDIA.class}, Void.TYPE).isSupported) {
            return;
        }
        if (MyValidator.isEmpty(share_url)) {
            return;
        }
        UMWeb web = new UMWeb(share_url);
        web.setTitle(this.getResources().getString(R.string.app_name));
        web.setDescription(this.getResources().getString(R.string.app_share) + share_url);
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));

        new ShareAction(this).setPlatform(share_type).withMedia(web)
                .setCallback(shareListener).share();
    }

    /**
     * Assigned when the activity is constructed, so it is set before any click can reach share;
     * onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false,
                    2874, new Class[]{SHARE_MEDIA.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stores the share time for this type first, so ShareHelper.isAlreadyShare returns
            // true from now on until the seven-day expiry; then closes the screen and shows
            // successTip.
            ShareHelper.getInstance().setShare(type);
            finishThis();
            MyToastUtil.show(successTip);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{share_media, throwable}, this,
                    changeQuickRedirect, false, 2875, new Class[]{SHARE_MEDIA.class, Throwable.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // Shows "share failed" followed by the error message; a null message is appended as
            // the text null.
            MyToastUtil.show("分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false,
                    2876, new Class[]{SHARE_MEDIA.class}, Void.TYPE).isSupported) {
                return;
            }
            // Shows "share cancelled". Nothing is stored, so the feature stays locked.
            MyToastUtil.show("分享取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                2871, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results coming back from the platform app are passed on to UMShareAPI so it can complete
        // the share flow and call shareListener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2872,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // A null token removes every pending callback and message on the handler, including the
        // hide-notice task.
        handler.removeCallbacksAndMessages(null);
    }
}
