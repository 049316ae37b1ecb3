/*
 * Assigns RankingFragment's three view fields from the inflated layout, and clears them on unbind.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind first
 * checks PatchProxy.proxy and returns early when that reports the call as supported; otherwise it
 * nulls the target and its fields.
 */
package com.rennevan.ui.library.tab.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RankingFragment_ViewBinding implements Unbinder {
  /**
   * Passed to the PatchProxy.proxy check at the start of unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idLoading = Utils.findRequiredViewAsType(source, R.id.id_loading, "field 'idLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2201, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    RankingFragment target = this.target;
    // Because target is nulled below, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's references to the fragment's views.
    target.idRv = null;
    target.idSrl = null;
    target.idLoading = null;
  }
}
