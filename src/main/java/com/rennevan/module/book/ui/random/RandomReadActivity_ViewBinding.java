/*
 * Finds views under a root view, stores them in fields of a RandomReadActivity and routes clicks
 * on four of them to that activity's onViewClicked. The constructor does all lookups and listener
 * setup in one pass, keeping each clickable view in a field of its own. unbind later reverses
 * this: it nulls the activity's view fields and detaches those listeners. unbind may run once per
 * instance, since a second call throws.
 */
package com.rennevan.module.book.ui.random;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadActivity_ViewBinding implements Unbinder {
  /**
   * Passed to PatchProxy.proxy at the top of unbind and read the same way by each listener below;
   * when the proxy reports the call as supported, the method returns without doing its own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RandomReadActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the next three fields serve the
   * same purpose.
   */
  private View nightModeView;

  private View toolbarBackView;

  private View changeBookView;

  private View addShelfView;

  @UiThread
  public RandomReadActivity_ViewBinding(RandomReadActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomReadActivity_ViewBinding(final RandomReadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // text names the field for the lookup's error message.
    target.idAblTopMenu = Utils.findRequiredViewAsType(source, R.id.id_abl_top_menu, "field 'idAblTopMenu'", AppBarLayout.class);
    target.idPvReadPage = Utils.findRequiredViewAsType(source, R.id.id_pv_read_page, "field 'idPvReadPage'", RandomPageView.class);
    target.idTvPageTip = Utils.findRequiredViewAsType(source, R.id.id_tv_page_tip, "field 'idTvPageTip'", TextView.class);
    target.idLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.id_ll_bottom_menu, "field 'idLlBottomMenu'", LinearLayout.class);
    target.idTvBookName = Utils.findRequiredViewAsType(source, R.id.id_tv_book_name, "field 'idTvBookName'", TextView.class);
    target.idImgAddShelf = Utils.findRequiredViewAsType(source, R.id.id_img_add_shelf, "field 'idImgAddShelf'", ImageView.class);
    target.idTvAddShelf = Utils.findRequiredViewAsType(source, R.id.id_tv_add_shelf, "field 'idTvAddShelf'", TextView.class);
    // The night-mode view is both an activity field and a click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.id_img_night_mode, "field 'idImgNightMode' and method 'onViewClicked'");
    target.idImgNightMode = Utils.castView(view, R.id.id_img_night_mode, "field 'idImgNightMode'", ImageView.class);
    nightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // The shared onViewClicked handler is reached only when the proxy does not report the call
        // as supported; the clicked view is passed along so the handler can tell the sources
        // apart.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 592, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idPwLoading = Utils.findRequiredViewAsType(source, R.id.id_pw_loading, "field 'idPwLoading'", ProgressWheel.class);
    // The back, change-book and add-shelf views are bound only for clicks and are never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 593, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_change_book, "method 'onViewClicked'");
    changeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 594, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_add_shelf, "method 'onViewClicked'");
    addShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 595, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], void.class).isSupported) {
      return;
    }
    // The field is cleared before any other work, so a second unbind sees null and throws instead
    // of repeating cleanup.
    RandomReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idAblTopMenu = null;
    target.idPvReadPage = null;
    target.idTvPageTip = null;
    target.idLlBottomMenu = null;
    target.idTvBookName = null;
    target.idImgAddShelf = null;
    target.idTvAddShelf = null;
    target.idImgNightMode = null;
    target.idPwLoading = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would keep calling into the activity after unbind.
    nightModeView.setOnClickListener(null);
    nightModeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    changeBookView.setOnClickListener(null);
    changeBookView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
  }
}
