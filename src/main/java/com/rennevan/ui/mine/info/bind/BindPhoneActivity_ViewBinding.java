/*
 * Connects BindPhoneActivity's annotated fields to views looked up in a source view and routes
 * clicks on the back icon, SMS label and confirm button to onViewClicked. The constructor must run
 * after the layout is set, since each lookup is required to find its view. unbind reverses the
 * work: it clears the fields, detaches the three listeners and marks the binding as used up.
 */
package com.rennevan.ui.mine.info.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

/**
 * this is the code that is automatically generated
 */

public class BindPhoneActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private BindPhoneActivity target;

    /**
     * This field and the next two keep the clickable views so unbind can detach their listeners.
     */
    private View toolbarBackView;

    private View smsView;

    private View confirmView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Binds against the window's decor view, so the activity's content must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, using the description string in its
        // message.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.toolbarBackView = view;
        // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked,
        // so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When the proxy handles the click it returns here and the activity never sees it.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2590, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
        target.idEtPhoneSms = Utils.findRequiredViewAsType(source, R.id.id_et_phone_sms, "field 'idEtPhoneSms'", EditText.class);
        // The SMS label is both a field and a click source, so its view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.id_tv_sms, "field 'idTvSms' and method 'onViewClicked'");
        target.idTvSms = Utils.castView(view, R.id.id_tv_sms, "field 'idTvSms'", TextView.class);
        this.smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2591, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // The confirm button follows the same pattern as the back icon and the SMS label.
        view = Utils.findRequiredView(source, R.id.id_btn_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
        target.idBtnConfirm = Utils.castView(view, R.id.id_btn_confirm, "field 'idBtnConfirm'", Button.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2592, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the proxy handles unbind, no bindings are cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BindPhoneActivity target = this.target;
        // A second call fails here rather than clearing fields on a null target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind hits the check above.
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idEtPhone = null;
        target.idEtPhoneSms = null;
        target.idTvSms = null;
        target.idBtnConfirm = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        this.toolbarBackView.setOnClickListener(null);
        this.toolbarBackView = null;
        this.smsView.setOnClickListener(null);
        this.smsView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
