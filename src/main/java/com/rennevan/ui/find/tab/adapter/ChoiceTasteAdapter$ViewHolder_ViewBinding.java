/*
 * Binds the three views of a taste row to the fields of ChoiceTasteAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id in the row; unbind, after the Robust
 * PatchProxy hook, clears the holder reference and then every field.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceTasteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private ChoiceTasteAdapter.ViewHolder target;

  @UiThread
  public ChoiceTasteAdapter$ViewHolder_ViewBinding(ChoiceTasteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has another view class.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A Robust patch for this method, when present, runs instead and skips the unbinding.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1835, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceTasteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
  }
}
