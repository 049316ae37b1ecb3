/*
 * Shows a bottom popup with a clear-net-cache entry and a cancel button, and dims the host
 * activity while it is open. The constructor inflates the layout, binds the views and their click
 * handlers, then sets the host window alpha to 0.7. dismiss sets the alpha back to 1, and
 * setAttributes lowers it again so the same instance can be shown later. The clear entry only
 * forwards to the caller's OnClickListener and leaves the popup open.
 */
package com.rennevan.ui.mine.setting.pop;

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

public class NetCachePopupWindow extends PopupWindow {
    /**
     * Static hook that PatchProxy.proxy reads at the top of each method; when that call reports
     * the method as supported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity mContext;
    private TextView idTvNetCacheClear;
    private Button idBtnNegative;
    private View mView;
    private WindowManager.LayoutParams lp;
    private OnClickListener mOnClickListener;

    public NetCachePopupWindow(final Activity context) {
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_mine_setting_net_cache_dialog, null);

        initView();
        initListener();

        // Dimming happens here in the constructor, not at show time, so the host is dimmed from
        // the moment the instance is created.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        // Color 0 is fully transparent, so this background adds no visible fill around the
        // inflated layout.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvNetCacheClear = mView.findViewById(R.id.id_tv_net_cache_clear);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);
        //黑暗模式
        View maskContent = mView.findViewById(R.id.id_v_mask_content);
        View maskBtn = mView.findViewById(R.id.id_v_mask_btn);
        DialogUtil.tipDialogNight(maskContent);
        DialogUtil.tipDialogNight(maskBtn);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2715, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        idTvNetCacheClear.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2716, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no listener set, the tap does nothing, and the popup stays open either way,
                // so closing it after clearing is up to the caller.
                if (null != mOnClickListener) {
                    mOnClickListener.cacheClear();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.dismiss runs first, then the host window returns to full alpha; the cancel button
        // also goes through this override.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only this method and the constructor set alpha to 0.7, so after a dismiss a reused
        // instance needs this call before it is shown again.
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Inside this class this name shadows View.OnClickListener, which is why the click handlers
     * spell out the View one.
     */
    public interface OnClickListener {
        void cacheClear();
    }
}
