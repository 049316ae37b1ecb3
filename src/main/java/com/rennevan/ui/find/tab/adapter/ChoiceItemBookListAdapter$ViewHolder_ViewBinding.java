/*
 * Connects a ChoiceItemBookListAdapter.ViewHolder to the views of its row. The constructor looks
 * up seven views by id and stores each one in the matching holder field, and unbind sets those
 * fields back to null. The holder creates this binding through ButterKnife.bind, once per holder,
 * and unbind may be called only once afterward.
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

public class ChoiceItemBookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceItemBookListAdapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookListAdapter$ViewHolder_ViewBinding(ChoiceItemBookListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the stated class,
    // and the quoted field name goes into that error message. So after construction, no holder
    // field is left null.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCoverLeft = Utils.findRequiredViewAsType(source, R.id.id_img_cover_left, "field 'idImgCoverLeft'", DefaultBookImageView.class);
    target.idImgCoverRight = Utils.findRequiredViewAsType(source, R.id.id_img_cover_right, "field 'idImgCoverRight'", DefaultBookImageView.class);
    target.idImgCoverMiddle = Utils.findRequiredViewAsType(source, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports the call as supported by the installed changeQuickRedirect, the
    // method returns at once and the body below is skipped. The same guard opens most methods in
    // these files.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1798, new Class[0], void.class).isSupported) {
      return;
    }
    ChoiceItemBookListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw above, instead of nulling
    // the fields twice.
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
