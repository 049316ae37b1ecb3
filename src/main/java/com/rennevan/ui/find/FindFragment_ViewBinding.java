/*
 * Binds FindFragment's view fields to views in the inflated layout and connects four click
 * targets, the search icon and three tab containers, to its onViewClicked. The constructor does
 * all of this immediately, and its required-view lookups fail if an id is absent or the view has
 * the wrong type. unbind reverses the binding once: it clears the fragment's fields, detaches the
 * listeners and drops the stored click views. The four View fields are kept only so unbind can
 * remove the listeners it installed.
 */
package com.rennevan.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FindFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null in unbind; a null value marks the binding as released, and a second unbind then
     * throws.
     */
    private FindFragment target;

    private View searchView;
    private View choiceView;
    private View sexOneView;
    private View sexTwoView;

    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // Find required view by id for specified name in specified view.
        View view = Utils.findRequiredView(source, R.id.id_img_search, "field 'idImgSearch' and method 'onViewClicked'");
        // The search icon is both a bound field and a click target, so it is looked up once and
        // then cast, and the description string names both uses for the failure message.
        target.idImgSearch = Utils.castView(view, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
        searchView = view;
        // Set click for view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1351, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each listener captures the final target parameter, so it holds a reference to
                // the fragment until it is removed in unbind.
                target.onViewClicked(p0);
            }
        });

        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idTvChoice = Utils.findRequiredViewAsType(source, R.id.id_tv_choice, "field 'idTvChoice'", TextView.class);
        target.idTvChoiceIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_choice_indicator, "field 'idTvChoiceIndicator'", TextView.class);
        target.idTvSex1 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1, "field 'idTvSex1'", TextView.class);
        target.idTvSex1Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1_indicator, "field 'idTvSex1Indicator'", TextView.class);
        target.idTvSex2 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2, "field 'idTvSex2'", TextView.class);
        target.idTvSex2Indicator = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2_indicator, "field 'idTvSex2Indicator'", TextView.class);
        target.idVpContent = Utils.findRequiredViewAsType(source, R.id.id_vp_content, "field 'idVpContent'", ViewPager.class);
        // The tab containers are bound only for clicks, not to fragment fields, so these View
        // fields are the only references unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.id_ll_choice, "method 'onViewClicked'");
        choiceView = view;
        // Set click for view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1352, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        // Find required view by id for specified name in specified view.
        view = Utils.findRequiredView(source, R.id.id_ll_sex_1, "method 'onViewClicked'");
        sexOneView = view;
        // Set click for view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1353, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });

        // Find required view by id for specified name in specified view.
        view = Utils.findRequiredView(source, R.id.id_ll_sex_2, "method 'onViewClicked'");
        sexTwoView = view;
        // Set click for view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1354, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FindFragment target = this.target;
        // Reading target into a local and checking it for null first makes a second unbind fail
        // loudly instead of throwing a NullPointerException partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from using detached views after unbinding.
        target.idImgSearch = null;
        target.idRlToolbar = null;
        target.idTvChoice = null;
        target.idTvChoiceIndicator = null;
        target.idTvSex1 = null;
        target.idTvSex1Indicator = null;
        target.idTvSex2 = null;
        target.idTvSex2Indicator = null;
        target.idVpContent = null;

        // The listeners are removed from the views themselves, because each one keeps a reference
        // to the fragment through the captured target.
        searchView.setOnClickListener(null);
        searchView = null;
        choiceView.setOnClickListener(null);
        choiceView = null;
        sexOneView.setOnClickListener(null);
        sexOneView = null;
        sexTwoView.setOnClickListener(null);
        sexTwoView = null;
    }
}
