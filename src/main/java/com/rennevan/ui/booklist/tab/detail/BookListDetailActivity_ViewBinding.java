/*
 * Connects BookListDetailActivity's annotated view fields and its click handler to the views of a
 * layout, and undoes this in unbind. The constructor looks up each required view by id in the
 * source view (the window's decor view by default), stores it in the activity's field, and gives
 * the back, collect and share views debounced click listeners that forward to
 * target.onViewClicked. unbind clears those fields and listeners and may run only once per
 * binding. Each listener, and unbind itself, first asks PatchProxy whether a replacement is
 * registered and dispatches through it when one is.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Static redirect object passed to PatchProxy for this class's methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private BookListDetailActivity target;

  /**
   * Kept so unbind can detach the listeners; the share view has no field on the activity, so this
   * is its only reference.
   */
  private View viewIdImgCollect;

  private View viewIdImgShare;

  private View viewIdImgToolbarBack;

  @UiThread
  public BookListDetailActivity_ViewBinding(BookListDetailActivity target) {
    // The decor view makes the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListDetailActivity_ViewBinding(final BookListDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the view is absent or of the wrong type.
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    viewIdImgToolbarBack = view;
    // Debounced so that quick repeated taps do not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When PatchProxy reports a registered patch, the click is dispatched through it and
        // onViewClicked is not called; otherwise the activity's handler runs.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1316, new Class[]{View.class},
                void.class)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false,
                  1316, new Class[]{View.class}, void.class);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvLine = Utils.findRequiredViewAsType(source, R.id.id_tv_line, "field 'idTvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_collect, "field 'idImgCollect' and method 'onViewClicked'");
    target.idImgCollect = Utils.castView(view, R.id.id_img_collect, "field 'idImgCollect'", ImageView.class);
    viewIdImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1317, new Class[]{View.class},
                void.class)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false,
                  1317, new Class[]{View.class}, void.class);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
    // The share view only gets a click listener; nothing on the activity stores it.
    view = Utils.findRequiredView(source, R.id.id_img_share, "method 'onViewClicked'");
    viewIdImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 1318, new Class[]{View.class},
                void.class)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false,
                  1318, new Class[]{View.class}, void.class);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A registered patch replaces the whole of unbind, including the cleanup below.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1315, new Class[0],
            void.class)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1315, new Class[0], void.class);
      return;
    }
    BookListDetailActivity target = this.target;
    // Because the first call sets target to null, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the unbound views.
    target.idLlLoading = null;
    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idRlToolbar = null;
    target.idTvName = null;
    target.idTvData = null;
    target.idTvLine = null;
    target.idImgCollect = null;
    target.idRv = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewIdImgToolbarBack.setOnClickListener(null);
    viewIdImgToolbarBack = null;
    viewIdImgCollect.setOnClickListener(null);
    viewIdImgCollect = null;
    viewIdImgShare.setOnClickListener(null);
    viewIdImgShare = null;
  }
}
