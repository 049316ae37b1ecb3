/*
 * Connects a FemaleFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that forward to
 * target.onViewClicked; unbind undoes all of that. The constructor must run on the UI thread after
 * the layout exists. unbind may then run only once, because it clears target and a second call
 * throws. Seven click targets are also kept in this class's own fields, so unbind can detach their
 * listeners even though the fragment has a field for only one of them.
 */
package com.rennevan.ui.find.tab.female;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xbanner.XBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FemaleFragment_ViewBinding implements Unbinder {
    /**
     * Static hook read by every PatchProxy.proxy guard in this class; while it is unset, each
     * guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private FemaleFragment target;

    /**
     * Raw click-target views, held only so unbind can remove their listeners and drop the
     * references.
     */
    private View llAnnouncementView;
    private View rlCategoryView;
    private View rlRankingView;
    private View rlEndView;
    private View rlTasteView;
    private View rlRandomReadView;
    private View rlGotoChoiceView;

    @UiThread
    public FemaleFragment_ViewBinding(final FemaleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted string names the field in that message.
        target.idRlToolbar = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idSrl = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        target.idLlLoading = (LoadingLayout) Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        target.idRv = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idBanner = (XBanner) Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'idBanner'", XBanner.class);
        target.idTvAnnouncement = (TextView) Utils.findRequiredViewAsType(source, R.id.id_tv_announcement, "field 'idTvAnnouncement'", TextView.class);


        View view;

        // The announcement row is both a fragment field and a click target, so it is found once
        // with findRequiredView and then cast, letting one lookup serve both uses.
        view = Utils.findRequiredView(source, R.id.id_ll_announcement, "field 'idLlAnnouncement' and method 'onViewClicked'");
        target.idLlAnnouncement = (LinearLayout) Utils.castView(view, R.id.id_ll_announcement, "field 'idLlAnnouncement'", LinearLayout.class);
        llAnnouncementView = view;
        // DebouncingOnClickListener ignores repeat clicks until the UI thread has moved past the
        // one it handled, so rapid taps do not trigger the action twice.
        llAnnouncementView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                // If an installed patch handles this listener, PatchProxy reports it as supported
                // and the forward below is skipped.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1970, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // All seven listeners call the same onViewClicked; the fragment tells them apart
                // by the View passed in, whose id is the one looked up here.
                target.onViewClicked(p0);
            }
        });
        target.idLlHeader = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.id_ll_header, "field 'idLlHeader'", LinearLayout.class);
        target.idTvBottomTaste = (TextView) Utils.findRequiredViewAsType(source, R.id.id_tv_bottom_taste, "field 'idTvBottomTaste'", TextView.class);


        // From here on the views are only click targets with no fragment field, so the lookup
        // needs no cast.
        view = Utils.findRequiredView(source, R.id.id_rl_category, "method 'onViewClicked'");
        rlCategoryView = view;
        rlCategoryView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1971, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.id_rl_ranking, "method 'onViewClicked'");
        rlRankingView = view;
        rlRankingView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1972, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.id_rl_end, "method 'onViewClicked'");
        rlEndView = view;
        rlEndView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1973, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.id_rl_taste, "method 'onViewClicked'");
        rlTasteView = view;
        rlTasteView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1974, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.id_rl_random_read, "method 'onViewClicked'");
        rlRandomReadView = view;
        rlRandomReadView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1975, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.id_rl_goto_choice, "method 'onViewClicked'");
        rlGotoChoiceView = view;
        rlGotoChoiceView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1976, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onViewClicked(p0);
            }
        });


    }


    /**
     * Must follow the constructor. It reads target, throws if it was already cleared, and nulls it
     * before doing anything else, so a second call fails fast. It then clears the fragment's view
     * fields and removes each click listener before dropping its own references.
     */
    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1969, new Class[0], Void.TYPE).isSupported)
            return;

        FemaleFragment target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Clears every field the constructor filled; any field added to the constructor needs a
        // matching line here.
        target.idRlToolbar = null;
        target.idSrl = null;
        target.idLlLoading = null;
        target.idRv = null;
        target.idBanner = null;
        target.idTvAnnouncement = null;
        target.idLlAnnouncement = null;
        target.idLlHeader = null;
        target.idTvBottomTaste = null;


        // Detach before nulling: a view that outlives this binding would otherwise keep the
        // anonymous listener, and through it the fragment, reachable.
        llAnnouncementView.setOnClickListener(null);
        llAnnouncementView = null;


        rlCategoryView.setOnClickListener(null);
        rlCategoryView = null;


        rlRankingView.setOnClickListener(null);
        rlRankingView = null;


        rlEndView.setOnClickListener(null);
        rlEndView = null;


        rlTasteView.setOnClickListener(null);
        rlTasteView = null;


        rlRandomReadView.setOnClickListener(null);
        rlRandomReadView = null;


        rlGotoChoiceView.setOnClickListener(null);
        rlGotoChoiceView = null;


    }
}
