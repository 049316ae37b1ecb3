/*
 * Connects a ChoiceItemRankAdapter.ViewHolder to its row views. The constructor finds the cover,
 * title, author text, clickable container and rank badge image by id and stores each in the
 * holder, and unbind nulls all five again. ButterKnife.bind creates it once per holder, and a
 * second unbind throws.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceItemRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceItemRankAdapter.ViewHolder target;

  @UiThread
  public ChoiceItemRankAdapter$ViewHolder_ViewBinding(ChoiceItemRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view is of another class, and
    // the error message uses the quoted field name.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgTip = Utils.findRequiredViewAsType(source, R.id.id_img_tip, "field 'idImgTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1810, new Class[0], void.class).isSupported) {
      return;
    }
    ChoiceItemRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the null check instead of running
    // twice.
    this.target = null;

    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvAuthor = null;
    target.idLl = null;
    target.idImgTip = null;
  }
}
