/*
 * Binds ChoiceExclusiveActivity's annotated view fields to views found by id and wires the back
 * arrow's click to onViewClicked. unbind undoes all of it. Each binding can be cleared once:
 * unbind sets target to null, so a second call throws IllegalStateException. Both the click
 * handler and unbind first ask PatchProxy whether a patch takes over the call, and return without
 * running their own body when it does.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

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
import com.rennevan.widget.image.RoundImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceExclusiveActivity_ViewBinding implements Unbinder {
  /**
   * Redirect handed to PatchProxy; while it is unset, the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceExclusiveActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the back arrow.
   */
  private View toolbarBackView;

  @UiThread
  public ChoiceExclusiveActivity_ViewBinding(ChoiceExclusiveActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceExclusiveActivity_ViewBinding(final ChoiceExclusiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with a message naming both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap does not call
    // finishThis twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When a patch handles the click, the activity's handler is skipped.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1914, new Class[]{View.class}, Void.TYPE).isSupported)
          return;

        target.onViewClicked(p0);
      }
    });
    // Each lookup finds the view and casts it, and throws naming the field if the view is absent
    // or of the wrong type.
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idImgAvatar = Utils.findRequiredViewAsType(source, R.id.id_img_avatar, "field 'idImgAvatar'", RoundImageView.class);
    target.idTvUsername = Utils.findRequiredViewAsType(source, R.id.id_tv_username, "field 'idTvUsername'", TextView.class);
    target.idTvDate = Utils.findRequiredViewAsType(source, R.id.id_tv_date, "field 'idTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1913, new Class[0], Void.TYPE).isSupported)
      return;;

    ChoiceExclusiveActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so this check trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvRight = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idLlLoading = null;
    target.idRv = null;
    target.idImgAvatar = null;
    target.idTvUsername = null;
    target.idTvDate = null;

    // Detaching the listener drops its reference to target, and nulling the field ends this
    // object's hold on the view.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
