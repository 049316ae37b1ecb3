/*
 * Connects a ChoiceMaleAdapter.ViewHolder2 to the title, change container and inner RecyclerView
 * of its row, and detaches it again. The constructor fills the three fields from source by id and
 * stores the holder. unbind returns early if PatchProxy reports the call as supported; otherwise
 * it nulls target and then the fields, and a second call throws.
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

public class ChoiceMaleAdapter$ViewHolder2_ViewBinding implements Unbinder {
  @UiThread
  public ChoiceMaleAdapter$ViewHolder2_ViewBinding(ChoiceMaleAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idLlChange = Utils.findRequiredViewAsType(source, R.id.id_ll_change, "field 'idLlChange'", LinearLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }

    ChoiceMaleAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.idTvTitle = null;
    target.idLlChange = null;
    target.idRv = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
  private ChoiceMaleAdapter.ViewHolder2 target;
}
