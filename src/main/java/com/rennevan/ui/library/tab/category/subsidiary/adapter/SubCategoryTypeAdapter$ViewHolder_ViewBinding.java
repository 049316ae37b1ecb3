/*
 * Binds the single type label of a SubCategoryTypeAdapter holder from its row view, and clears it
 * on unbind. The lookup throws if id_tv_type is missing or is not a TextView. A second unbind
 * throws, because the first call drops the holder reference.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategoryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Robust hot-patch hook that lets a patch redirect unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private SubCategoryTypeAdapter.ViewHolder target;

  @UiThread
  public SubCategoryTypeAdapter$ViewHolder_ViewBinding(SubCategoryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idTvType = Utils.findRequiredViewAsType(source, R.id.id_tv_type, "field 'idTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a Robust patch covers unbind, it runs in place of the body below.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2181, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2181, new Class[0], Void.TYPE);
      return;
    }
    SubCategoryTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvType = null;
  }
}
