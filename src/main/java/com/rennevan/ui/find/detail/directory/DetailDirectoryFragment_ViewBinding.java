/*
 * Binds the directory fragment's views to its annotated fields, routes clicks on the sort icon and
 * the seek-bar container to onViewClicked, and clears everything again in unbind. Each click
 * handler and unbind first call PatchProxy.proxy with changeQuickRedirect and return early when
 * the result reports isSupported, letting an installed redirect take over; otherwise the normal
 * body runs. Clicks pass through DebouncingOnClickListener.
 */
package com.rennevan.ui.find.detail.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DetailDirectoryFragment_ViewBinding implements Unbinder {
  /**
   * Shared by every proxy call in this class; a redirect placed here can replace the click
   * handlers and unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private DetailDirectoryFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View sortView;

  private View vsbView;

  @UiThread
  public DetailDirectoryFragment_ViewBinding(DetailDirectoryFragment target, View source) {
    this.target = target;
    target.idTvNotch = Utils.findRequiredViewAsType(source, R.id.id_tv_notch, "field 'idTvNotch'", TextView.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
    target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
    // The sort icon is both a field and a click target, so it is looked up once, then cast and
    // wired.
    View sortView = Utils.findRequiredView(source, R.id.id_img_sort, "field 'idImgSort' and method 'onViewClicked'");
    target.idImgSort = Utils.castView(sortView, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
    this.sortView = sortView;
    sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1525, new Class[] { View.class }, Void.TYPE);
        if (result.isSupported)
          return;
        target.onViewClicked(v);
      }
    });
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idVsb = Utils.findRequiredViewAsType(source, R.id.id_vsb, "field 'idVsb'", VerticalSeekBar.class);
    target.idTvNightMask = Utils.findRequiredViewAsType(source, R.id.id_tv_night_mask, "field 'idTvNightMask'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The container is used only for its click and is never assigned to a fragment field.
    View vsbView = Utils.findRequiredView(source, R.id.id_ll_vsb, "method 'onViewClicked'");
    this.vsbView = vsbView;
    vsbView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1526, new Class[] { View.class }, Void.TYPE);
        if (result.isSupported)
          return;
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1524, new Class[0], Void.TYPE);
    if (result.isSupported)
      return;
    DetailDirectoryFragment target = this.target;
    // target is set to null just below, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.idTvNotch = null;
    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvUpdate = null;
    target.idTvStatus = null;
    target.idTvNum = null;
    target.idImgSort = null;
    target.idRv = null;
    target.idVsb = null;
    target.idTvNightMask = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from keeping this binding and the fragment
    // reachable.
    sortView.setOnClickListener(null);
    sortView = null;
    vsbView.setOnClickListener(null);
    vsbView = null;
  }
}
