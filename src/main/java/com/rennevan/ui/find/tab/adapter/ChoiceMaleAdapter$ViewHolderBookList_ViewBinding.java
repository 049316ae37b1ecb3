/*
 * Connects a ChoiceMaleAdapter.ViewHolderBookList to its title, book list container and inner
 * RecyclerView, and detaches it again. The constructor looks up the three views by id under source
 * and writes them into the holder. unbind nulls target before the fields, so a second call throws,
 * unless PatchProxy reports the call as supported, in which case it returns at once.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceMaleAdapter$ViewHolderBookList_ViewBinding implements Unbinder {
  @UiThread
  public ChoiceMaleAdapter$ViewHolderBookList_ViewBinding(ChoiceMaleAdapter.ViewHolderBookList target,
      View source) {
    this.target = target;

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    // Unlike the other two holders, this row binds id_ll_booklist rather than id_ll_change, so it
    // has no change container.
    target.idLlBookList = Utils.findRequiredViewAsType(source, R.id.id_ll_booklist, "field 'idLlBookList'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }

    ChoiceMaleAdapter.ViewHolderBookList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idLlBookList = null;
    target.idRv = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceMaleAdapter.ViewHolderBookList target;
}
