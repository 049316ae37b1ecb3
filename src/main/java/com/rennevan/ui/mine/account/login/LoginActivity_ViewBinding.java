/*
 * Connects LoginActivity's annotated fields and its single click handler to the inflated views.
 * The constructor looks up each required id, casts it to the field's type and stores it in the
 * activity. For each clickable id it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. Clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners later. unbind may run once: it nulls the activity's view fields, removes every
 * listener and drops the references, and a second call throws.
 */
package com.rennevan.ui.mine.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, and that null value also marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the nine View fields below serve
   * the same purpose.
   */
  private View imgHideView;

  private View tvRuleView;

  private View imgToolbarBackView;

  private View btnWeixinView;

  private View btnQqView;

  private View tvLoginView;

  private View tvForgetPwdView;

  private View tvRegisterView;

  private View tvUserAgreementView;

  private View tvPrivatePolicyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or holds another view type; the quoted
    // text names the field in that error.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idEtUser = Utils.findRequiredViewAsType(source, R.id.id_et_user, "field 'idEtUser'", EditText.class);
    target.idEtPwd = Utils.findRequiredViewAsType(source, R.id.id_et_pwd, "field 'idEtPwd'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks the type, with a
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.id_img_hide, "field 'idImgHide' and method 'onViewClicked'");
    target.idImgHide = Utils.castView(view, R.id.id_img_hide, "field 'idImgHide'", ImageView.class);
    imgHideView = view;
    // The debouncing listener drops a tap that arrives before the previous one has finished, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as idImgHide: the rule text is both a field and a click source routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_tv_rule, "field 'idTvRule' and method 'onViewClicked'");
    target.idTvRule = Utils.castView(view, R.id.id_tv_rule, "field 'idTvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox is only a field; taps on it are not routed to onViewClicked.
    target.idCbRule = Utils.findRequiredViewAsType(source, R.id.id_cb_rule, "field 'idCbRule'", CheckBox.class);
    // The back button has no field in the activity; only its listener is bound, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    imgToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Weixin and QQ both forward to onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.id_btn_weixin, "method 'onViewClicked'");
    btnWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_qq, "method 'onViewClicked'");
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Login, forgot password, register and the two agreement links are bound below in the same
    // way.
    view = Utils.findRequiredView(source, R.id.id_tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_forget_pwd, "method 'onViewClicked'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_private_policy, "method 'onViewClicked'");
    tvPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind hits this check because the line after it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated view fields are nulled; the activity's other state is untouched.
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idEtUser = null;
    target.idEtPwd = null;
    target.idImgHide = null;
    target.idTvRule = null;
    target.idCbRule = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity after unbind.
    imgHideView.setOnClickListener(null);
    imgHideView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    imgToolbarBackView.setOnClickListener(null);
    imgToolbarBackView = null;
    btnWeixinView.setOnClickListener(null);
    btnWeixinView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    // The last clickable view is detached like the others; after this line the object holds no
    // views or activity.
    tvPrivatePolicyView.setOnClickListener(null);
    tvPrivatePolicyView = null;
  }
}
