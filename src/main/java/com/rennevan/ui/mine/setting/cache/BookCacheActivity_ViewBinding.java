/*
 * Connects BookCacheActivity's annotated view fields to views found under a root view, and routes
 * clicks on the back image to onViewClicked. unbind undoes this by nulling the fields and
 * detaching the click listener, and it may be called only once.
 */
package com.rennevan.ui.mine.setting.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookCacheActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BookCacheActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View view2131362029;

  @UiThread
  public BookCacheActivity_ViewBinding(BookCacheActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCacheActivity_ViewBinding(final BookCacheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails here rather
    // than later.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    view2131362029 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When PatchProxy reports the call as supported, the method returns at once and
        // onViewClicked is not called.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2686, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked();
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2685, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }

    BookCacheActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, which is why BookCacheActivity
    // null-checks idLlLoading in its asynchronous callback.
    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRlToolbar = null;
    target.idLlLoading = null;
    target.idRv = null;

    // Detaches the listener so the back image no longer references the activity.
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
  }
}
