/*
 * Binds and releases the views of a ChoiceItemBookHCol2Adapter.ViewHolder. The constructor looks
 * up five required children of the item view by id and stores them in the holder. unbind nulls
 * each field and the stored holder. Calling unbind again after that throws IllegalStateException.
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

public class ChoiceItemBookHCol2Adapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ChoiceItemBookHCol2Adapter.ViewHolder target;

  @UiThread
  public ChoiceItemBookHCol2Adapter$ViewHolder_ViewBinding(ChoiceItemBookHCol2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", DefaultBookImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    // The view with id id_tv_author goes into the field spelled idTvAthor, and the binding has to
    // use the holder's spelling exactly.
    target.idTvAthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAthor'", TextView.class);
    target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a redirect is installed and supports this call, it runs in place of the body and unbind
    // returns at once.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1791, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceItemBookHCol2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAthor = null;
    target.idTvWord = null;
    target.idLl = null;
  }
}
