/*
 * Connects RegisterActivity's annotated fields to views in its layout by id and routes clicks on
 * eight views to onViewClicked. Views that are both fields and click targets are looked up once
 * and then cast. Each clickable view is kept in a field so unbind can detach its listener later.
 * Each click listener and unbind first call PatchProxy.proxy and skip their own body when it
 * reports isSupported. After the first unbind, target is null, and a second call throws.
 */
package com.rennevan.ui.mine.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The hook PatchProxy consults for this class; it is not assigned here, so it holds null until
   * set from elsewhere.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The bound activity; unbind nulls it, which also marks the binding as cleared.
   */
  private RegisterActivity target;

  /**
   * These view fields exist only so unbind can remove their click listeners; views bound without a
   * click handler are not kept.
   */
  private View viewBtnUsernameRegister;

  private View viewImgToolbarBack;

  private View viewLlPhoneRegister;

  private View viewLlUsernameRegister;

  private View viewImgUsernamePwdHide;

  private View viewImgPhonePwdHide;

  private View viewBtnPhoneRegister;

  private View viewTvSms;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the window's decor view lets every id in the activity's hierarchy be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has the wrong type, so a layout change without a matching field change fails at bind
    // time.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idTvPhoneRegister = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_register, "field 'idTvPhoneRegister'", TextView.class);
    target.idImgPhoneRegister = Utils.findRequiredViewAsType(source, R.id.id_img_phone_register, "field 'idImgPhoneRegister'", ImageView.class);
    target.idTvUsernameRegister = Utils.findRequiredViewAsType(source, R.id.id_tv_username_register, "field 'idTvUsernameRegister'", TextView.class);
    target.idImgUsernameRegister = Utils.findRequiredViewAsType(source, R.id.id_img_username_register, "field 'idImgUsernameRegister'", ImageView.class);
    target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
    target.idEtPhoneSms = Utils.findRequiredViewAsType(source, R.id.id_et_phone_sms, "field 'idEtPhoneSms'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks the type for
    // the field.
    view = Utils.findRequiredView(source, R.id.id_tv_sms, "field 'idTvSms' and method 'onViewClicked'");
    target.idTvSms = Utils.castView(view, R.id.id_tv_sms, "field 'idTvSms'", TextView.class);
    viewTvSms = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset it posts to the
    // main thread has run, so two taps in the same frame call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When PatchProxy reports the call as supported, the patched code has handled the click
        // and the forward to onViewClicked is skipped; otherwise the click goes to the activity as
        // usual. The numeric and Class[] arguments are specific to each method.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2429, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idEtPhonePwd = Utils.findRequiredViewAsType(source, R.id.id_et_phone_pwd, "field 'idEtPhonePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_img_phone_pwd_hide, "field 'idImgPhonePwdHide' and method 'onViewClicked'");
    target.idImgPhonePwdHide = Utils.castView(view, R.id.id_img_phone_pwd_hide, "field 'idImgPhonePwdHide'", ImageView.class);
    viewImgPhonePwdHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2430, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idEtUsernameUsername = Utils.findRequiredViewAsType(source, R.id.id_et_username_username, "field 'idEtUsernameUsername'", EditText.class);
    target.idEtUsernamePwd = Utils.findRequiredViewAsType(source, R.id.id_et_username_pwd, "field 'idEtUsernamePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_img_username_pwd_hide, "field 'idImgUsernamePwdHide' and method 'onViewClicked'");
    target.idImgUsernamePwdHide = Utils.castView(view, R.id.id_img_username_pwd_hide, "field 'idImgUsernamePwdHide'", ImageView.class);
    viewImgUsernamePwdHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2431, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idVs = Utils.findRequiredViewAsType(source, R.id.id_vs, "field 'idVs'", ViewSwitcher.class);
    // The username register view is cast to TextView and stored as idTvUsernameReg, the field the
    // activity toggles clickability on.
    view = Utils.findRequiredView(source, R.id.id_btn_username_register, "field 'idTvUsernameReg' and method 'onViewClicked'");
    target.idTvUsernameReg = Utils.castView(view, R.id.id_btn_username_register, "field 'idTvUsernameReg'", TextView.class);
    viewBtnUsernameRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2432, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    // Back, both tab headers and the phone register button are bound for clicks only, with no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    viewImgToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2433, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_phone_register, "method 'onViewClicked'");
    viewLlPhoneRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2434, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_username_register, "method 'onViewClicked'");
    viewLlUsernameRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2435, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_phone_register, "method 'onViewClicked'");
    viewBtnPhoneRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2436, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The same patch check guards unbind, so a supported patch replaces the whole clearing below.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2428, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    RegisterActivity target = this.target;
    // A second unbind fails here; target is cleared at once, so the binding counts as cleared even
    // if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references keeps it from holding the layout after unbinding.
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idTvPhoneRegister = null;
    target.idImgPhoneRegister = null;
    target.idTvUsernameRegister = null;
    target.idImgUsernameRegister = null;
    target.idEtPhone = null;
    target.idEtPhoneSms = null;
    target.idTvSms = null;
    target.idEtPhonePwd = null;
    target.idImgPhonePwdHide = null;
    target.idEtUsernameUsername = null;
    target.idEtUsernamePwd = null;
    target.idImgUsernamePwdHide = null;
    target.idVs = null;
    target.idTvUsernameReg = null;

    // Each anonymous listener captures target, so removing it from the view before nulling the
    // field stops the view from keeping the activity reachable.
    viewTvSms.setOnClickListener(null);
    viewTvSms = null;
    viewImgPhonePwdHide.setOnClickListener(null);
    viewImgPhonePwdHide = null;
    viewImgUsernamePwdHide.setOnClickListener(null);
    viewImgUsernamePwdHide = null;
    viewBtnUsernameRegister.setOnClickListener(null);
    viewBtnUsernameRegister = null;
    viewImgToolbarBack.setOnClickListener(null);
    viewImgToolbarBack = null;
    viewLlPhoneRegister.setOnClickListener(null);
    viewLlPhoneRegister = null;
    viewLlUsernameRegister.setOnClickListener(null);
    viewLlUsernameRegister = null;
    viewBtnPhoneRegister.setOnClickListener(null);
    viewBtnPhoneRegister = null;
  }
}
