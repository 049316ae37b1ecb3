/*
 * Bottom popup with sync-from-cloud and sync-to-cloud entries plus a cancel button; it dims the
 * host activity while open. The constructor inflates the sync layout, binds the entries, the
 * cancel button and two mask views styled by tipDialogNight, then sets the host window alpha to
 * 0.7. Both sync entries only forward to the caller's OnClickListener and leave the popup open.
 * Cancel closes it, and dismiss restores full alpha. setAttributes re-dims the host and restyles
 * the masks before a later show.
 */
package com.rennevan.ui.mine.setting.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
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

public class SyncPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity mContext;
    /**
     * Kept as fields because setAttributes restyles these masks again after construction.
     */
    private View MaskContent;
    private View MaskBtn;
    private TextView idTvSyncFromCloud;
    private TextView idTvSyncToCloud;
    private Button idBtnNegative;
    private View mView;
    private WindowManager.LayoutParams lp;
    private OnClickListener mOnClickListener;

    public SyncPopupWindow(final Activity context) {
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_mine_setting_sync_dialog, null);

        initView();
        initListener();

        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        // The host is dimmed here at construction, not when the popup is shown.
        context.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvSyncFromCloud = mView.findViewById(R.id.id_tv_sync_from_cloud);
        idTvSyncToCloud = mView.findViewById(R.id.id_tv_sync_to_cloud);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);
        //黑暗模式
        MaskContent = mView.findViewById(R.id.id_v_mask_content);
        MaskBtn = mView.findViewById(R.id.id_v_mask_btn);
        DialogUtil.tipDialogNight(MaskContent);
        DialogUtil.tipDialogNight(MaskBtn);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2729, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        idTvSyncFromCloud.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2730, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no listener set, both sync taps do nothing; neither tap closes the popup,
                // so the caller decides when to dismiss it.
                if (null != mOnClickListener) {
                    mOnClickListener.syncFromCloud();
                }
            }
        });

        idTvSyncToCloud.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2731, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != mOnClickListener) {
                    mOnClickListener.syncToCloud();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancel reaches this override, so closing that way returns the host window to full alpha
        // after super.dismiss.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After a dismiss the host stays at full alpha until this runs, so a reused instance needs
        // this call before each later show.
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);

        //黑暗模式
        MaskContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        MaskBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        DialogUtil.tipDialogNight(MaskContent);
        DialogUtil.tipDialogNight(MaskBtn);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Both callbacks are called from the entry click handlers and take no argument; inside this
     * class the interface name shadows View.OnClickListener.
     */
    public interface OnClickListener {
        void syncFromCloud();

        void syncToCloud();
    }
}
