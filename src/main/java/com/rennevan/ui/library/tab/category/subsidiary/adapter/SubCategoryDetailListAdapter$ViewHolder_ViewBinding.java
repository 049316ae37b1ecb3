/*
 * Fills the seven view fields of a SubCategoryDetailListAdapter row holder from its inflated row
 * view, and clears them again on unbind. The constructor runs when ButterKnife.bind is called from
 * the holder's constructor. Each lookup throws an exception naming the field if the view is
 * missing or is of another type. unbind drops the holder reference before nulling the fields, so
 * it works once and a second call throws.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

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

public class SubCategoryDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Robust hot-patch hook: when a patch sets it, the guarded methods below are redirected to the
   * patch.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private SubCategoryDetailListAdapter.ViewHolder target;

  @UiThread
  public SubCategoryDetailListAdapter$ViewHolder_ViewBinding(
      SubCategoryDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_category, "field 'idTvCategory'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a Robust patch covers this method, the patched body runs and the nulling below is
    // skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2168, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2168, new Class[0], Void.TYPE);
      return;
    }
    SubCategoryDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvCategory = null;
    target.idTvSummary = null;
    target.idTvData = null;
  }
}
