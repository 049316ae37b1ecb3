/*
 * Connects ChoiceMoreActivity's view fields to the views in its layout by ID, and wires the
 * toolbar back icon to onViewClicked. The one-argument constructor searches the window's decor
 * view. Each lookup is required, so a missing ID or a wrong view type throws instead of leaving a
 * null field. unbind reverses this work and may run only once.
 */
package com.rennevan.ui.find.tab.more;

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
import com.rennevan.widget.loadlayout.LoadingLayout;

public class ChoiceMoreActivity_ViewBinding implements Unbinder {
  private ChoiceMoreActivity target;

  private View idImgToolbarBackView;

  @UiThread
  public ChoiceMoreActivity_ViewBinding(ChoiceMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceMoreActivity_ViewBinding(final ChoiceMoreActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    // Kept so unbind can still remove the click listener after the activity's field has been
    // nulled.
    idImgToolbarBackView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceMoreActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRv = null;
    target.idRlToolbar = null;
    target.idImgToolbarBack = null;
    target.idLlLoading = null;

    // Detaching the listener drops the inner class's reference to the activity.
    idImgToolbarBackView.setOnClickListener(null);
    idImgToolbarBackView = null;
  }
}
