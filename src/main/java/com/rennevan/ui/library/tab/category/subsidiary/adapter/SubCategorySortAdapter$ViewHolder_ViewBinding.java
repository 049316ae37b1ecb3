/*
 * Fills the label, mark image and row container fields of a SubCategorySortAdapter holder from its
 * row view, and clears them on unbind. Each lookup throws if the view is missing or of the wrong
 * type. unbind nulls the holder reference before the fields, so a second call throws.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubCategorySortAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Robust hot-patch hook that lets a patch redirect unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private SubCategorySortAdapter.ViewHolder target;

  @UiThread
  public SubCategorySortAdapter$ViewHolder_ViewBinding(SubCategorySortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    target.idImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'idImg'", ImageView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A Robust patch for unbind, when present, replaces the body below.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2175, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2175, new Class[0], Void.TYPE);
      return;
    }
    SubCategorySortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTv = null;
    target.idImg = null;
    target.idLl = null;
  }
}
