/*
 * Shows a full-width bottom popup where the user picks between taking a photo and choosing from
 * the album, or cancels. The constructor inflates the layout, finds the views, wires the clicks
 * and at once dims the host activity's window to 0.7 alpha, so dimming starts when the popup is
 * built, not when it is shown. The overridden dismiss restores full opacity and setAttributes dims
 * the window again. Both write through the single LayoutParams object lp taken from the activity.
 * Photo and album taps only forward to the registered OnClickListener and leave the popup open.
 */
package com.rennevan.ui.mine.info.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置头像
 */
public class AvatorPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView idTvPhoto;
    private TextView idTvAlbum;
    private Button idBtnNegative;
    private View mView;
    /**
     * The activity whose window is dimmed and restored; the popup keeps this reference for its
     * whole life.
     */
    private Activity mContext;
    private OnClickListener mOnClickListener;

    /**
     * The activity window's own attributes object, reused for every alpha change so that dimming
     * and restoring act on the same instance.
     */
    private WindowManager.LayoutParams lp;

    public AvatorPopupWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are ignored; the popup's size is
        // set below instead.
        mView = inflater.inflate(R.layout.activity_mine_user_info_avator_dialog, null);

        initView();
        initListener();

        // The activity stays at 0.7 alpha from this point until dismiss runs, even if show is
        // never called.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive the back key and outside touches; both close it through
        // the overridden dismiss, which also restores the alpha.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopAnimBottom);
        // A fully transparent background, so only the inflated layout gives the popup its look.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** * 初始化View */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvPhoto = mView.findViewById(R.id.id_tv_photo);
        idTvAlbum = mView.findViewById(R.id.id_tv_album);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);

        // Two masks, one over the option rows and one over the cancel button, each passed to
        // DialogUtil.tipDialogNight.
        View maskView = mView.findViewById(R.id.id_v_mask_content);
        View maskBtn = mView.findViewById(R.id.id_v_mask_btn);

        DialogUtil.tipDialogNight(maskView);
        DialogUtil.tipDialogNight(maskBtn);
    }

    /** * 初始化点击事件 */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 取消
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2615, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Goes through the overridden dismiss, so the activity also returns to full
                // opacity.
                dismiss();
            }
        });

        // 照片
        idTvPhoto.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The popup stays open after the callback; with no listener set, the tap does
                // nothing.
                if (mOnClickListener != null)
                    mOnClickListener.photo();
            }
        });

        // 相册
        idTvAlbum.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2617, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnClickListener != null)
                    mOnClickListener.album();
            }
        });
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup is dismissed first, then the activity is set back to alpha 1.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Applies the 0.7 dim again; needed before showing the same instance after a dismiss, because
     * the constructor dims only once.
     */
    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Callbacks for the two choice rows; neither takes arguments, and cancel has no callback.
     */
    public interface OnClickListener {
        void photo();

        void album();
    }
}
