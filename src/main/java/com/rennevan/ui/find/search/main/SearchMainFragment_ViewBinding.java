/*
 * Binds SearchMainFragment's two RecyclerViews and its clear-history button. The constructor finds
 * each view by id in the fragment layout and stores the lists on the fragment. It also routes
 * clicks on the button to onViewClicked, and unbind reverses all of this. The button view is kept
 * in idLlClear so unbind can detach its listener.
 */
package com.rennevan.ui.find.search.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchMainFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchMainFragment target;
    private View idLlClear;

    @UiThread
    public SearchMainFragment_ViewBinding(final SearchMainFragment target, View source) {
        this.target = target;

        target.idRvHot = Utils.findRequiredViewAsType(source, R.id.id_rv_hot, "field 'idRvHot'", RecyclerView.class);
        target.idRvHistory = Utils.findRequiredViewAsType(source, R.id.id_rv_history, "field 'idRvHistory'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.id_ll_clear, "method 'onViewClicked'");
        idLlClear = view;
        // DebouncingOnClickListener ignores repeat clicks until its reset is posted back on the
        // main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1589, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1588, new Class[0], Void.TYPE).isSupported)
            return;
        SearchMainFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idRvHot = null;
        target.idRvHistory = null;

        // The listener captures the fragment, so removing it keeps the button view from holding on
        // to the fragment.
        idLlClear.setOnClickListener(null);
        idLlClear = null;
    }
}
