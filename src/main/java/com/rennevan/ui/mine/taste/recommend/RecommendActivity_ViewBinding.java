/*
 * Attaches RecommendActivity's view fields and its onViewClicked handler to the views of its
 * layout. The constructor finds each required view by id, casts it to the field's type and wires
 * the skip and confirm views to onViewClicked. unbind reverses every step and may be called only
 * once.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View view2131362330;

  private View view2131362230;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Without an explicit source view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_skip, "field 'idBtnSkip' and method 'onViewClicked'");
    target.idBtnSkip = Utils.castView(view, R.id.id_tv_skip, "field 'idBtnSkip'", TextView.class);
    // The view is kept so that unbind can detach its click listener later.
    view2131362330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idBtnConfirm' and method 'onViewClicked'");
    target.idBtnConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idBtnConfirm'", TextView.class);
    view2131362230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception rather than act on
    // stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRv = null;
    target.idBtnSkip = null;
    target.idBtnConfirm = null;

    // Removing the listeners drops their references to the activity.
    view2131362330.setOnClickListener(null);
    view2131362330 = null;
    view2131362230.setOnClickListener(null);
    view2131362230 = null;
  }
}
