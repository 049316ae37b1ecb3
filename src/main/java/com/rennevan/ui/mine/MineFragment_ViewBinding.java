/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores eight of them in the fragment's fields, and gives eleven a click listener that forwards
 * the tapped view to target.onViewClicked. It keeps its own reference to each clickable view so
 * that unbind can detach the listeners later. The constructor needs the layout to already contain
 * every id, and unbind may run only once: a second call throws. unbind and each listener first
 * offer the call to PatchProxy and skip their body when it reports isSupported.
 */
package com.rennevan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The bound fragment. unbind sets it to null, and a null here means the bindings were already
   * released.
   */
  private MineFragment target;

  /**
   * Each view field holds the clickable view found for one id so its listener can be removed. This
   * one holds id_img_avatar; the ones below hold, in order, id_ll_sync_bookshelf, id_rl_info,
   * id_rl_login, id_ll_history, id_ll_booklist_collect, id_ll_custom_made, id_ll_night_mode,
   * id_ll_share, id_img_set and id_ll_feedback.
   */
  private View view2131361962;

  private View view2131362117;

  private View view2131362152;

  private View view2131362154;

  private View view2131362076;

  private View view2131362052;

  private View view2131362062;

  private View view2131362084;

  private View view2131362108;

  private View view2131362020;

  private View view2131362071;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.id_img_avatar, "field 'idImgAvatar' and method 'onViewClicked'");
    // castView checks the found view against RoundImageView and fails with the quoted field name
    // on any other type.
    target.idImgAvatar = Utils.castView(view, R.id.id_img_avatar, "field 'idImgAvatar'", RoundImageView.class);
    view2131361962 = view;
    // DebouncingOnClickListener drops a click that arrives before its reset has run on the main
    // thread, so a quick double tap reaches onViewClicked once. doClick passes on the tapped view
    // so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // Each anonymous listener has its own changeQuickRedirect field and patch number, so one
        // button's forwarding can be patched without the others.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2270,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are found and type-checked in one call and are not kept here, since
    // unbind has nothing to detach from them.
    target.idImgAvatarUnlogin = Utils.findRequiredViewAsType(source, R.id.id_img_avatar_unlogin, "field 'idImgAvatarUnlogin'", ImageView.class);
    target.idTvNickname = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname, "field 'idTvNickname'", TextView.class);
    target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    target.idTvTaste = Utils.findRequiredViewAsType(source, R.id.id_tv_taste, "field 'idTvTaste'", TextView.class);
    target.idImgNight = Utils.findRequiredViewAsType(source, R.id.id_img_night, "field 'idImgNight'", ImageView.class);
    target.idVs = Utils.findRequiredViewAsType(source, R.id.id_vs, "field 'idVs'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.id_ll_sync_bookshelf, "field 'idLlSyncBookShelf' and method 'onViewClicked'");
    target.idLlSyncBookShelf = Utils.castView(view, R.id.id_ll_sync_bookshelf, "field 'idLlSyncBookShelf'", LinearLayout.class);
    view2131362117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2273,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // From here on, the views get no fragment field. The reference kept in this class is the only
    // one, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.id_rl_info, "method 'onViewClicked'");
    view2131362152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2274,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_login, "method 'onViewClicked'");
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2275,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_history, "method 'onViewClicked'");
    view2131362076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2276,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_booklist_collect, "method 'onViewClicked'");
    view2131362052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2277,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_custom_made, "method 'onViewClicked'");
    view2131362062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2278,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_night_mode, "method 'onViewClicked'");
    view2131362084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2279,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_share, "method 'onViewClicked'");
    view2131362108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2280,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_set, "method 'onViewClicked'");
    view2131362020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2271,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_feedback, "method 'onViewClicked'");
    view2131362071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 2272,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's eight view fields and detaches all eleven listeners, so the fragment no
   * longer holds the views after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2269, new Class[0], void.class).isSupported) {
      return;
    }
    MineFragment target = this.target;
    // target is set to null just after this check, so a repeated unbind throws here instead of
    // reaching the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgAvatar = null;
    target.idImgAvatarUnlogin = null;
    target.idTvNickname = null;
    target.idTvData = null;
    target.idTvTaste = null;
    target.idImgNight = null;
    target.idVs = null;
    target.idLlSyncBookShelf = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    view2131361962.setOnClickListener(null);
    view2131361962 = null;
    view2131362117.setOnClickListener(null);
    view2131362117 = null;
    view2131362152.setOnClickListener(null);
    view2131362152 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131362076.setOnClickListener(null);
    view2131362076 = null;
    view2131362052.setOnClickListener(null);
    view2131362052 = null;
    view2131362062.setOnClickListener(null);
    view2131362062 = null;
    view2131362084.setOnClickListener(null);
    view2131362084 = null;
    view2131362108.setOnClickListener(null);
    view2131362108 = null;
    view2131362020.setOnClickListener(null);
    view2131362020 = null;
    view2131362071.setOnClickListener(null);
    view2131362071 = null;
  }
}
