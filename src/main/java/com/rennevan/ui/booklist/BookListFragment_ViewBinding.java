/*
 * Binds the book-list fragment's toolbar, three tab labels and two toolbar images from an inflated
 * layout. Every one of the five clickable views gets a listener that forwards to the fragment's
 * single onViewClicked method. The constructor fills the fragment's view fields and keeps its own
 * references to the clickable views. unbind uses those references to detach the listeners, then
 * clears the fields, so it must run once, after construction.
 */
package com.rennevan.ui.booklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListFragment_ViewBinding implements Unbinder {
  /**
   * Static redirect slot passed to each PatchProxy.proxy check in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept until unbind; setting it to null is what marks the bindings as cleared.
   */
  private BookListFragment target;

  /**
   * Each of the five view fields below is held only so unbind can remove that view's click
   * listener.
   */
  private View idTvRecommendView;

  private View idTvNewView;

  private View idTvHotView;

  private View idImgSearchView;

  private View idImgMineBooklistView;

  @UiThread
  public BookListFragment_ViewBinding(final BookListFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar gets a field but no listener, so unbind only nulls it.
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id produces an error
    // naming both.
    view = Utils.findRequiredView(source, R.id.id_tv_recommend, "field 'idTvRecommend' and method 'onViewClicked'");
    target.idTvRecommend = Utils.castView(view, R.id.id_tv_recommend, "field 'idTvRecommend'", TextView.class);
    idTvRecommendView = view;
    // All five listeners call the same onViewClicked with the clicked view, so the fragment has to
    // tell them apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When the proxy reports the call as supported, the redirected code has handled the click
        // and the forward to the fragment is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1257, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_new, "field 'idTvNew' and method 'onViewClicked'");
    target.idTvNew = Utils.castView(view, R.id.id_tv_new, "field 'idTvNew'", TextView.class);
    idTvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1258, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_hot, "field 'idTvHot' and method 'onViewClicked'");
    target.idTvHot = Utils.castView(view, R.id.id_tv_hot, "field 'idTvHot'", TextView.class);
    idTvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1259, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    // The search image has no fragment field and is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.id_img_search, "method 'onViewClicked'");
    idImgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1260, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_mine_booklist, "method 'onViewClicked'");
    idImgMineBooklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1261, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The redirect check runs before the cleared-bindings guard, so a supported redirect bypasses
    // that guard too.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], void.class).isSupported) {
      return;
    }
    BookListFragment target = this.target;
    // The target is read and nulled before anything else, so a second unbind throws here instead
    // of failing on an already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRlToolbar = null;
    target.idTvRecommend = null;
    target.idTvNew = null;
    target.idTvHot = null;

    // Each listener captures the fragment, so detaching it drops the view's reference to that
    // fragment.
    idTvRecommendView.setOnClickListener(null);
    idTvRecommendView = null;
    idTvNewView.setOnClickListener(null);
    idTvNewView = null;
    idTvHotView.setOnClickListener(null);
    idTvHotView = null;
    idImgSearchView.setOnClickListener(null);
    idImgSearchView = null;
    idImgMineBooklistView.setOnClickListener(null);
    idImgMineBooklistView = null;
  }
}
