/*
 * Overflow menu for the shelf screen with a display-mode row, a scan row and an edit row. The
 * constructor stores the current mode before initView runs, because initView reads it to pick the
 * mode label and which of the two icons is visible. initListener then wires each row to call the
 * matching OnClickListener method and dismiss the window. setListMode lets the host reuse one
 * instance after the mode changes, refreshing the night mask and rerunning the same label and icon
 * choice. The mask follows ReadSettingManager's night-mode flag each time setNightMode runs.
 */
package com.rennevan.ui.shelf.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.ui.shelf.ShelfPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfMorePopupWindow extends PopupWindow {

    //Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    //上下文
    private Context mContext;


    private final View  mView;

    private RelativeLayout idRlModel;
    private TextView idTvModel;
    private RelativeLayout idRlScan;
    private ImageView idImgModelH;
    private ImageView idImgModelV;
    private RelativeLayout idRlEdit;

    private View idVMask;

    /**
     * This default is overwritten by the constructor argument before initView reads it; later
     * changes go through setListMode.
     */
    private int listMode = ShelfPresenter.SHELF_VIEW_LIST;

    /**
     * Must be set before any row is tapped, since the row handlers call it without a null check.
     */
    private OnClickListener mOnClickListener;

    public ShelfMorePopupWindow(Context context, int listMode) {
        mContext = context;
        // Assigned before initView so the label and icon choice there use the caller's mode, not
        // the field default.
        this.listMode = listMode;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.activity_shelf_pop, null);

        initView();

        initListener();

        //设置布局
        this.setContentView(mView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so it takes key focus and the back key reaches it; the background set below
        // has zero alpha, giving the window a drawable without painting anything behind the
        // content.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 初始化View
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3060, new Class[]{}, Void.TYPE).isSupported)
            return;

        idRlModel = mView.findViewById(R.id.id_rl_model);
        idTvModel = mView.findViewById(R.id.id_tv_model);
        idRlScan = mView.findViewById(R.id.id_rl_scan);
        idImgModelH = mView.findViewById(R.id.id_img_model_h);
        idImgModelV = mView.findViewById(R.id.id_img_model_v);
        idRlEdit = mView.findViewById(R.id.id_rl_edit);
        idVMask = mView.findViewById(R.id.id_v_mask);

        setNightMode();

        // Both icons are reset first, then exactly one is made visible: H is hidden but keeps its
        // layout space, while V is removed from layout. Example: with SHELF_VIEW_LIST the label
        // reads "图墙模式", H shows and V stays gone; any other value gives "列表模式" with V shown and H
        // still reserving space.
        idImgModelH.setVisibility(View.INVISIBLE);
        idImgModelV.setVisibility(View.GONE);

        if (listMode == ShelfPresenter.SHELF_VIEW_LIST) {
            idTvModel.setText("图墙模式");
            idImgModelH.setVisibility(View.VISIBLE);
        }
        else {
            idTvModel.setText("列表模式");
            idImgModelV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3061, new Class[]{}, Void.TYPE).isSupported)
            return;

        idRlModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3064, new Class[]{View.class}, Void.TYPE).isSupported) return;
                // Each row fires its callback and then closes the menu, so a single tap never
                // leaves it open.
                mOnClickListener.model();
                dismiss();
            }
        });

        idRlScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3065, new Class[]{View.class}, Void.TYPE).isSupported) return;
                mOnClickListener.scan();
                dismiss();
            }
        });

        idRlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3066, new Class[]{View.class}, Void.TYPE).isSupported) return;
                mOnClickListener.edit();
                dismiss();
            }
        });

    }

    /**
     * 设置日夜间模式
     */
    private void setNightMode() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3062, new Class[]{}, Void.TYPE).isSupported)
            return;

        // Reads the night-mode flag fresh on every call, so a theme change since construction
        // takes effect the next time setListMode runs.
        if (ReadSettingManager.getInstance().isNightMode()) idVMask.setVisibility(View.VISIBLE);
        else idVMask.setVisibility(View.GONE);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setListMode(int listMode) {
        if (PatchProxy.proxy(new Object[]{listMode}, this, changeQuickRedirect, false, 3063, new Class[]{int.class}, Void.TYPE).isSupported)
            return;

        // The mask is refreshed here as well, so calling setListMode before each show keeps it in
        // line with the current night setting.
        setNightMode();

        this.listMode = listMode;
        // Same reset-then-show logic as initView; the two copies must change together or the label
        // and icons will disagree between first display and later updates.
        idImgModelH.setVisibility(View.INVISIBLE);
        idImgModelV.setVisibility(View.GONE);

        if (listMode == ShelfPresenter.SHELF_VIEW_LIST) {
            idTvModel.setText("图墙模式");
            idImgModelH.setVisibility(View.VISIBLE);
        }
        else {
            idTvModel.setText("列表模式");
            idImgModelV.setVisibility(View.VISIBLE);
        }
    }

    public  interface OnClickListener{

        void model();

        void scan();

        void edit();

    }

}
