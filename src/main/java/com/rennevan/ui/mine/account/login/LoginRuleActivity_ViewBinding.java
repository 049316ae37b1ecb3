/*
 * Links LoginRuleActivity's @BindView fields to views looked up by id and wires the toolbar back
 * image to onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * clears the fields and the listener, and works once only.
 */
package com.rennevan.ui.mine.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class LoginRuleActivity_ViewBinding implements Unbinder {
  private LoginRuleActivity target;

  private View viewIdImgToolbarBack;

  @UiThread
  public LoginRuleActivity_ViewBinding(LoginRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRuleActivity_ViewBinding(final LoginRuleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idNsv = Utils.findRequiredViewAsType(source, R.id.id_nsv, "field 'idNsv'", NestedScrollView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    viewIdImgToolbarBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRuleActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idNsv = null;
    target.idTv = null;

    // Removing the listener drops its captured reference to the activity.
    viewIdImgToolbarBack.setOnClickListener(null);
    viewIdImgToolbarBack = null;
  }
}
