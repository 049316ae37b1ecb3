/*
 * Binds and releases the views of a ChoiceGuessBookAdapter.ViewHolder. The constructor looks up
 * five required children of an item view by resource id and stores them in the holder's fields.
 * unbind nulls those fields and drops the holder reference. The two steps are meant to run in that
 * order, once each, because a second unbind throws.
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
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceGuessBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ChoiceGuessBookAdapter.ViewHolder target;

  @UiThread
  public ChoiceGuessBookAdapter$ViewHolder_ViewBinding(ChoiceGuessBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item view or the view is not of the stated
    // class, so the layout and the holder's field types must stay in step.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a redirect is installed and reports this call as supported, the redirected code runs
    // instead and the clearing below is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1777, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceGuessBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvSummary = null;
  }
}
