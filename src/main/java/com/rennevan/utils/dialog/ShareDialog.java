/*
 * Shows a full-width dialog at the bottom of the screen with four share targets and a cancel
 * button. setShareClick wires each target view to pass its fixed SHARE_MEDIA value to the
 * registered listener. The cancel button, an outside tap or the back key closes the dialog.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rennevan.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部分享对话框：微信、朋友圈、QQ、QQ空间，点击后把平台交给 OnBtnClickListener
 */
public class ShareDialog extends Dialog {

    /**
     * May be null, in which case share taps do nothing and the dialog stays open.
     */
    private OnBtnClickListener mOnBtnClickListener;

    public ShareDialog(Context context) {
        super(context, R.style.MyButtomDialog);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void gotoShare(SHARE_MEDIA platform);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_novel_detail_share);
        DialogUtil.topFilletDialogNight(findViewById(R.id.id_v_mask));
        // 此对话框不提供复制链接
        findViewById(R.id.id_ll_link).setVisibility(View.GONE);
        // Each of these view ids must exist in dialog_novel_detail_share, because setShareClick
        // sets a listener directly on the view it finds.
        setShareClick(R.id.id_ll_wechat, SHARE_MEDIA.WEIXIN);
        setShareClick(R.id.id_ll_wechat_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        setShareClick(R.id.id_ll_qq, SHARE_MEDIA.QQ);
        setShareClick(R.id.id_ll_qq_zone, SHARE_MEDIA.QZONE);
        findViewById(R.id.id_btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Bottom gravity, match-parent width and wrap-content height anchor the dialog to the
        // bottom edge across the full screen width.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    /**
     * The platform is captured for each view, while the listener field is read at click time, so a
     * listener set after the dialog is shown still takes effect.
     */
    private void setShareClick(int viewId, final SHARE_MEDIA platform) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框由监听者决定
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.gotoShare(platform);
                }
            }
        });
    }
}
