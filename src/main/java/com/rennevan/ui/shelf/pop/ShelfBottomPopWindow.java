/*
 * Bottom action bar for the shelf edit screen, built as a full-width PopupWindow whose inflated
 * layout holds download, pin-to-top and delete rows. The constructor inflates the layout, looks up
 * the rows in initView and then attaches click handlers in initListener. That order must hold
 * because the handlers need the looked-up views. Each tap is forwarded to the single
 * OnClickListener set by the host, and the window itself never dismisses on a tap. setToppingText
 * lets the host relabel the pin row, and it reapplies the night styling to the mask.
 */
package com.rennevan.ui.shelf.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfBottomPopWindow extends PopupWindow {

    //Robust 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overlay view handed to DialogUtil.normalNight both at setup and after every relabel in
     * setToppingText.
     */
    private View MaskContent;

    private Context mContext;

    private LinearLayout idLlDownload;

    private LinearLayout idLlTopping;

    private LinearLayout idLlDelete;

    private View mView;

    /**
     * Stays null until setOnClickListener is called; every row handler checks it, so taps before
     * then do nothing.
     */
    private OnClickListener mOnClickListener;

    private TextView idTvTopping;

    public ShelfBottomPopWindow(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root layout params from the XML are not applied; the
        // width and height set below decide the size instead.
        mView = inflater.inflate(R.layout.pop_shelf_edit_bottom, null);

        initView();
        initListener();

        //设置布局
        this.setContentView(mView);
        //设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示隐藏动画
        this.setFocusable(false);
        this.setAnimationStyle(R.style.PopAnimBottom);
        //设置背景透明
        this.setBackgroundDrawable(null);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // When a Robust patch handles this call, the patch replaces the whole body and the lookups
        // below do not run.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3054, new Class[]{}, Void.TYPE).isSupported)
            return;
        idLlDownload = mView.findViewById(R.id.id_ll_download);
        idLlTopping = mView.findViewById(R.id.id_ll_topping);
        idLlDelete = mView.findViewById(R.id.id_ll_delete);
        idTvTopping = mView.findViewById(R.id.id_tv_topping);
        MaskContent = mView.findViewById(R.id.id_v_mask_content);
        DialogUtil.normalNight(MaskContent);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3055, new Class[]{}, Void.TYPE).isSupported)
            return;
        idLlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3057, new Class[]{View.class}, Void.TYPE).isSupported) return;
                // Only the callback fires and the popup stays shown, so the host decides whether
                // to dismiss it.
                if(mOnClickListener != null)  mOnClickListener.downlaod();

            }
        });

        idLlTopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3058, new Class[]{View.class}, Void.TYPE).isSupported) return;
                if(mOnClickListener != null)  mOnClickListener.topping();

            }
        });

        idLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3059, new Class[]{View.class}, Void.TYPE).isSupported) return;
                if(mOnClickListener != null)  mOnClickListener.delete();

            }
        });
    }

    /**
     * 设置置顶文案
     */
    public void setToppingText(String value){
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3056, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        idTvTopping.setText(value);
        //颜色还原
        MaskContent.setBackgroundColor(ContextCompat.getColor(mContext , R.color.colorTransparent));
        DialogUtil.normalNight(MaskContent);
    }

    /**
     * 设置点击事件监听
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * One callback per row, invoked from the click handlers above; the window does not dismiss
     * itself, so the implementer handles that if needed.
     */
    public interface OnClickListener{

        void downlaod();

        void topping();

        void delete();
    }

}
