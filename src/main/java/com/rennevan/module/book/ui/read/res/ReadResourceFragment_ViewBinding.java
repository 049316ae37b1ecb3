/*
 * Connects ReadResourceFragment to the four views in its inflated layout and releases them again.
 * The constructor looks each view up by id in the source view and writes it into the fragment's
 * fields. unbind sets those fields and the stored target back to null, so it may run only once per
 * binding.
 */
package com.rennevan.module.book.ui.read.res;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReadResourceFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ReadResourceFragment target;

    @UiThread
    public ReadResourceFragment_ViewBinding(ReadResourceFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in its message.
        target.idTvNotch = Utils.findRequiredViewAsType(source, R.id.id_tv_notch, "field 'idTvNotch'", TextView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        target.idTvNightMask = Utils.findRequiredViewAsType(source, R.id.id_tv_night_mask, "field 'idTvNightMask'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 912, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        ReadResourceFragment target = this.target;
        // A second call throws instead of clearing an already cleared fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.idTvNotch = null;
        target.idRv = null;
        target.idLlLoading = null;
        target.idTvNightMask = null;
    }
}
