/*
 * Binds HistoryReadActivity's toolbar, title, right-hand text, loading layout and RecyclerView
 * fields from a root view, and routes back-button clicks to onViewClicked. unbind reverses this by
 * nulling those fields and removing the click listener. Both the click handler and unbind first
 * ask PatchProxy whether a patch handles the call, and return early if it does.
 */
package com.rennevan.ui.mine.history;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HistoryReadActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HistoryReadActivity target;

  /**
   * Keeps the clickable back-button view so unbind can detach its listener.
   */
  private View view2131362029;

  @UiThread
  public HistoryReadActivity_ViewBinding(HistoryReadActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryReadActivity_ViewBinding(final HistoryReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    // The back-button view is both stored in a field and given a click listener, so it is looked
    // up once and reused.
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    view2131362029 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When the patch proxy reports the call as supported, the patched handling replaces
        // onViewClicked and this body returns early.
        if(PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2509, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onViewClicked();
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2508, new Class[0], Void.TYPE).isSupported) return;
    HistoryReadActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRlToolbar = null;
    target.idLlLoading = null;
    target.idRv = null;

    // Removing the listener stops a late click from calling into the activity after its fields are
    // cleared.
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
  }
}
