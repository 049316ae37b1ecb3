/*
 * Binds the four views of a ranking row to the fields of ChoiceTopAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id in the row; unbind, after the Robust
 * PatchProxy hook, drops the holder reference and nulls each field.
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

public class ChoiceTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Cleared by unbind; a null here makes a later unbind throw.
   */
  private ChoiceTopAdapter.ViewHolder target;

  @UiThread
  public ChoiceTopAdapter$ViewHolder_ViewBinding(ChoiceTopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the found view is not of the given class.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a Robust patch takes this call, the unbinding below does not run.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be freed even while the holder is still held.
    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvAuthor = null;
    target.idLl = null;
  }
}
