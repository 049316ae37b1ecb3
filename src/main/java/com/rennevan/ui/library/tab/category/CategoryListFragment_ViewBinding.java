/*
 * Binds the fragment's RecyclerView, SwipeRefreshLayout and count TextView from its root view and
 * clears them in unbind. Each lookup throws when its id is missing or the view has another type.
 * The fragment's response callbacks check idSrl for null, and that null is what unbind leaves
 * behind.
 */
package com.rennevan.ui.library.tab.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CategoryListFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch reports this call as supported, it takes over and none of the clearing below
    // runs.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2120, new Class[0], void.class).isSupported) {
      return;
    }
    CategoryListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the fields are cleared, so a repeated call sees null above and
    // throws.
    this.target = null;

    target.idRv = null;
    target.idSrl = null;
    target.idTvNum = null;
  }
}
