/*
 * ButterKnife binding that fills ChoiceFragment's three annotated view fields from the inflated
 * layout and sets them to null again on unbind.
 */
package com.rennevan.ui.find.tab.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;

public class ChoiceFragment_ViewBinding implements Unbinder {
    private ChoiceFragment target;

    @UiThread
    public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has a different type; the field
        // description names the culprit in that error.
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idXRv = Utils.findRequiredViewAsType(source, R.id.id_x_rv, "field 'idXRv'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        ChoiceFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idSrl = null;
        target.idXRv = null;
        target.idLlLoading = null;

    }

}
