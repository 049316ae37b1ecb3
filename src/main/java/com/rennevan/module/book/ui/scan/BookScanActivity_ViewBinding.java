/*
 * Connects BookScanActivity's annotated fields to views found by id under a source view. It hooks
 * the back, add and scan views to the activity's onViewClicked through debouncing listeners. The
 * views that carry listeners are also held here so unbind can detach them. unbind nulls the
 * activity's fields and listeners and can run only once per binding.
 */
package com.rennevan.module.book.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.victor.loading.rotate.RotateLoading;

public class BookScanActivity_ViewBinding implements Unbinder {
    private BookScanActivity target;

    private View imgToolbarBackView;
    private View tvRightView;
    private View tvScanView;

    @UiThread
    public BookScanActivity_ViewBinding(BookScanActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookScanActivity_ViewBinding(final BookScanActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup makes ButterKnife throw if the id is missing or the view has
        // the wrong type. The quoted text names the field in that error.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_right, "field 'idTvRight' and method 'onViewClicked'");
        target.idTvRight = Utils.castView(view, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid double taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idRlLoading = Utils.findRequiredViewAsType(source, R.id.id_rl_loading, "field 'idRlLoading'", RotateLoading.class);
        target.idTvCount = Utils.findRequiredViewAsType(source, R.id.id_tv_count, "field 'idTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_scan, "field 'idTvScan' and method 'onViewClicked'");
        target.idTvScan = Utils.castView(view, R.id.id_tv_scan, "field 'idTvScan'", TextView.class);
        tvScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back image has no field in the activity, so only its listener and a local reference
        // are kept.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        imgToolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookScanActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idTvRight = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idRlLoading = null;
        target.idTvCount = null;
        target.idTvScan = null;

        // Listeners are removed so the views no longer reach the activity through these callbacks.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvScanView.setOnClickListener(null);
        tvScanView = null;
        imgToolbarBackView.setOnClickListener(null);
        imgToolbarBackView = null;
    }
}
