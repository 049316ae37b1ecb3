/*
 * Looks up the four views of a cache-list row and assigns them to BookCacheAdapter.ViewHolder;
 * unbind nulls them again. Unlike the activity binding, no click listener is set here, because the
 * adapter attaches the clear icon's listener on each bind.
 */
package com.rennevan.ui.mine.setting.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookCacheAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BookCacheAdapter.ViewHolder target;

  /**
   * Runs when the ViewHolder calls ButterKnife.bind, and each lookup throws if the row layout
   * lacks that id.
   */
  @UiThread
  public BookCacheAdapter$ViewHolder_ViewBinding(BookCacheAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_size, "field 'idTvCacheSize'", TextView.class);
    target.idImgClear = Utils.findRequiredViewAsType(source, R.id.id_img_clear, "field 'idImgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If PatchProxy reports support, the fields are left bound and the method returns early.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2691, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }

    BookCacheAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvCacheSize = null;
    target.idImgClear = null;
  }
}
