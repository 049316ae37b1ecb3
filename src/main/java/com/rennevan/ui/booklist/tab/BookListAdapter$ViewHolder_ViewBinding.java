/*
 * Looks up the seven child views of one book-list row by id and stores them in the row holder's
 * fields. unbind clears those fields exactly once. No listeners are attached here, so unbinding
 * only nulls fields.
 */
package com.rennevan.ui.booklist.tab;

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

public class BookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Cleared by unbind, and its null value is the signal that a second unbind call is an error.
   */
  private BookListAdapter.ViewHolder target;

  @UiThread
  public BookListAdapter$ViewHolder_ViewBinding(BookListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws an exception that
    // names the field.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCoverLeft = Utils.findRequiredViewAsType(source, R.id.id_img_cover_left, "field 'idImgCoverLeft'", ShadowImageView.class);
    target.idImgCoverRight = Utils.findRequiredViewAsType(source, R.id.id_img_cover_right, "field 'idImgCoverRight'", ShadowImageView.class);
    target.idImgCoverMiddle = Utils.findRequiredViewAsType(source, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A supported redirect returns before the guard, so the fields are then left untouched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1268, new Class[0], void.class).isSupported) {
      return;
    }
    BookListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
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
