/*
 * Binds the five views of a recommendation row to the fields of ChoiceRecommendAdapter.ViewHolder
 * and later releases them. The constructor looks up each view in the row by resource id and stores
 * it on the holder. unbind first offers the call to the Robust PatchProxy hook, then drops the
 * holder reference and nulls every field, so a second unbind fails loudly.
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

public class ChoiceRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ChoiceRecommendAdapter.ViewHolder target;

  @UiThread
  public ChoiceRecommendAdapter$ViewHolder_ViewBinding(ChoiceRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class; the quoted field name appears in that error.
    target.idTvRecommendName = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_name, "field 'idTvRecommendName'", TextView.class);
    target.idTvRecommendSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_summary, "field 'idTvRecommendSummary'", TextView.class);
    target.idTvRecommendData = Utils.findRequiredViewAsType(source, R.id.id_tv_recommend_data, "field 'idTvRecommendData'", TextView.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a Robust patch handles this method, the patched code runs and the unbinding below is
    // skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1829, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the row views be released even while the holder itself stays
    // referenced.
    target.idTvRecommendName = null;
    target.idTvRecommendSummary = null;
    target.idTvRecommendData = null;
    target.idImgCover = null;
    target.idLl = null;
  }
}
