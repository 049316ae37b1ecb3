/*
 * Binds the three views of a ChoiceFemaleAdapter.ViewHolder2 from an inflated row: the title text,
 * the change row and the inner RecyclerView. unbind clears them again. The constructor must run
 * first, and unbind may run once, because a second call finds target null and throws.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFemaleAdapter$ViewHolder2_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ChoiceFemaleAdapter.ViewHolder2 target;

  @UiThread
  public ChoiceFemaleAdapter$ViewHolder2_ViewBinding(ChoiceFemaleAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // These are required lookups, as for ViewHolder1, so activity_choice_item_2 and
    // activity_choice_item_3 must both carry these three IDs with these view types.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idLlChange = Utils.findRequiredViewAsType(source, R.id.id_ll_change, "field 'idLlChange'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A supported patch proxy result replaces this whole unbind body.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1766, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceFemaleAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idLlChange = null;
    target.idRv = null;
  }
}
