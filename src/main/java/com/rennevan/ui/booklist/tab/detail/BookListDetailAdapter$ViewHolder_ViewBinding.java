/*
 * Binds the nine view fields of a book list detail row holder to views found by id in its row
 * view, and clears them again on unbind. The constructor looks up each view with its expected
 * type. A layout that lacks one of these ids, or holds a different widget type, therefore fails
 * when the holder is built, with a message naming the field. unbind first consults PatchProxy.
 * Otherwise it drops the target and nulls every field.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Static hook handed to PatchProxy in unbind; when PatchProxy reports the call as supported, the
   * clearing below is skipped entirely.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder whose fields are filled here; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BookListDetailAdapter.ViewHolder target;

  @UiThread
  public BookListDetailAdapter$ViewHolder_ViewBinding(BookListDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
    target.idTvCreateTime = Utils.findRequiredViewAsType(source, R.id.id_tv_create_time, "field 'idTvCreateTime'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idRlCollect = Utils.findRequiredViewAsType(source, R.id.id_rl_collect, "field 'idRlCollect'", RelativeLayout.class);
    target.idTvAlreadyCollect = Utils.findRequiredViewAsType(source, R.id.id_tv_already_collect, "field 'idTvAlreadyCollect'", TextView.class);
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
    target.idTvReview = Utils.findRequiredViewAsType(source, R.id.id_tv_review, "field 'idTvReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1326, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    BookListDetailAdapter.ViewHolder target = this.target;
    // The target is nulled on the next line, so a second unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCover = null;
    target.idTvName = null;
    target.idTvAuthor = null;
    target.idTvCreateTime = null;
    target.idTvData = null;
    target.idRlCollect = null;
    target.idTvAlreadyCollect = null;
    target.idRl = null;
    target.idTvReview = null;
  }
}
