/*
 * Binds a HistoryReadAdapter.ViewHolder's six view fields by finding each id in the row view and
 * casting it to the expected widget type, and clears them again in unbind. The constructor fills
 * the holder; unbind empties it, and a second unbind throws because the stored target is already
 * null.
 */
package com.rennevan.ui.mine.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HistoryReadAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Static, so one value is shared by every binding instance; unbind hands it to PatchProxy
     * before doing any work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private HistoryReadAdapter.ViewHolder target;

    /**
     * Every lookup is required: if an id is absent from source or its view has another type, Utils
     * throws instead of leaving the field null, and the quoted text names the field in that error.
     */
    @UiThread
    public HistoryReadAdapter$ViewHolder_ViewBinding(HistoryReadAdapter.ViewHolder target, View source) {
        this.target = target;

        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
        target.idTvLastTime = Utils.findRequiredViewAsType(source, R.id.id_tv_last_time, "field 'idTvLastTime'", TextView.class);
        target.idImgDelete = Utils.findRequiredViewAsType(source, R.id.id_img_delete, "field 'idImgDelete'", ImageView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported, unbind returns here and neither the
        // target reference nor any holder field is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HistoryReadAdapter.ViewHolder target = this.target;
        if (target != null) {
            // Clearing the reference first means a repeat call finds null and lands in the
            // throwing branch.
            this.target = null;

            target.idImgCover = null;
            target.idTvName = null;
            target.idTvLastRead = null;
            target.idTvLastTime = null;
            target.idImgDelete = null;
            target.idLl = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
