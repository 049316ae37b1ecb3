/*
 * Connects a ChoiceMaleAdapter.ViewHolder1 to the eight views of its row layout and detaches it
 * again. The constructor looks up each view under source by resource id with
 * Utils.findRequiredViewAsType, writes it straight into the holder's field and remembers the
 * holder in target. unbind nulls target and then every field, so the holder drops its view
 * references; a null target marks the binding as already cleared.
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

public class ChoiceMaleAdapter$ViewHolder1_ViewBinding implements Unbinder {
  @UiThread
  public ChoiceMaleAdapter$ViewHolder1_ViewBinding(ChoiceMaleAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error Utils raises when no view has this id or the view
    // has another type.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idLlChange = Utils.findRequiredViewAsType(source, R.id.id_ll_change, "field 'idLlChange'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as supported, unbind returns here and nothing is cleared.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1821, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }

    ChoiceMaleAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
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

  /**
   * Passed to the PatchProxy call in unbind; this class does not assign it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceMaleAdapter.ViewHolder1 target;
}
