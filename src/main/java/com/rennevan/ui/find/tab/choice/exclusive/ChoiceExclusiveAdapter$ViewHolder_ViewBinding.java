/*
 * Binds the six view fields of a recommendation row's holder to views found under that row's root,
 * and nulls them again in unbind. It attaches no listeners; the adapter sets the row and
 * delete-icon click handlers each time a row is bound. Each binding can be cleared once: a second
 * unbind throws IllegalStateException. unbind first asks PatchProxy whether a patch takes over the
 * call.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceExclusiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceExclusiveAdapter.ViewHolder target;

  @UiThread
  public ChoiceExclusiveAdapter$ViewHolder_ViewBinding(ChoiceExclusiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all six ids with matching view
    // types, or binding throws.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idImgDelete = Utils.findRequiredViewAsType(source, R.id.id_img_delete, "field 'idImgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Returns early when a patch handles unbind, leaving the fields as they are.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1923, new Class[0], Void.TYPE).isSupported)
      return;;

    ChoiceExclusiveAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvSummary = null;
    target.idImgDelete = null;
  }
}
