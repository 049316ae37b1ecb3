/*
 * Fills the five view fields of a ChoiceMoreAdapter row holder from its item view by ID. It throws
 * if any ID is missing or has the wrong view type. unbind clears those fields and may be called
 * only once.
 */
package com.rennevan.ui.find.tab.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;

public class ChoiceMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceMoreAdapter.ViewHolder target;

  @UiThread
  public ChoiceMoreAdapter$ViewHolder_ViewBinding(ChoiceMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceMoreAdapter.ViewHolder target = this.target;
    // target is nulled just below, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvSummary = null;
    target.idTvData = null;
  }
}
