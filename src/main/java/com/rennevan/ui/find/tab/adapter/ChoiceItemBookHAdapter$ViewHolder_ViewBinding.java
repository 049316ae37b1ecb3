/*
 * Binds and releases the views of a ChoiceItemBookHAdapter.ViewHolder. The constructor finds five
 * required children of the item view by id and assigns them to the holder's fields. unbind clears
 * those fields and the stored holder. Call unbind at most once, because a second call finds no
 * holder and throws.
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

public class ChoiceItemBookHAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ChoiceItemBookHAdapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookHAdapter$ViewHolder_ViewBinding(ChoiceItemBookHAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the item layout must
    // contain every listed id with a matching view type.
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // With a supported redirect installed, the redirected code handles the call and the normal
    // clearing does not run.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1784, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceItemBookHAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvSummary = null;
    target.idTvData = null;
    target.idLl = null;
  }
}
