/*
 * Binds the seven view fields of a resource-list row holder to child views found by id in the row
 * layout, and clears them again on unbind. The constructor fills every field in one pass and
 * throws if any required id is missing from the row. unbind may succeed only once, because a
 * second call finds no target and throws.
 */
package com.rennevan.module.book.ui.read.res;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy. When it reports a supported redirect, unbind returns early
     * and clears nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookResourceAdapter.ViewHolder target;

    @UiThread
    public BookResourceAdapter$ViewHolder_ViewBinding(BookResourceAdapter.ViewHolder target, View source) {
        this.target = target;
        target.idTvTip = Utils.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'idTvTip'", TextView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'idTvTime'", TextView.class);
        target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
        target.idTvDownNum = Utils.findRequiredViewAsType(source, R.id.id_tv_down_num, "field 'idTvDownNum'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", RelativeLayout.class);
        target.idVLine = Utils.findRequiredView(source, R.id.id_v_line, "field 'idVLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a patched implementation takes over this call, everything below is skipped, including
        // the already-cleared check and the field clearing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookResourceAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so any later unbind throws instead
        // of clearing a second time.
        this.target = null;
        target.idTvTip = null;
        target.idTvTitle = null;
        target.idTvTime = null;
        target.idTvChapter = null;
        target.idTvDownNum = null;
        target.idLl = null;
        target.idVLine = null;
    }
}
