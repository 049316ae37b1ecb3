/*
 * Looks up the tag cell's RelativeLayout and TextView by id under the item view and stores them on
 * a FilterTagAdatper.ViewHolder, and unbind nulls them again. Binding and unbinding run on the UI
 * thread, and a binding can be unbound only once.
 */
package com.rennevan.ui.find.search.result.book;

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

public class FilterTagAdatper$ViewHolder_ViewBinding implements Unbinder {
    private FilterTagAdatper.ViewHolder target;

    @UiThread
    public FilterTagAdatper$ViewHolder_ViewBinding(FilterTagAdatper.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source or the view has the wrong class, so
        // the item layout must contain both views.
        target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
        target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FilterTagAdatper.ViewHolder target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idRl = null;
        target.idTv = null;

    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
