/*
 * Connects a ChoiceItemBookVAdapter.ViewHolder to its row views. The constructor finds the cover,
 * title, author text and clickable container by id and stores them in the holder, and unbind
 * clears all four again. ButterKnife.bind builds it once per holder, and unbind may be called only
 * once.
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

public class ChoiceItemBookVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceItemBookVAdapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookVAdapter$ViewHolder_ViewBinding(ChoiceItemBookVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, and the error message
    // names the field from the quoted text.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1804, new Class[0], void.class).isSupported) {
      return;
    }
    ChoiceItemBookVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call throw at the check above.
    this.target = null;

    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvAuthor = null;
    target.idLl = null;
  }
}
