/*
 * Wires the three views of one taste row into AdjustTastAdapter.ViewHolder and clears them again.
 * The constructor looks each view up by id under the row's root and stores it in the holder, and
 * unbind nulls them so the holder no longer refers to the row's views.
 */
package com.rennevan.ui.mine.taste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdjustTastAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdjustTastAdapter.ViewHolder target;

    @UiThread
    public AdjustTastAdapter$ViewHolder_ViewBinding(AdjustTastAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted field name goes into that error message.
        target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
        target.idTvTip = Utils.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'idTvTip'", TextView.class);
        target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdjustTastAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call fail with the exception
        // above.
        this.target = null;
        target.idRl = null;
        target.idTvTip = null;
        target.idImgSelect = null;
    }
}
