/*
 * Connects a book-reading activity to its layout: the constructor looks up each required view
 * under a root view, stores typed references in the activity's fields, and attaches a debounced
 * click listener to fifteen views that all forward to the activity's single onViewClicked handler.
 * Each of those clickable views is also kept in a field of this object so that unbind can later
 * detach its listener. Construction is marked for the UI thread and needs the activity's content
 * already in place, and unbind may succeed only once. Both the listener bodies and unbind first
 * ask the Robust PatchProxy whether a patch takes over the call.
 */
package com.rennevan.module.book.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

public class BookReadActivity_ViewBinding implements Unbinder {
  /**
   * Shared redirect consulted by the PatchProxy check at the top of unbind; while it is null the
   * check is expected to report the call as unsupported, so the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Activity whose fields are filled in by the constructor; it is set to null by the first unbind,
   * and that null is how a second unbind is detected.
   */
  private BookReadActivity target;

  /**
   * These fifteen fields hold exactly the views that received click listeners, so unbind can clear
   * each listener; views bound without a listener are referenced only from the activity.
   */
  private View idImgDetailView;
  private View idImgShareView;
  private View idLlResourceBtnView;
  private View idLlDownloadView;
  private View idImgNightModeView;
  private View idTvDirectoryMaskView;
  private View idTvResourceMaskView;
  private View idImgSeekbarPreView;
  private View idImgSeekbarNextView;
  private View idImgToolbarBackView;
  private View idImgChangeVoiceView;
  private View idLlDirectoryBtnView;
  private View idLlSetView;
  private View idImgSeekbarCancelView;
  private View idImgRefreshView;

