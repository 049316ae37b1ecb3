/*
 * Binds SubCategoryActivity's annotated fields and click handler with ButterKnife: each view is
 * found by id in the source view, cast to the field's type and stored on the activity. The five
 * clickable views (sort header, filter header, sort panel, confirm button and toolbar back icon)
 * get DebouncingOnClickListener wrappers that all call onViewClicked. They are also kept here so
 * unbind can detach them. unbind must run once only; afterwards the activity's view fields and the
 * kept views are null.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;

public class SubCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; a null target marks the bindings as already
     * cleared.
     */
    private SubCategoryActivity target;
    /**
     * These five views are kept only so unbind can remove the listener from each one.
     */
    private View sortClickView;
    private View toolbarBackClickView;
    private View sortPopClickView;
    private View confirmClickView;
    private View filterClickView;

    @UiThread
    public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
        // For an activity, lookups run against the window's decor view, so the content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCategoryActivity_ViewBinding(final SubCategoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception that names the field from its description
        // string when the id is missing or has the wrong type, so the layout and the field
        // declarations must match.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idXRvBook = Utils.findRequiredViewAsType(source, R.id.id_xrv_book, "field 'idXRvBook'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        // Views that have both a field and a click handler are looked up once as a plain View and
        // then cast for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.id_ll_sort, "field 'idLlSort' and method 'onViewClicked'");
        target.idLlSort = Utils.castView(view, R.id.id_ll_sort, "field 'idLlSort'", LinearLayout.class);
        sortClickView = view;
        // Debouncing ignores rapid repeat taps, so a quick double tap on a header does not open
        // and then close its panel at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
        target.idImgSort = Utils.findRequiredViewAsType(source, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_filter, "field 'idLlFilter' and method 'onViewClicked'");
        target.idLlFilter = Utils.castView(view, R.id.id_ll_filter, "field 'idLlFilter'", LinearLayout.class);
        filterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idTvFilter = Utils.findRequiredViewAsType(source, R.id.id_tv_filter, "field 'idTvFilter'", TextView.class);
        target.idImgFilter = Utils.findRequiredViewAsType(source, R.id.id_img_filter, "field 'idImgFilter'", ImageView.class);
        target.idLlPop = Utils.findRequiredViewAsType(source, R.id.id_ll_pop, "field 'idLlPop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ll_sort_pop, "field 'idLlSortPop' and method 'onViewClicked'");
        target.idLlSortPop = Utils.castView(view, R.id.id_ll_sort_pop, "field 'idLlSortPop'", LinearLayout.class);
        sortPopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idRvSort = Utils.findRequiredViewAsType(source, R.id.id_rv_sort, "field 'idRvSort'", RecyclerView.class);
        target.idRvCategory = Utils.findRequiredViewAsType(source, R.id.id_rv_category, "field 'idRvCategory'", RecyclerView.class);
        target.idRvStatus = Utils.findRequiredViewAsType(source, R.id.id_rv_status, "field 'idRvStatus'", RecyclerView.class);
        target.idRvWordnum = Utils.findRequiredViewAsType(source, R.id.id_rv_wordnum, "field 'idRvWordnum'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
        target.idTvConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idLlFilterPop = Utils.findRequiredViewAsType(source, R.id.id_ll_filter_pop, "field 'idLlFilterPop'", LinearLayout.class);
        // The back icon has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        toolbarBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied and cleared before the fields are nulled, so a second unbind throws
        // instead of running again.
        SubCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idXRvBook = null;
        target.idLlLoading = null;
        target.idLlSort = null;
        target.idTvSort = null;
        target.idImgSort = null;
        target.idLlFilter = null;
        target.idTvFilter = null;
        target.idImgFilter = null;
        target.idLlPop = null;
        target.idLlSortPop = null;
        target.idRvSort = null;
        target.idRvCategory = null;
        target.idRvStatus = null;
        target.idRvWordnum = null;
        target.idTvConfirm = null;
        target.idLlFilterPop = null;

        // The listeners are removed so the views no longer call back into the activity.
        sortClickView.setOnClickListener(null);
        sortClickView = null;
        filterClickView.setOnClickListener(null);
        filterClickView = null;
        sortPopClickView.setOnClickListener(null);
        sortPopClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        toolbarBackClickView.setOnClickListener(null);
        toolbarBackClickView = null;
    }
}
