/*
 * A bottom share sheet. onCreate sets the layout, finds the option views, wires their clicks and
 * then anchors the window full width at the bottom of the screen. The four share rows pass WEIXIN,
 * WEIXIN_CIRCLE, QQ or QZONE to the registered OnBtnClickListener, the link row calls its link
 * method, and the cancel button only dismisses. The caller decides what sharing does; this class
 * only reports the choice and does not close itself after a share or link tap. Every method and
 * click handler first lets PatchProxy divert the call to a hot patch.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NovelDetailShareDialog extends Dialog {
    private Context mContext;
    private LinearLayout idLlWechat;
    private LinearLayout idLlWechatCircle;
    private LinearLayout idLlQq;
    private LinearLayout idLlQqZone;
    private LinearLayout idLlLink;
    private Button idBtnNegative;

    public static ChangeQuickRedirect changeQuickRedirect; // patch修改

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * Must be set through setOnBtnClickListener before the user taps a share or link row; the
     * click handlers call it without a null check, so an unset listener throws
     * NullPointerException.
     */
    private OnBtnClickListener mOnBtnClickListener;

    /**
     * Callback for the sheet's choices: gotoShare receives the chosen platform constant, and link
     * is called for the link row.
     */
    public interface OnBtnClickListener {
        void gotoShare(SHARE_MEDIA platform);

        void link();
    }

    public NovelDetailShareDialog(Context context) {
        // The style supplies the sheet's look; size and gravity are set later, in onCreate.
        super(context, R.style.MyButtomDialog2);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        /*patch start*/
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3403, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_novel_detail_share);
        // initView must run before initListener, which dereferences the views that initView finds.
        initView();
        initListener();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height makes the window a
        // full-width sheet as tall as its content.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }


    private void initView() {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3404, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        idLlWechat = (LinearLayout) findViewById(R.id.id_ll_wechat);
        idLlWechatCircle = (LinearLayout) findViewById(R.id.id_ll_wechat_circle);
        idLlQq = (LinearLayout) findViewById(R.id.id_ll_qq);
        idLlQqZone = (LinearLayout) findViewById(R.id.id_ll_qq_zone);
        idLlLink = (LinearLayout) findViewById(R.id.id_ll_link);
        idBtnNegative = (Button) findViewById(R.id.id_btn_negative);
        // The mask background switches to the night drawable only when night mode is on; otherwise
        // the layout's own background stays.
        DialogUtil.topFilletDialogNight(findViewById(R.id.id_v_mask));
    }

    private void initListener() {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3405, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        idLlWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*patch start*/
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3406, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/


                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN);
            }
        });

        idLlWechatCircle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*patch start*/
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3407, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/

                mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        idLlQq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*patch start*/
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3408, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/

                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QQ);
            }
        });

        idLlQqZone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*patch start*/
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3409, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/

                mOnBtnClickListener.gotoShare(SHARE_MEDIA.QZONE);
            }
        });

        idLlLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*patch start*/
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3410, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/

                mOnBtnClickListener.link();
            }
        });

        // Cancel closes the sheet without notifying the listener.
        idBtnNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                /*patch start*/
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3411, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/

                dismiss();
            }
        });


    }
}
