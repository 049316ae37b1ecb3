/*
 * Connects ResetPwdActivity's annotated fields and click handler to its inflated layout, and later
 * undoes that connection. The constructor finds each required view by id, stores it in the
 * activity's field, and attaches debouncing click listeners to the confirm button and the back
 * image, both forwarding to onViewClicked. unbind may run only once: it nulls the activity's
 * fields and detaches both listeners.
 */
package com.rennevan.ui.mine.setting.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Kept so unbind can detach the confirm button's listener; it is the same object as
   * target.idBtnConfirm.
   */
  private View view2131361925;

  /**
   * Kept so unbind can detach the back image's listener, since the activity holds no field for
   * that view.
   */
  private View view2131362029;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity activity) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idEtOldPwd = Utils.findRequiredViewAsType(source, R.id.id_et_old_pwd, "field 'idEtOldPwd'", EditText.class);
    target.idEtNewPwd = Utils.findRequiredViewAsType(source, R.id.id_et_new_pwd, "field 'idEtNewPwd'", EditText.class);
    target.idEtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.id_et_new_pwd_2, "field 'idEtNewPwd2'", EditText.class);
    // Found once as a plain view so it serves both as the typed field and as the listener host; a
    // missing view throws here.
    view = Utils.findRequiredView(source, R.id.id_btn_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
    target.idBtnConfirm = Utils.castView(view, R.id.id_btn_confirm, "field 'idBtnConfirm'", Button.class);
    view2131361925 = view;
    // The debouncing base class ignores clicks arriving before the current one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2738, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2739, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2737, new Class[0], void.class).isSupported) {
      return;
    }
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ResetPwdActivity target = this.target;
    // Cleared before the views so the guard above trips on any later call.
    this.target = null;

    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idEtOldPwd = null;
    target.idEtNewPwd = null;
    target.idEtNewPwd2 = null;
    target.idBtnConfirm = null;

    view2131362029.setOnClickListener(null);
    view2131362029 = null;
    view2131361925.setOnClickListener(null);
    view2131361925 = null;
  }
}
