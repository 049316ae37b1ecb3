/*
 * Binds a book-list row's ViewHolder fields to the child views of its inflated layout and clears
 * them again. The constructor looks up each of seven views by id in the source view, casts each
 * one to its declared type and stores it on the target. unbind first calls PatchProxy.proxy and
 * returns early if that call reports itself as supported. Otherwise it drops the target reference
 * and sets every field to null. A binding is made once and may be unbound once.
 */
package com.rennevan.ui.find.search.result.booklist;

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

public class SearchResultBookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  
  /**
   * Static handle passed to PatchProxy.proxy in unbind and shared by every instance of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private SearchResultBookListAdapter.ViewHolder target;

  @UiThread
  public SearchResultBookListAdapter$ViewHolder_ViewBinding(
      SearchResultBookListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or if it has another type. The
    // quoted text names the field in that error.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCoverLeft = Utils.findRequiredViewAsType(source, R.id.id_img_cover_left, "field 'idImgCoverLeft'", ShadowImageView.class);
    target.idImgCoverRight = Utils.findRequiredViewAsType(source, R.id.id_img_cover_right, "field 'idImgCoverRight'", ShadowImageView.class);
    target.idImgCoverMiddle = Utils.findRequiredViewAsType(source, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1712, new Class[0], Void.TYPE).isSupported) {
    return;
  }
  SearchResultBookListAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null before clearing fields, so a repeat call on the same
    // binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCoverLeft = null;
    target.idImgCoverRight = null;
    target.idImgCoverMiddle = null;
    target.idTvName = null;
    target.idTvSummary = null;
    target.idTvData = null;
  }
}
