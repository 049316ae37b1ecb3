/*
 * Binds the six views of one category row into a CategoryListAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the row's root view and stores it in the
 * holder's fields. unbind first offers the call to Robust's PatchProxy, then drops the holder
 * reference and sets every bound field to null, so it can succeed only once per binding.
 */
package com.rennevan.ui.library.tab.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static hook that PatchProxy.proxy is given in unbind; while it holds no patch, the call falls
   * through to the normal clearing.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private CategoryListAdapter.ViewHolder target;

  @UiThread
  public CategoryListAdapter$ViewHolder_ViewBinding(CategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row or the
    // view is of another type, so the item layout must contain all six ids with these types.
    target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvSpace1 = Utils.findRequiredViewAsType(source, R.id.id_tv_space_1, "field 'idTvSpace1'", TextView.class);
    target.idTvSpace2 = Utils.findRequiredViewAsType(source, R.id.id_tv_space_2, "field 'idTvSpace2'", TextView.class);
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch reports this call as supported, the patch handles it and none of the clearing
    // below runs.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2109, new Class[0], void.class).isSupported) {
      return;
    }
    CategoryListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.idLl = null;
    target.idImgCover = null;
    target.idTvTitle = null;
    target.idTvSpace1 = null;
    target.idTvSpace2 = null;
    target.idTvNum = null;
  }
}
