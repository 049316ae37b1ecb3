/*
 * Looks up the loading layout and recycler view in a MaleFragment's root view and assigns them to
 * its fields; unbind clears them again.
 */
package com.rennevan.ui.library.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaleFragment_ViewBinding implements Unbinder {
  /**
   * Static hook. When it is set and PatchProxy reports the call supported, unbind skips its own
   * body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private MaleFragment target;

  @UiThread
  public MaleFragment_ViewBinding(MaleFragment target, View source) {
    this.target = target;

    target.idLoading = Utils.findRequiredViewAsType(source, R.id.id_loading, "field 'idLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2104, new Class[0], void.class).isSupported) {
      MaleFragment target = this.target;
      // The target is nulled on the first unbind, so a second call throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.idLoading = null;
      target.idRv = null;
    }
  }
}
