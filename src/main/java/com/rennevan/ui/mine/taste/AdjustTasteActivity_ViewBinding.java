/*
 * Connects AdjustTasteActivity's seven @BindView fields to views in its layout and routes taps on
 * the back arrow, save button and Skip text to onViewClicked. The constructor finds each view
 * under the given root and casts it into the activity's field. For the three clickable views it
 * also attaches a listener and keeps the view in a field. unbind reverses all of this, removing
 * those listeners and nulling every reference.
 */
package com.rennevan.ui.mine.taste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AdjustTasteActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdjustTasteActivity target;
    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View viewIdImgToolbarBack;
    private View viewIdTvConfirm;
    private View viewIdTvRight;

    @UiThread
    public AdjustTasteActivity_ViewBinding(AdjustTasteActivity target) {
        // With no root given, the window's decor view is searched, which holds the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdjustTasteActivity_ViewBinding(final AdjustTasteActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing. The description names both the field and
        // the method, so the error shows which binding failed.
        View view2 = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view2, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.viewIdImgToolbarBack = view2;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // fast double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                // When the redirect in changeQuickRedirect supports this call, PatchProxy returns
                // early and the click never reaches the activity.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2763, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // These plain fields need only a lookup and a cast, with no listener.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRvMale = Utils.findRequiredViewAsType(source, R.id.id_rv_male, "field 'idRvMale'", RecyclerView.class);
        target.idRvFemale = Utils.findRequiredViewAsType(source, R.id.id_rv_female, "field 'idRvFemale'", RecyclerView.class);
        View view3 = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
        target.idTvConfirm = Utils.castView(view3, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
        this.viewIdTvConfirm = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2764, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.id_tv_right, "field 'idTvRight' and method 'onViewClicked'");
        target.idTvRight = Utils.castView(view4, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        this.viewIdTvRight = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2765, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdjustTasteActivity target = this.target;
        // A null target means unbind already ran; it may be called only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idRvMale = null;
        target.idRvFemale = null;
        target.idTvConfirm = null;
        target.idTvRight = null;
        // Listeners are removed so the views, if kept alive, no longer call into the activity
        // after unbinding.
        this.viewIdImgToolbarBack.setOnClickListener(null);
        this.viewIdImgToolbarBack = null;
        this.viewIdTvConfirm.setOnClickListener(null);
        this.viewIdTvConfirm = null;
        this.viewIdTvRight.setOnClickListener(null);
        this.viewIdTvRight = null;
    }
}
