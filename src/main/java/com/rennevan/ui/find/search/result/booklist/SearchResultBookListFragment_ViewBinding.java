/*
 * Binds the fragment's loading layout, list and swipe-refresh views from its inflated layout by
 * id, and fails if any of them is missing or has another type. unbind first calls PatchProxy.proxy
 * and returns early if that call reports itself as supported. Otherwise it nulls the target and
 * all three fields.
 */
package com.rennevan.ui.find.search.result.booklist;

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

public class SearchResultBookListFragment_ViewBinding implements Unbinder {
  
  public static ChangeQuickRedirect changeQuickRedirect;
  private SearchResultBookListFragment target;

  @UiThread
  public SearchResultBookListFragment_ViewBinding(SearchResultBookListFragment target,
      View source) {
    this.target = target;

    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1727, new Class[0], Void.TYPE).isSupported) {
    return;
  }
  SearchResultBookListFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind on the same binding
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLlLoading = null;
    target.idRv = null;
    target.idSrl = null;
  }
}