  /**
   * Searches the whole window's decor view, so the activity must have set its content view before
   * this runs or the required lookups throw.
   */
  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(final BookReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, throwing instead
    // of returning null when the view is missing or of another type.
    target.idAblTopMenu = Utils.findRequiredViewAsType(source, R.id.id_abl_top_menu, "field 'idAblTopMenu'", AppBarLayout.class);
    // Reused temporary for each clickable view: it is found once, cast into the activity field,
    // saved here, then given its listener.
    View view;
    // The description names both the field and the method because this single view serves both the
    // activity's field and its click handler.
    view = Utils.findRequiredView(source, R.id.id_img_detail, "field 'idImgDetail' and method 'onViewClicked'");
    target.idImgDetail = Utils.castView(view, R.id.id_img_detail, "field 'idImgDetail'", ImageView.class);
    // Kept so unbind can reach this exact view even after the activity's own field has been
    // nulled.
    idImgDetailView = view;
    // DebouncingOnClickListener only calls doClick when its shared enabled flag is set, so a
    // second tap arriving before the flag is re-enabled on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener class carries its own static redirect, so a patch can target one
      // listener without affecting the others.
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        // If a patch reports the call as supported, the patch has handled the click and the
        // activity handler is skipped.
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,676,new Class[]{View.class},void.class).isSupported){
          return;
        }
        // Every listener passes the clicked view itself, so onViewClicked must tell the buttons
        // apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_share, "field 'idImgShare' and method 'onViewClicked'");
    target.idImgShare = Utils.castView(view, R.id.id_img_share, "field 'idImgShare'", ImageView.class);
    idImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,683,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast directly into the activity with no listener, so
    // they need no field here.
    target.idTvCacheInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_info, "field 'idTvCacheInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_resource_btn, "field 'idLlResourrceBtn' and method 'onViewClicked'");
    target.idLlResourrceBtn = Utils.castView(view, R.id.id_ll_resource_btn, "field 'idLlResourrceBtn'", LinearLayout.class);
    idLlResourceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,684,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_download, "field 'idLlDownload' and method 'onViewClicked'");
    target.idLlDownload = Utils.castView(view, R.id.id_ll_download, "field 'idLlDownload'", LinearLayout.class);
    idLlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,685,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    // The page view, page tip and loading wheel are required, so a layout missing any of them
    // fails construction here.
    target.idPvReadPage = Utils.findRequiredViewAsType(source, R.id.id_pv_read_page, "field 'idPvReadPage'", PageView.class);
    target.idTvPageTip = Utils.findRequiredViewAsType(source, R.id.id_tv_page_tip, "field 'idTvPageTip'", TextView.class);
    target.idPwLoading = Utils.findRequiredViewAsType(source, R.id.id_pw_loading, "field 'idPwLoading'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.id_img_night_mode, "field 'idImgNightMode' and method 'onViewClicked'");
    target.idImgNightMode = Utils.castView(view, R.id.id_img_night_mode, "field 'idImgNightMode'", ImageView.class);
    idImgNightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,686,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.id_ll_bottom_menu, "field 'idLlBottomMenu'", LinearLayout.class);
    target.idLlDirectory = Utils.findRequiredViewAsType(source, R.id.id_ll_directory, "field 'idLlDirectory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_directory_mask, "field 'idTvDirectoryMask' and method 'onViewClicked'");
    target.idTvDirectoryMask = Utils.castView(view, R.id.id_tv_directory_mask, "field 'idTvDirectoryMask'", TextView.class);
    idTvDirectoryMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,687,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.idLlResource = Utils.findRequiredViewAsType(source, R.id.id_ll_resource, "field 'idLlResource'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_tv_resource_mask, "field 'idTvResourceMask' and method 'onViewClicked'");
    target.idTvResourceMask = Utils.castView(view, R.id.id_tv_resource_mask, "field 'idTvResourceMask'", TextView.class);
    idTvResourceMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,688,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_seekbar_pre, "field 'idImgSeekbarPre' and method 'onViewClicked'");
    target.idImgSeekbarPre = Utils.castView(view, R.id.id_img_seekbar_pre, "field 'idImgSeekbarPre'", ImageView.class);
    idImgSeekbarPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,689,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    // The seek bar is bound without a click listener; the neighbouring previous and next images
    // carry the listeners instead.
    target.idSeekbar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'idSeekbar'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.id_img_seekbar_next, "field 'idImgSeekbarNext' and method 'onViewClicked'");
    target.idImgSeekbarNext = Utils.castView(view, R.id.id_img_seekbar_next, "field 'idImgSeekbarNext'", ImageView.class);
    idImgSeekbarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,690,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    // The id refers to a RelativeLayout and the cast uses RelativeLayout.class, so the activity
    // field must accept that type.
    target.idLlSeekbarProgress = Utils.findRequiredViewAsType(source, R.id.id_rl_seekbar_progress, "field 'idLlSeekbarProgress'", RelativeLayout.class);
    // Plain findRequiredView with no cast, so the activity receives this view as a bare View.
    target.idVMaskSeekbarProgress = Utils.findRequiredView(source, R.id.id_v_mask_seekbar_progress, "field 'idVMaskSeekbarProgress'");
    target.idTvSeekbarChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_seekbar_chapter, "field 'idTvSeekbarChapter'", TextView.class);
    target.idTvSeekbarPercentage = Utils.findRequiredViewAsType(source, R.id.id_tv_seekbar_percentage, "field 'idTvSeekbarPercentage'", TextView.class);
    target.idImgGuide = Utils.findRequiredViewAsType(source, R.id.id_img_guide, "field 'idImgGuide'", ImageView.class);
    // From here on the views have only a click handler and no activity field, so the description
    // mentions just the method and this object's field is their sole reference.
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
    idImgToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,677,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_change_voice, "method 'onViewClicked'");
    idImgChangeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,678,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_directory_btn, "method 'onViewClicked'");
    idLlDirectoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,679,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_set, "method 'onViewClicked'");
    idLlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,680,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_seekbar_cancel, "method 'onViewClicked'");
    idImgSeekbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,681,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_refresh, "method 'onViewClicked'");
    idImgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,682,new Class[]{View.class},void.class).isSupported){
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A patch that reports support replaces the whole release, including the already-cleared check
    // below.
    if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,675,new Class[0],void.class).isSupported){
      return;
    }
    BookReadActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that the activity is no longer reachable through this
    // object even if a later step throws.
    this.target = null;

    // Releases the activity's references to its views so the view tree can be collected while the
    // activity object stays alive.
    target.idAblTopMenu = null;
    target.idImgDetail = null;
    target.idImgShare = null;
    target.idTvCacheInfo = null;
    target.idLlResourrceBtn = null;
    target.idLlDownload = null;
    target.idPvReadPage = null;
    target.idTvPageTip = null;
    target.idPwLoading = null;
    target.idImgNightMode = null;
    target.idLlBottomMenu = null;
    target.idLlDirectory = null;
    target.idTvDirectoryMask = null;
    target.idLlResource = null;
    target.idTvResourceMask = null;
    target.idImgSeekbarPre = null;
    target.idSeekbar = null;
    target.idImgSeekbarNext = null;
    target.idLlSeekbarProgress = null;
    target.idVMaskSeekbarProgress = null;
    target.idTvSeekbarChapter = null;
    target.idTvSeekbarPercentage = null;
    target.idImgGuide = null;

    // Detaching each listener matters because every anonymous listener captures the activity;
    // these fields are all non-null here, since a constructor that returned normally assigned each
    // one before any unbind could run.
    idImgDetailView.setOnClickListener(null);
    idImgDetailView = null;
    idImgShareView.setOnClickListener(null);
    idImgShareView = null;
    idLlResourceBtnView.setOnClickListener(null);
    idLlResourceBtnView = null;
    idLlDownloadView.setOnClickListener(null);
    idLlDownloadView = null;
    idImgNightModeView.setOnClickListener(null);
    idImgNightModeView = null;
    idTvDirectoryMaskView.setOnClickListener(null);
    idTvDirectoryMaskView = null;
    idTvResourceMaskView.setOnClickListener(null);
    idTvResourceMaskView = null;
    idImgSeekbarPreView.setOnClickListener(null);
    idImgSeekbarPreView = null;
    idImgSeekbarNextView.setOnClickListener(null);
    idImgSeekbarNextView = null;
    idImgToolbarBackView.setOnClickListener(null);
    idImgToolbarBackView = null;
    idImgChangeVoiceView.setOnClickListener(null);
    idImgChangeVoiceView = null;
    idLlDirectoryBtnView.setOnClickListener(null);
    idLlDirectoryBtnView = null;
    idLlSetView.setOnClickListener(null);
    idLlSetView = null;
    idImgSeekbarCancelView.setOnClickListener(null);
    idImgSeekbarCancelView = null;
    idImgRefreshView.setOnClickListener(null);
    idImgRefreshView = null;
  }
}
