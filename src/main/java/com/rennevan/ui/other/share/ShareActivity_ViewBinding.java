/*
 * Connects ShareActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and stores the root, mask and notice views into the
 * activity's fields. It gives the root and five other clickable views a debounced listener that
 * forwards to onViewClicked. It keeps its own reference to every clicked view, so unbind can
 * detach the listeners and null both those references and the activity's fields; unbind can
 * succeed only once per binding.
 */
package com.rennevan.ui.other.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private ShareActivity target;

    private View rootView;
    private View wechatView;
    private View wechatCircleView;
    private View qqView;
    private View qqZoneView;
    private View negativeView;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the description text
        // names the field and method in that error. The root is both a bound field and a click
        // target.
        rootView = Utils.findRequiredView(source, R.id.id_rl_root, "field 'idRlRoot' and method 'onViewClicked'");
        target.idRlRoot = Utils.castView(rootView, R.id.id_rl_root, "field 'idRlRoot'", RelativeLayout.class);
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap starts at most one
        // share or close.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // As in the other handlers, a supported PatchProxy call skips forwarding the
                // click.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        2878, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
        // findRequiredViewAsType also checks that the view is a TextView and throws if it is not.
        target.idTvToast = Utils.findRequiredViewAsType(source, R.id.id_tv_toast, "field 'idTvToast'", TextView.class);

        // The remaining views are click targets only. Each listener passes the view itself, and
        // onViewClicked switches on its id.
        wechatView = Utils.findRequiredView(source, R.id.id_ll_wechat, "method 'onViewClicked'");
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        2879, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        wechatCircleView = Utils.findRequiredView(source, R.id.id_ll_wechat_circle, "method 'onViewClicked'");
        wechatCircleView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        2880, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });

        qqView = Utils.findRequiredView(source, R.id.id_ll_qq, "method 'onViewClicked'");
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        2881, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        qqZoneView = Utils.findRequiredView(source, R.id.id_ll_qq_zone, "method 'onViewClicked'");
        qqZoneView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        2882, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });

        negativeView = Utils.findRequiredView(source, R.id.id_btn_negative, "method 'onViewClicked'");
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        2883, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                2877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShareActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields are cleared, code that runs later, such as the delayed hide task,
        // must check idTvToast for null.
        target.idRlRoot = null;
        target.idVMask = null;
        target.idTvToast = null;

        // Detaching the listeners stops clicks on still-living views from reaching the released
        // activity.
        rootView.setOnClickListener(null);
        rootView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatCircleView.setOnClickListener(null);
        wechatCircleView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        negativeView.setOnClickListener(null);
        negativeView = null;
    }
}
