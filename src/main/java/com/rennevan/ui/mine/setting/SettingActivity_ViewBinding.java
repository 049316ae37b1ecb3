/*
 * Binds a SettingActivity to its layout: each required view is looked up by id, checked for type
 * and stored in a field of the activity, and clicks on ten views are routed to the activity's one
 * onViewClicked handler. The two-argument constructor does all the work against a given root view;
 * the one-argument form uses the window's decor view, so the activity's content must already be
 * set. Views that get a click listener are also kept in this object so that unbind can detach
 * them. unbind clears the activity fields and these references, and may run only once per binding.
 */
package com.rennevan.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; wherever PatchProxy reports a
     * call as supported, the body behind that check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettingActivity target;
    /**
     * This field and the ones below hold only views that received a click listener, so unbind can
     * clear exactly those listeners; within this class only unbind reads them.
     */
    private View toolbarBackView;
    private View pushLayoutView;
    private View shelfSortLayoutView;
    private View netCacheLayoutView;
    private View bookCacheLayoutView;
    private View resetPwdLayoutView;
    private View statementLayoutView;
    private View privacyLayoutView;
    private View logoutView;
    private View appVersionView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity) {
        // Searching from the decor view covers the whole window, but a view that is not yet
        // inflated makes findRequiredView throw, so call this after the activity has set its
        // content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
        this.target = activity;
        // findRequiredView throws IllegalStateException with this description when the id is
        // missing from the layout, and castView throws when the view is not an ImageView, so a
        // mismatched layout fails here at bind time instead of leaving a null or wrong-typed
        // field.
        View clickView = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        activity.idImgToolbarBack = Utils.castView(clickView, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.toolbarBackView = clickView;
        // Each clickable item gets its own listener object, but all of them pass the clicked view
        // to the same onViewClicked, so that handler can tell the items apart by the view's id.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                // The forward is skipped when PatchProxy reports this call as handled; otherwise
                // the click reaches the activity unchanged.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2644, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        // Lookups without a listener store the view only in the activity; this binder keeps no
        // copy, so unbind merely nulls the activity field for them.
        activity.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        activity.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        activity.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        activity.idImgPush = Utils.findRequiredViewAsType(source, R.id.id_img_push, "field 'idImgPush'", ImageView.class);
        clickView = Utils.findRequiredView(source, R.id.id_ll_push, "field 'idLlPush' and method 'onViewClicked'");
        activity.idLlPush = Utils.castView(clickView, R.id.id_ll_push, "field 'idLlPush'", LinearLayout.class);
        this.pushLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2646, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        clickView = Utils.findRequiredView(source, R.id.id_ll_shelf_sort, "field 'idLlShelfSort' and method 'onViewClicked'");
        activity.idLlShelfSort = Utils.castView(clickView, R.id.id_ll_shelf_sort, "field 'idLlShelfSort'", LinearLayout.class);
        this.shelfSortLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2647, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        // The label and its clickable row are bound as two fields, so text can be changed on
        // idTvNetCache while clicks arrive through idLlNetCache.
        activity.idTvNetCache = Utils.findRequiredViewAsType(source, R.id.id_tv_net_cache, "field 'idTvNetCache'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.id_ll_net_cache, "field 'idLlNetCache' and method 'onViewClicked'");
        activity.idLlNetCache = Utils.castView(clickView, R.id.id_ll_net_cache, "field 'idLlNetCache'", LinearLayout.class);
        this.netCacheLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2648, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        clickView = Utils.findRequiredView(source, R.id.id_ll_book_cache, "field 'idLlBookCache' and method 'onViewClicked'");
        activity.idLlBookCache = Utils.castView(clickView, R.id.id_ll_book_cache, "field 'idLlBookCache'", LinearLayout.class);
        this.bookCacheLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2649, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        // idLlSave, like idTvAppVersion further down, gets no click listener here.
        activity.idLlSave = Utils.findRequiredViewAsType(source, R.id.id_ll_save, "field 'idLlSave'", LinearLayout.class);
        clickView = Utils.findRequiredView(source, R.id.id_ll_reset_pwd, "field 'idLlResetPwd' and method 'onViewClicked'");
        activity.idLlResetPwd = Utils.castView(clickView, R.id.id_ll_reset_pwd, "field 'idLlResetPwd'", LinearLayout.class);
        this.resetPwdLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2650, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        activity.idTvAppVersion = Utils.findRequiredViewAsType(source, R.id.id_tv_app_version, "field 'idTvAppVersion'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.id_ll_statement, "field 'idLlStatement' and method 'onViewClicked'");
        activity.idLlStatement = Utils.castView(clickView, R.id.id_ll_statement, "field 'idLlStatement'", LinearLayout.class);
        this.statementLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2651, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        clickView = Utils.findRequiredView(source, R.id.id_ll_privacy, "field 'idLlPrivacy' and method 'onViewClicked'");
        activity.idLlPrivacy = Utils.castView(clickView, R.id.id_ll_privacy, "field 'idLlPrivacy'", LinearLayout.class);
        this.privacyLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2652, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        clickView = Utils.findRequiredView(source, R.id.id_tv_logout, "field 'idTvLogout' and method 'onViewClicked'");
        activity.idTvLogout = Utils.castView(clickView, R.id.id_tv_logout, "field 'idTvLogout'", TextView.class);
        this.logoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2653, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
        // This row is a click target only: no activity field receives it, which is why the
        // description names just the method and unbind has nothing on the activity to null for it.
        clickView = Utils.findRequiredView(source, R.id.id_ll_app_version, "method 'onViewClicked'");
        this.appVersionView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2645, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(v);
                }
            }
        });
    }

    @CallSuper
    public void unbind() {
        // As with the click forwards, all of the clearing is skipped when PatchProxy reports the
        // call as handled, and target then stays set.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2643, new Class[0], Void.TYPE).isSupported) {
            SettingActivity target = this.target;
            // A second call finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The field is cleared first; the local copy keeps the activity reachable for the
                // resets that follow.
                this.target = null;
                // After this, code in the activity that touches a bound field sees null rather
                // than a view from the discarded layout.
                target.idImgToolbarBack = null;
                target.idTvRight = null;
                target.idTvTitle = null;
                target.idRlToolbar = null;
                target.idImgPush = null;
                target.idLlPush = null;
                target.idLlShelfSort = null;
                target.idTvNetCache = null;
                target.idLlNetCache = null;
                target.idLlBookCache = null;
                target.idLlSave = null;
                target.idLlResetPwd = null;
                target.idTvAppVersion = null;
                target.idLlStatement = null;
                target.idLlPrivacy = null;
                target.idTvLogout = null;
                // Removing each listener breaks the link from the view to its anonymous listener,
                // which holds the activity through the captured constructor parameter; only then
                // is the stored view dropped.
                this.toolbarBackView.setOnClickListener(null);
                this.toolbarBackView = null;
                this.pushLayoutView.setOnClickListener(null);
                this.pushLayoutView = null;
                this.shelfSortLayoutView.setOnClickListener(null);
                this.shelfSortLayoutView = null;
                this.netCacheLayoutView.setOnClickListener(null);
                this.netCacheLayoutView = null;
                this.bookCacheLayoutView.setOnClickListener(null);
                this.bookCacheLayoutView = null;
                this.resetPwdLayoutView.setOnClickListener(null);
                this.resetPwdLayoutView = null;
                this.statementLayoutView.setOnClickListener(null);
                this.statementLayoutView = null;
                this.privacyLayoutView.setOnClickListener(null);
                this.privacyLayoutView = null;
                this.logoutView.setOnClickListener(null);
                this.logoutView = null;
                this.appVersionView.setOnClickListener(null);
                this.appVersionView = null;
            }
        }
    }
}
