/*
 * Binds and releases the four views of a DetailReadAdapter.ViewHolder. On construction each view
 * is found by id in the source view and written into the holder's field of the same name. unbind
 * nulls those fields and drops the holder reference. Binding must come first, and unbinding works
 * once, because a repeat call sees target already null and throws.
 */
package com.rennevan.ui.find.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailReadAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * PatchProxy looks here for a patch; with none installed for unbind, the plain clearing runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailReadAdapter.ViewHolder target;

    @UiThread
    public DetailReadAdapter$ViewHolder_ViewBinding(DetailReadAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes findRequiredViewAsType throw an
        // exception that names the field, so the row layout must contain all four ids.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        // If a patch covers this method, PatchProxy executes it and the body below is not reached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailReadAdapter.ViewHolder target = this.target;
        if (target != null) {
            // Dropping the reference before clearing the fields is what makes any later unbind
            // call throw below.
            this.target = null;

            target.idLl = null;
            target.idImgCover = null;
            target.idTvTitle = null;
            target.idTvData = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
