/*
 * Binds and releases DownloadAppDialog's progress TextView. The constructor finds the view by id
 * in the dialog's decor view and assigns it to the dialog's field; unbind clears both that field
 * and the binding's own reference to the dialog.
 */
package com.rennevan.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadAppDialog_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect; // patch修改
  private DownloadAppDialog target;

  @UiThread
  public DownloadAppDialog_ViewBinding(DownloadAppDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadAppDialog_ViewBinding(DownloadAppDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.mDownloadProgressTv = Utils.findRequiredViewAsType(source, R.id.comp_download_progress_tv, "field 'mDownloadProgressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3388, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    DownloadAppDialog target = this.target;
    // A second unbind fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadProgressTv = null;
  }
}
