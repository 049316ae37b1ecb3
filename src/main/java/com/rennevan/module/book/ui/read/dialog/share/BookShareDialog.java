/*
 * Bottom-sheet dialog with five share rows and a cancel button for a CollBookBean. onCreate sets
 * the content view, then initView looks up the rows, then initListener attaches their handlers.
 * Each of four rows passes one SHARE_MEDIA constant to OnBtnClickListener.gotoShare. The link row
 * calls link() only when the book is not local. The cancel button is the one control here that
 * dismisses the dialog. Tapping outside or pressing back also closes it.
 */
package com.rennevan.module.book.ui.read.dialog.share;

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
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BookShareDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button idBtnNegative;
    private LinearLayout idLlLink;
    private LinearLayout idLlQq;
    private LinearLayout idLlQqZone;
    private LinearLayout idLlWechat;
    private LinearLayout idLlWechatCircle;
    /**
     * Must be set before any share or link row is tapped, since the row handlers call it without a
     * null check.
     */
    private OnBtnClickListener mOnBtnClickListener;
    private Context mContext;
    /**
     * Read only by the link row, through isLocal, to decide whether the link callback fires.
     */
    private CollBookBean mCollBook;

    public interface OnBtnClickListener {
        void gotoShare(SHARE_MEDIA share_media);

        void link();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public BookShareDialog(Context context, CollBookBean collBookBean) {
        // The window look comes from the R.style.MyButtomDialog theme passed to Dialog.
        super(context, R.style.MyButtomDialog);
        this.mContext = context;
        this.mCollBook = collBookBean;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 789, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // initView must come after setContentView because findViewById searches the content just
        // set, and initListener must come after initView because it dereferences the fields
        // initView fills.
        setContentView( R.layout.dialog_novel_detail_share);
        initView();
        initListener();
        // Lets both the back key and a tap outside the sheet close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Anchors the window to the bottom of the screen, so the sheet rises from the screen's
        // lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The sheet spans the full width at the bottom and is only as tall as its content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlWechat =  findViewById(R.id.id_ll_wechat);
        idLlWechatCircle =  findViewById(R.id.id_ll_wechat_circle);
        idLlQq =  findViewById(R.id.id_ll_qq);
        idLlQqZone =  findViewById(R.id.id_ll_qq_zone);
        idLlLink =  findViewById(R.id.id_ll_link);
        // The cast fixes the cancel control's type to Button.
        idBtnNegative = (Button) findViewById( R.id.id_btn_negative);
        DialogUtil.topFilletDialogNight(findViewById(R.id.id_v_mask));
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.idLlWechat.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 792, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each share row differs only in the SHARE_MEDIA value handed over; here WEIXIN,
                // then WEIXIN_CIRCLE, QQ and QZONE below.
                BookShareDialog.this.mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN);
            }
        });
        this.idLlWechatCircle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 793, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                BookShareDialog.this.mOnBtnClickListener.gotoShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        this.idLlQq.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 794, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                BookShareDialog.this.mOnBtnClickListener.gotoShare(SHARE_MEDIA.QQ);
            }
        });
        this.idLlQqZone.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 795, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                BookShareDialog.this.mOnBtnClickListener.gotoShare(SHARE_MEDIA.QZONE);
            }
        });
        this.idLlLink.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 796, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // For a local book the tap does nothing and the dialog stays open.
                if (!BookShareDialog.this.mCollBook.isLocal()) {
                    BookShareDialog.this.mOnBtnClickListener.link();
                }
            }
        });
        this.idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 797, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The share handlers above never call dismiss, so the dialog itself does not close
                // after a share choice.
                BookShareDialog.this.dismiss();
            }
        });
    }
}
