/*
 * Looks up the widgets of VerifyPhoneActivity by id, stores them in the activity's fields, and
 * routes clicks on the SMS button, the password-visibility icon, the toolbar back icon and the
 * confirm button to the activity's single onViewClicked. That method receives the clicked view, so
 * it can branch on its id. The constructor does all the wiring. unbind undoes it once, clearing
 * the activity's fields and detaching the four listeners; a second call throws.
 */
package com.rennevan.ui.mine.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    private VerifyPhoneActivity target;
    /**
     * Clickable views are kept here as well, so unbind can detach their listeners even for the
     * back icon and confirm button, which have no field in the activity.
     */
    private View idTvSmsView;
    private View idImgPwdHideView;
    private View idImgToolbarBackView;
    private View idTvConfirmView;

    @UiThread
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        // The window's decor view is the search root, so any id in the activity's whole view tree
        // can be found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException naming the quoted field when the id
        // is missing or the view has another type, so a layout change fails here at bind time
        // instead of later as a null.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
        target.idEtSms = Utils.findRequiredViewAsType(source, R.id.id_et_sms, "field 'idEtSms'", EditText.class);
        // One untyped lookup serves both the field and the listener; it is then cast, so the same
        // object is stored in both places.
        View view = Utils.findRequiredView(source, R.id.id_tv_sms, "field 'idTvSms' and method 'onViewClicked'");
        target.idTvSms = Utils.castView(view, R.id.id_tv_sms, "field 'idTvSms'", TextView.class);
        this.idTvSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When PatchProxy.proxy reports isSupported, the click ends there and
                // onViewClicked is not called; the same guard opens every listener and unbind.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2396, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.idEtPwd = Utils.findRequiredViewAsType(source, R.id.id_et_pwd, "field 'idEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_img_pwd_hide, "field 'idImgPwdHide' and method 'onViewClicked'");
        target.idImgPwdHide = Utils.castView(view, R.id.id_img_pwd_hide, "field 'idImgPwdHide'", ImageView.class);
        this.idImgPwdHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2397, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        this.idImgToolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2398, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'onViewClicked'");
        this.idTvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2399, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copying the target to a local and nulling the field first makes a second unbind throw
        // instead of clearing twice.
        final VerifyPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idEtPhone = null;
        target.idEtSms = null;
        target.idTvSms = null;
        target.idEtPwd = null;
        target.idImgPwdHide = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which each one
        // captured as target.
        this.idTvSmsView.setOnClickListener(null);
        this.idTvSmsView = null;
        this.idImgPwdHideView.setOnClickListener(null);
        this.idImgPwdHideView = null;
        this.idImgToolbarBackView.setOnClickListener(null);
        this.idImgToolbarBackView = null;
        this.idTvConfirmView.setOnClickListener(null);
        this.idTvConfirmView = null;
    }
    /**
     * Read by every PatchProxy.proxy call in this class, including those inside the anonymous
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
