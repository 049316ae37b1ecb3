/*
 * Looks up each of the twelve child views of a bookshelf row by resource id and stores it, cast to
 * its expected type, into the matching field of a BookShelfAdapterH.ViewHolder. ButterKnife.bind
 * in the ViewHolder constructor reaches this constructor, and unbind later releases the same
 * fields. The binding must be unbound at most once, because unbind marks it spent by dropping its
 * target.
 */
package com.rennevan.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookShelfAdapterH$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static hook consulted by PatchProxy at the top of unbind; when the call is reported as
   * supported, the rest of unbind is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept so unbind can clear the same holder's fields; set to null by unbind, which is how a
   * second unbind is detected.
   */
  private BookShelfAdapterH.ViewHolder target;

  @UiThread
  public BookShelfAdapterH$ViewHolder_ViewBinding(BookShelfAdapterH.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout, and the quoted field
    // description names the field in that error.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
    target.idImgTopping = Utils.findRequiredViewAsType(source, R.id.id_img_topping, "field 'idImgTopping'", ImageView.class);
    target.idImgUpdate = Utils.findRequiredViewAsType(source, R.id.id_img_update, "field 'idImgUpdate'", ImageView.class);
    target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
    target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.idRlFilm = Utils.findRequiredViewAsType(source, R.id.id_rl_film, "field 'idRlFilm'", RelativeLayout.class);
    target.idTvProcess = Utils.findRequiredViewAsType(source, R.id.id_tv_process, "field 'idTvProcess'", TextView.class);
    target.idCpvProcess = Utils.findRequiredViewAsType(source, R.id.id_cpv_process, "field 'idCpvProcess'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2942, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    BookShelfAdapterH.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.idImgCover = null;
    target.idImgAdd = null;
    target.idImgTopping = null;
    target.idImgUpdate = null;
    target.idImgSelect = null;
    target.idTvName = null;
    target.idTvLastRead = null;
    target.idTvAdd = null;
    target.idRl = null;
    target.idRlFilm = null;
    target.idTvProcess = null;
    target.idCpvProcess = null;
  }
}
