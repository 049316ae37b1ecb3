/*
 * Binds the title, the book-list header row and the inner RecyclerView of a
 * ChoiceFemaleAdapter.ViewHolderBookList, and releases them on unbind. Construction fills the
 * fields. unbind drops the holder reference, nulls the fields, and throws if it is called again.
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

public class ChoiceFemaleAdapter$ViewHolderBookList_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ChoiceFemaleAdapter.ViewHolderBookList target;

  @UiThread
  public ChoiceFemaleAdapter$ViewHolderBookList_ViewBinding(ChoiceFemaleAdapter.ViewHolderBookList target, View source) {
    this.target = target;

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    // This row uses id_ll_booklist where the other holders use id_ll_change. The adapter hooks
    // this view to OnBookList.
    target.idLlBookList = Utils.findRequiredViewAsType(source, R.id.id_ll_booklist, "field 'idLlBookList'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1767, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ChoiceFemaleAdapter.ViewHolderBookList target = this.target;
    // A null target means unbind already ran, and the exception stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idLlBookList = null;
    target.idRv = null;
  }
}
