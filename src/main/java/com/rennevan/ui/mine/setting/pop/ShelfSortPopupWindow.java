/*
 * Lets the user pick the bookshelf sort mode from a bottom popup that dims the host activity while
 * open: the read entry stands for mode 1 and the update entry for mode 2. On construction it reads
 * the stored mode from AppHelper and highlights the matching entry. Choosing a different mode
 * stores it, posts RXBUS_SHELF_REFRESH on RxBus and closes the popup. Choosing the current mode
 * only closes it. setAttributes re-dims the host and reloads the stored mode before a later show.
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
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.dialog.DialogUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfSortPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity mContext;

    private TextView idTvRead;
    private TextView idTvUpdate;
    private Button idBtnNegative;

    /**
     * Holds the mode treated as current. It is loaded from AppHelper only in initView and
     * setAttributes; the entry taps store a new mode without updating this field.
     */
    private int sort;

    private View mView;

    private WindowManager.LayoutParams lp;

    public ShelfSortPopupWindow(final Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.activity_mine_setting_shelf_sort_dialog, null);
        initView();
        initListener();
        // The host is dimmed at construction time; dismiss undoes this and setAttributes redoes
        // it.
        lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopAnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //阅读
        idTvRead = mView.findViewById(R.id.id_tv_read);
        //更新
        idTvUpdate = mView.findViewById(R.id.id_tv_update);
        idBtnNegative = mView.findViewById(R.id.id_btn_negative);

        //黑暗模式
        View maskContent = mView.findViewById(R.id.id_v_mask_content);
        View maskBtn = mView.findViewById(R.id.id_v_mask_btn);
        DialogUtil.tipDialogNight(maskContent);
        DialogUtil.tipDialogNight(maskBtn);
        //设置当前排序方式
        sort = AppHelper.getInstance().getShelfSortMode();
        // setBtn needs idTvRead and idTvUpdate already bound, so this call has to stay after their
        // findViewById calls.
        setBtn(sort);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2722, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        //阅读时间
        idTvRead.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2723, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: when the stored mode is 1, tapping read just closes the popup, with no
                // store and no refresh post.
                if (sort == 1) {
                    dismiss();
                } else {
                    AppHelper.getInstance().setShelfSortMode(1);
                    // The mode is persisted first and RXBUS_SHELF_REFRESH is posted after it, so
                    // subscribers that read the mode see the new value.
                    RxBus.$().post(RxBusTag.RXBUS_SHELF_REFRESH, true);
                    dismiss();
                }
            }
        });
        //更新时间
        idTvUpdate.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2724, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: when sort is 1, tapping update stores 2, posts the refresh and closes
                // the popup. sort stays 1, so a reshow without setAttributes would still treat
                // read as the current mode.
                if (sort == 2) {
                    dismiss();
                } else {
                    AppHelper.getInstance().setShelfSortMode(2);
                    RxBus.$().post(RxBusTag.RXBUS_SHELF_REFRESH, true);
                    dismiss();
                }
            }
        });
    }

    private void setBtn(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2719, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both entries are set to grey first so that only one keeps the theme color; a mode other
        // than 1 or 2 leaves both grey.
        idTvRead.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));
        idTvUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));
        switch (type) {
            case 1:
                idTvRead.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
                break;
            case 2:
                idTvUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every close path in this class (cancel and both entries) goes through here and returns
        // the host window to full alpha.
        super.dismiss();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setAttributes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-dims the host, which dismiss had undone, and reloads sort so that the highlight and
        // the same-mode checks match a mode chosen on an earlier show.
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        //设置当前排序方式
        sort = AppHelper.getInstance().getShelfSortMode();
        setBtn(sort);
    }
}
