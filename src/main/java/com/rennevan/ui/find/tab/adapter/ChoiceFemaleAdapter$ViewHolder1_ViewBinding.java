/*
 * Fills the eight view fields of a ChoiceFemaleAdapter.ViewHolder1 from its inflated row, and
 * empties them again on unbind. The constructor looks up each view by its resource ID under source
 * and casts it into the holder. unbind first drops the holder reference and then nulls every
 * field. The constructor must therefore run before unbind, and unbind may run only once.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceFemaleAdapter$ViewHolder1_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ChoiceFemaleAdapter.ViewHolder1 target;

  @UiThread
  public ChoiceFemaleAdapter$ViewHolder1_ViewBinding(ChoiceFemaleAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife's Utils throws if the ID is missing under source or the
    // view has another type, and the quoted field name goes into the message. Both layouts the
    // adapter builds ViewHolder1 from must carry all eight IDs.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idLlChange = Utils.findRequiredViewAsType(source, R.id.id_ll_change, "field 'idLlChange'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // When the patch proxy reports a replacement for this method, the patched code has run and the
    // clearing below is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1765, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceFemaleAdapter.ViewHolder1 target = this.target;
    // Nulling target before the fields means a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idLlChange = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvSummary = null;
    target.idLl = null;
    target.idRv = null;
  }
}
