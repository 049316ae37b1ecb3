/*
 * Links the fragment's fields to views found by id in the inflated layout and routes four
 * clickable views to onViewClicked, then undoes both in unbind. The constructor needs a source
 * view that contains every listed id. Unbind may run once; afterwards the fragment's view fields
 * are null and the four views no longer have click listeners.
 */
package com.rennevan.ui.find.search.result.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookFragment_ViewBinding implements Unbinder {
	/**
	 * Robust redirect consulted by the guards in unbind and in each click listener.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Fragment being bound. Unbind sets it to null, which is how a repeated unbind is detected.
	 */
	private SearchResultBookFragment target;

	/**
	 * The four clickable views are kept here so unbind can detach their listeners.
	 */
	private View rlSortClickView;
	private View rlFilterClickView;
	private View llSortPopClickView;
	private View tvConfirmClickView;

	@UiThread
	public SearchResultBookFragment_ViewBinding(final SearchResultBookFragment fragment, View source) {
		target = fragment;

		// ButterKnife throws if the id is missing. The description names both the field and the
		// handler so the failing binding can be identified.
		View rlSortView = Utils.findRequiredView(source, R.id.id_rl_sort, "field 'idRlSort' and method 'onViewClicked'");
		fragment.idRlSort = Utils.castView(rlSortView, R.id.id_rl_sort, "field 'idRlSort'", RelativeLayout.class);
		rlSortClickView = rlSortView;
		// The ButterKnife debouncing listener suppresses clicks that follow too closely. doClick
		// forwards the view, and onViewClicked switches on its id.
		rlSortView.setOnClickListener(new DebouncingOnClickListener() {
			//<editor-fold desc="Robust">
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void doClick(View p0) {
				if(PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1669, new Class[]{View.class}, Void.TYPE)){
					// Same Robust guard as in the fragment: with a patch installed, the forward
					// below is skipped.
					PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 1669, new Class[]{View.class}, Void.TYPE);
					return;
				}
				//</editor-fold>
				fragment.onViewClicked(p0);
			}
		});
		// Views without a click handler are found and cast in one step.
		fragment.idTvSort = Utils.findRequiredViewAsType(source, R.id.id_tv_sort, "field 'idTvSort'", TextView.class);
		fragment.idImgSort = Utils.findRequiredViewAsType(source, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
		View rlFilterView = Utils.findRequiredView(source, R.id.id_rl_filter, "field 'idRlFilter' and method 'onViewClicked'");
		fragment.idRlFilter = Utils.castView(rlFilterView, R.id.id_rl_filter, "field 'idRlFilter'", RelativeLayout.class);
		rlFilterClickView = rlFilterView;
		rlFilterView.setOnClickListener(new DebouncingOnClickListener() {
			//<editor-fold desc="Robust">
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void doClick(View p0) {
				if(PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1670, new Class[]{View.class}, Void.TYPE)){
					PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 1670, new Class[]{View.class}, Void.TYPE);
					return;
				}
				//</editor-fold>
				fragment.onViewClicked(p0);
			}
		});
		fragment.idTvFilter = Utils.findRequiredViewAsType(source, R.id.id_tv_filter, "field 'idTvFilter'", TextView.class);
		fragment.idImgFilter = Utils.findRequiredViewAsType(source, R.id.id_img_filter, "field 'idImgFilter'", ImageView.class);
		fragment.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", LinearLayout.class);
		fragment.idXrvBook = Utils.findRequiredViewAsType(source, R.id.id_xrv_book, "field 'idXrvBook'", XRecyclerView.class);
		fragment.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
		View llSortPopView = Utils.findRequiredView(source, R.id.id_ll_sort_pop, "field 'idLlSortPop' and method 'onViewClicked'");
		fragment.idLlSortPop = Utils.castView(llSortPopView, R.id.id_ll_sort_pop, "field 'idLlSortPop'", LinearLayout.class);
		llSortPopClickView = llSortPopView;
		llSortPopView.setOnClickListener(new DebouncingOnClickListener() {
			//<editor-fold desc="Robust">
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void doClick(View p0) {
				if(PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1671, new Class[]{View.class}, Void.TYPE)){
					PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 1671, new Class[]{View.class}, Void.TYPE);
					return;
				}
				//</editor-fold>
				fragment.onViewClicked(p0);
			}
		});
		// These five lists and the two checkboxes below are passed to the presenter in initView.
		fragment.idRvSort = Utils.findRequiredViewAsType(source, R.id.id_rv_sort, "field 'idRvSort'", RecyclerView.class);
		fragment.idRvMale = Utils.findRequiredViewAsType(source, R.id.id_rv_male, "field 'idRvMale'", RecyclerView.class);
		fragment.idRvFemale = Utils.findRequiredViewAsType(source, R.id.id_rv_female, "field 'idRvFemale'", RecyclerView.class);
		fragment.idRvStatus = Utils.findRequiredViewAsType(source, R.id.id_rv_status, "field 'idRvStatus'", RecyclerView.class);
		fragment.idRvWordnum = Utils.findRequiredViewAsType(source, R.id.id_rv_wordnum, "field 'idRvWordnum'", RecyclerView.class);
		View tvConfirmView = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
		fragment.idTvConfirm = Utils.castView(tvConfirmView, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
		tvConfirmClickView = tvConfirmView;
		tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
			//<editor-fold desc="Robust">
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void doClick(View p0) {
				if(PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1672, new Class[]{View.class}, Void.TYPE)){
					PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 1672, new Class[]{View.class}, Void.TYPE);
					return;
				}
				//</editor-fold>
				fragment.onViewClicked(p0);
			}
		});
		fragment.idLlFilterPop = Utils.findRequiredViewAsType(source, R.id.id_ll_filter_pop, "field 'idLlFilterPop'", LinearLayout.class);
		fragment.idLlPop = Utils.findRequiredViewAsType(source, R.id.id_ll_pop, "field 'idLlPop'", LinearLayout.class);
		fragment.idCbMale = Utils.findRequiredViewAsType(source, R.id.id_cb_male, "field 'idCbMale'", CheckBox.class);
		fragment.idCbFemale = Utils.findRequiredViewAsType(source, R.id.id_cb_female, "field 'idCbFemale'", CheckBox.class);
	}

	/**
	 * Reads and clears target before touching any field, so a second call throws before it can act
	 * on the fragment again.
	 */
	@Override
	@CallSuper
	public void unbind() {
		//<editor-fold desc="Robust">
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1668, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1668, new Class[0], Void.TYPE);
			return;
		}
		//</editor-fold>
		SearchResultBookFragment fragment = target;
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Drops the fragment's references to the views so it no longer keeps the bound hierarchy
		// reachable.
		fragment.idRlSort = null;
		fragment.idTvSort = null;
		fragment.idImgSort = null;
		fragment.idRlFilter = null;
		fragment.idTvFilter = null;
		fragment.idImgFilter = null;
		fragment.sort = null;
		fragment.idXrvBook = null;
		fragment.idLlLoading = null;
		fragment.idLlSortPop = null;
		fragment.idRvSort = null;
		fragment.idRvMale = null;
		fragment.idRvFemale = null;
		fragment.idRvStatus = null;
		fragment.idRvWordnum = null;
		fragment.idTvConfirm = null;
		fragment.idLlFilterPop = null;
		fragment.idLlPop = null;
		fragment.idCbMale = null;
		fragment.idCbFemale = null;

		// Each anonymous listener captures the fragment, so removing it keeps the views from
		// holding the fragment.
		rlSortClickView.setOnClickListener(null);
		rlSortClickView = null;
		rlFilterClickView.setOnClickListener(null);
		rlFilterClickView = null;
		llSortPopClickView.setOnClickListener(null);
		llSortPopClickView = null;
		tvConfirmClickView.setOnClickListener(null);
		tvConfirmClickView = null;
	}
}
