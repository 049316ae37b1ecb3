/*
 * Binds the five views of a background-swatch row to the fields of ReadBgAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id inside the row's root view and casts
 * it to the field's type. unbind nulls those fields and the held target, so each binding can be
 * cleared once; a second call throws.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadBgAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; null here is how unbind detects that the
     * bindings were already cleared.
     */
    private ReadBgAdapter.ViewHolder target;

    @UiThread
    public ReadBgAdapter$ViewHolder_ViewBinding(ReadBgAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType fails at bind time if the id is absent from the row layout or has
        // another view type, rather than leaving a null field.
        viewHolder.idTvLeft = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_left, "field 'idTvLeft'", TextView.class);
        viewHolder.idRimg = (RoundImageView) Utils.findRequiredViewAsType(view, R.id.id_rimg, "field 'idRimg'", RoundImageView.class);
        viewHolder.idTvRight = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        viewHolder.idImgChecked = (ImageView) Utils.findRequiredViewAsType(view, R.id.id_img_checked, "field 'idImgChecked'", ImageView.class);
        viewHolder.idFl = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.id_fl, "field 'idFl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a patch registered in changeQuickRedirect reports that it handles this call, the
        // patch runs instead and the clearing below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadBgAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.idTvLeft = null;
            viewHolder.idRimg = null;
            viewHolder.idTvRight = null;
            viewHolder.idImgChecked = null;
            viewHolder.idFl = null;
            return;
        }
        // Reached only when target is already null, meaning unbind ran before on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
