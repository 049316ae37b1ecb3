/*
 * A lazily created singleton that builds common prompt dialogs (a two-button version prompt, a
 * one-button tip and an MD-style confirm) from fixed layouts. Each builder fills in the message
 * and button text, applies the night-mode background to the mask view and wires click listeners.
 * All builders write to the same dialog field, so dismiss, setOutsideCancle and setKeyCancle act
 * on whichever dialog was built last, and one of the show methods must have run first. Every
 * method, including the default click handlers, first offers the call to PatchProxy, which can
 * return a hot patch's result instead.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GeneralDialog {

    public static ChangeQuickRedirect changeQuickRedirect; // patch修改
    /**
     * Created on the first getInstance call; the static field is never reset afterwards.
     */
    private static GeneralDialog generalDialog;
    private TextView sure, cancel;
    /**
     * Shared by all builders and by the dismiss and cancel setters; each two-button builder
     * replaces it with a new Dialog.
     */
    Dialog dialog;

    public static GeneralDialog getInstance() {
        /*patch start*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3389, new Class[]{}, GeneralDialog.class);
        if (proxyResult.isSupported) {
            return (GeneralDialog) proxyResult.result;
        }
        /*patch end*/
        if (generalDialog == null) {
            generalDialog = new GeneralDialog();
        }
        return generalDialog;
    }

    public Dialog showVersionDialog(Context mContext, String msg, String cancelText,
                                    String okText, View.OnClickListener okListener, View.OnClickListener cancelListener) {

        /*patch start*/

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext, msg, cancelText, okText, okListener, cancelListener}, this, changeQuickRedirect, false, 3390, new Class[]{Context.class, String.class, String.class, String.class, View.OnClickListener.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        /*patch end*/

        dialog = new Dialog(mContext, R.style.Dialog_Common);
        dialog.setContentView(R.layout.dialog_common_version_new);
        TextView tv_msg = dialog.findViewById(R.id.id_tv_msg);
        tv_msg.setText(msg);
        sure = dialog.findViewById(R.id.id_tv_positive);
        cancel = dialog.findViewById(R.id.id_tv_negative);
        DialogUtil.tipDialogNight(dialog.findViewById(R.id.id_v_mask));
        sure.setText(okText);
        cancel.setText(cancelText);
        // With a null ok listener the positive button gets no handler and tapping it does nothing,
        // whereas a null cancel listener falls back to dismissing.
        if (okListener != null) {
            sure.setOnClickListener(okListener);
        }
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        } else {
            // The default cancel action dismisses the dialog held in the field at the moment of
            // the tap.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    /*patch start*/
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3396, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    /*patch end*/

                    dialog.dismiss();
                }
            });
        }
        // Showing is skipped for a non-Activity context or a finishing Activity, where adding the
        // window would throw a BadTokenException. The dialog is still returned, so the caller can
        // decide what to do with it.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 1个按钮的弹框
     */
    public Dialog showVersionDialogOneButton(Context mContext, String msg,
                                             String okText, View.OnClickListener okListener) {

        /*patch start*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext, msg, okText, okListener}, this, changeQuickRedirect, false, 3391, new Class[]{Context.class, String.class, String.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        /*patch end*/

        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.Dialog_Common);
        }
        dialog.setContentView(R.layout.dialog_common_tip_only);
        TextView tv_msg = dialog.findViewById(R.id.id_tv_msg);
        tv_msg.setText(msg);
        sure = dialog.findViewById(R.id.id_tv_positive);
        DialogUtil.tipDialogNight(dialog.findViewById(R.id.id_v_mask));
        sure.setText(okText);
        // A null listener is replaced by one that just dismisses, so the single button always has
        // an action.
        if (okListener == null) {
            sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    /*patch start*/
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3397, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    /*patch end*/

                    dialog.dismiss();
                }
            });
        } else {
            sure.setOnClickListener(okListener);
        }
        // Shown without the Activity and finishing check that the two-button builders make.
        dialog.show();
        return dialog;
    }

    /**
     * MD样式的提示弹框
     */
    public Dialog showMDDialog(Context mContext, String msg, String cancelText,
                               String okText, View.OnClickListener cancelListener, View.OnClickListener okListener) {

        /*patch start*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext, msg, cancelText, okText, cancelListener, okListener}, this, changeQuickRedirect, false, 3392, new Class[]{Context.class, String.class, String.class, String.class, View.OnClickListener.class, View.OnClickListener.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        /*patch end*/

        dialog = new Dialog(mContext, R.style.Dialog_Common);
        dialog.setContentView(R.layout.dialog_md_tip_cancel_ok);
        TextView tv_msg = dialog.findViewById(R.id.id_tv_msg);
        tv_msg.setText(msg);
        sure = dialog.findViewById(R.id.id_tv_positive);
        cancel = dialog.findViewById(R.id.id_tv_negative);
        DialogUtil.tipDialogNight(dialog.findViewById(R.id.id_v_mask));
        sure.setText(okText);
        cancel.setText(cancelText);
        if (okListener != null) {
            sure.setOnClickListener(okListener);
        }
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    /*patch start*/
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3398, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    /*patch end*/

                    dialog.dismiss();
                }
            });
        }
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {

        /*patch start*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3393, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/

        dialog.dismiss();
    }

    /**
     * 设置外部点击是否消失，返回按钮不可取消
     */
    public void setOutsideCancle(boolean isOutsideCancle) {

        /*patch start*/
        if (PatchProxy.proxy(new Object[]{new Byte(isOutsideCancle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3394, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/

        dialog.setCanceledOnTouchOutside(isOutsideCancle);
        // Back-key cancelling is turned off whatever the argument; only the outside-touch
        // behaviour follows isOutsideCancle.
        dialog.setCancelable(false);
    }

    /**
     * 设置弹框不可取消
     */
    public void setKeyCancle() {

        /*patch start*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3395, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/

        dialog.setCancelable(false);
    }
}
