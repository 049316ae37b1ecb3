/*
 * Shows a full-width bottom popup offering male or female plus a cancel button, and reports the
 * choice through OnClickListener. The constructor inflates the layout, calls initView then
 * initListener, and at once dims the owning activity to 0.7 alpha. The overridden dismiss returns
 * the activity to alpha 1, and setAttributes restores the dim before a later showing. Both write
 * through the one shared lp. Choosing a sex does not close the popup, so whoever holds the
 * listener must dismiss it.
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

public class SexSelectPopupWindow extends PopupWindow {
    /**
     * Robust patch hook; each method checks PatchProxy first and skips its own body when a patch
     * handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView idTvMale;
    private TextView idTvFemale;
    private Button idBtnNegative;
    private View mView;
    private Activity mContext;
    /**
     * Receives male or female taps; when it is null, those rows do nothing.
     */
    private SexSelectPopupWindow.OnClickListener mOnClickListener;

    /**
     * Taken once from the activity window in the constructor and changed in place for each alpha
     * change.
     */
    private WindowManager.LayoutParams lp;

    public SexSelectPopupWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the popup's width and height come from the setters below, not
        // from the layout root.
        mView = inflater.inflate(R.layout.dialog_mine_info_sex, null);

        initView();
        initListener();

        // Dimming starts here at construction; it is undone only by dismiss.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key and outside touches close the popup through the overridden
        // dismiss, so the activity's brightness is restored on those paths too.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopAnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** * 初始化View */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvMale = mView.findViewById(R.id.id_tv_male);
        idTvFemale = mView.findViewById(R.id.id_tv_female);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);

        View maskView = mView.findViewById(R.id.id_v_mask_content);
        // The content mask and the button mask each go through DialogUtil.tipDialogNight.
        View maskBtn = mView.findViewById(R.id.id_v_mask_btn);

        DialogUtil.tipDialogNight(maskView);
        DialogUtil.tipDialogNight(maskBtn);
    }

    /** * 初始化点击事件 */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 取消
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2622, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Calls the overridden dismiss, which also resets the activity alpha.
                dismiss();
            }
        });

        // 男
        idTvMale.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2623, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only forwards the choice; the popup stays visible until someone dismisses it.
                if (mOnClickListener != null)
                    mOnClickListener.male();
            }
        });

        // 女
        idTvFemale.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2624, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnClickListener != null)
                    mOnClickListener.female();
            }
        });
    }


    public void setOnClickListener(SexSelectPopupWindow.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the popup first, then brightens the activity back to alpha 1 through the shared
        // lp.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Dims the activity again to 0.7; call it before showing this instance a second time, since
     * only the constructor dims otherwise.
     */
    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * One callback per choice row, with no arguments; cancel is handled inside the popup and
     * reports nothing.
     */
    public interface OnClickListener {
        void male();

        void female();
    }
}
