/*
 * Binds a ShelfFragment's view fields and click handlers to an inflated layout, and undoes that
 * binding in unbind. The constructor looks up each required view in source by resource id, checks
 * it against the field's type and stores it on target. For seven views it also installs a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. Those seven views are
 * kept in this object's own fields so that unbind can detach their listeners. unbind may run only
 * once per binding; a second call throws.
 */
package com.rennevan.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShelfFragment_ViewBinding implements Unbinder {
    /**
     * Handed to PatchProxy.proxy in unbind; when the proxy reports the call as supported, unbind
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ShelfFragment target;
    /**
     * The clickable views are held here as well as on target because three of them (history,
     * edit-complete, empty-state text) have no target field, and unbind needs every one to remove
     * its listener.
     */
    private View viewImgMore;
    private View viewImgSearch;
    private View viewLlAnnouncement;
    private View viewTvEditAll;
    private View viewImgHistory;
    private View viewTvEditComplect;
    private View viewTvNull;

    /**
     * Butter Knife's findRequiredView family throws when the id is missing from source, and the
     * description string names the field or method in that error. A view that is both a field and
     * a click target is looked up once and then type-checked with castView.
     */
    @UiThread
    public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
        this.target = target;
        target.idRlToolbar = Utils.findRequiredView(source, R.id.id_rl_toolbar, "field 'idRlToolbar'");
        target.idVsTitle = Utils.findRequiredViewAsType(source, R.id.id_vs_title, "field 'idVsTitle'", ViewSwitcher.class);
        // The description names both the field and the method because this single lookup serves
        // both bindings.
        viewImgMore = Utils.findRequiredView(source, R.id.id_img_more, "field 'idImgMore' and method 'onViewClicked'");
        target.idImgMore = Utils.castView(viewImgMore, R.id.id_img_more, "field 'idImgMore'", ImageView.class);
        // DebouncingOnClickListener passes on only the first of several clicks that arrive in
        // quick succession across all such listeners, so a double tap triggers one onViewClicked
        // call.
        viewImgMore.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // If the patch proxy handles this click, the forward to the fragment is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2990, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All seven handlers call the same fragment method with the clicked view, so the
                // fragment must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        viewImgSearch = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
        target.idImgSearch = Utils.castView(viewImgSearch, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
        viewImgSearch.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2991, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvEditNum = Utils.findRequiredViewAsType(source, R.id.id_tv_edit_num, "field 'idTvEditNum'", TextView.class);
        target.idLlHeader = Utils.findRequiredViewAsType(source, R.id.id_ll_header, "field 'idLlHeader'", LinearLayout.class);
        viewLlAnnouncement = Utils.findRequiredView(source, R.id.id_ll_announcement, "field 'idLlAnnouncement' and method 'onViewClicked'");
        target.idLlAnnouncement = Utils.castView(viewLlAnnouncement, R.id.id_ll_announcement, "field 'idLlAnnouncement'", LinearLayout.class);
        viewLlAnnouncement.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2992, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.id_tv_announcement, "field 'idTvAnnouncement'", TextView.class);
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
        target.idImgNull = Utils.findRequiredViewAsType(source, R.id.id_img_null, "field 'idImgNull'", ImageView.class);
        target.idLoading = Utils.findRequiredViewAsType(source, R.id.id_loading, "field 'idLoading'", LoadingLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        viewTvEditAll = Utils.findRequiredView(source, R.id.id_tv_edit_all, "field 'idTvEditAll' and method 'onViewClicked'");
        target.idTvEditAll = Utils.castView(viewTvEditAll, R.id.id_tv_edit_all, "field 'idTvEditAll'", TextView.class);
        viewTvEditAll.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2993, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idSrlH = Utils.findRequiredViewAsType(source, R.id.id_srl_h, "field 'idSrlH'", SwipeRefreshLayout.class);
        target.idRvH = Utils.findRequiredViewAsType(source, R.id.id_rv_h, "field 'idRvH'", RecyclerView.class);
        // Bound only for its click and never stored on target, so this field is the only reference
        // kept to the view.
        viewImgHistory = Utils.findRequiredView(source, R.id.id_img_history, "method 'onViewClicked'");
        viewImgHistory.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2994, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // Like the history icon, this view has a click binding but no target field.
        viewTvEditComplect = Utils.findRequiredView(source, R.id.id_tv_edit_complect, "method 'onViewClicked'");
        viewTvEditComplect.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2995, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        viewTvNull = Utils.findRequiredView(source, R.id.id_tv_null, "method 'onViewClicked'");
        viewTvNull.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2996, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a patch handles unbind, none of the clearing below runs and target stays set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // target is copied locally before the field is nulled so the view fields can still be
        // cleared. Nulling this.target first makes any later unbind fail at the check below.
        ShelfFragment target = this.target;
        // A second unbind, or one after the bindings were cleared, lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.idRlToolbar = null;
        target.idVsTitle = null;
        target.idImgMore = null;
        target.idImgSearch = null;
        target.idTvEditNum = null;
        target.idLlHeader = null;
        target.idLlAnnouncement = null;
        target.idTvAnnouncement = null;
        target.idSrl = null;
        target.idLlNull = null;
        target.idImgNull = null;
        target.idLoading = null;
        target.idRv = null;
        target.idTvEditAll = null;
        target.idSrlH = null;
        target.idRvH = null;
        // Removing each listener drops the anonymous listener, which captures target, so the views
        // no longer keep the fragment reachable.
        viewImgMore.setOnClickListener(null);
        viewImgMore = null;
        viewImgSearch.setOnClickListener(null);
        viewImgSearch = null;
        viewLlAnnouncement.setOnClickListener(null);
        viewLlAnnouncement = null;
        viewTvEditAll.setOnClickListener(null);
        viewTvEditAll = null;
        viewImgHistory.setOnClickListener(null);
        viewImgHistory = null;
        viewTvEditComplect.setOnClickListener(null);
        viewTvEditComplect = null;
        viewTvNull.setOnClickListener(null);
        viewTvNull = null;
    }
}
