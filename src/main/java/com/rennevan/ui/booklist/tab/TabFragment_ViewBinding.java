/*
 * Connects TabFragment's bound fields and its click handler to the views in a layout, and later
 * undoes that link. The constructor looks up each required view by id, checks its type and stores
 * it on the fragment. The three tab views also get a debouncing click listener that forwards to
 * onViewClicked. unbind clears those fields and listeners, and it can succeed only once per
 * binding.
 */
package com.rennevan.ui.booklist.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabFragment_ViewBinding implements Unbinder {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TabFragment target;

    /**
     * Kept apart from the fragment fields so unbind can still remove the listeners after clearing
     * those fields.
     */
    private View idTvAllView;
    private View idTvSex1View;
    private View idTvSex2View;

    @UiThread
    public TabFragment_ViewBinding(final TabFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an exception naming the field, so the
        // layout must contain all six ids.
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        target.idTvAll = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_all, "field 'idTvAll' and method 'onViewClicked'"),
                R.id.id_tv_all, "field 'idTvAll'", TextView.class);
        idTvAllView = target.idTvAll;
        // The debouncing listener drops taps that arrive too close together, so rapid taps do not
        // run typeSelect and its request twice.
        idTvAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When PatchProxy reports the call as supported, the click stops here and never
                // reaches the fragment.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1286, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.idTvSex1 = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_sex_1, "field 'idTvSex1' and method 'onViewClicked'"),
                R.id.id_tv_sex_1, "field 'idTvSex1'", TextView.class);
        idTvSex1View = target.idTvSex1;
        idTvSex1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1287, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.idTvSex2 = Utils.castView(Utils.findRequiredView(source, R.id.id_tv_sex_2, "field 'idTvSex2' and method 'onViewClicked'"),
                R.id.id_tv_sex_2, "field 'idTvSex2'", TextView.class);
        idTvSex2View = target.idTvSex2;
        idTvSex2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1288, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A supported PatchProxy result skips all of the clearing below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TabFragment target = this.target;
        // A second call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idSrl = null;
        target.idRv = null;
        target.idLlLoading = null;
        target.idTvAll = null;
        target.idTvSex1 = null;
        target.idTvSex2 = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding a reference to it.
        idTvAllView.setOnClickListener(null);
        idTvAllView = null;

        idTvSex1View.setOnClickListener(null);
        idTvSex1View = null;

        idTvSex2View.setOnClickListener(null);
        idTvSex2View = null;
    }
}
