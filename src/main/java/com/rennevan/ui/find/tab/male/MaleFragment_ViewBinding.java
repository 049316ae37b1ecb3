/*
 * Wires MaleFragment's view fields and its onViewClicked handler to the views under a given root
 * view, and undoes that wiring in unbind. The constructor looks up each view by id and fills ten
 * fields of the fragment. It attaches a debouncing click listener to seven views and keeps those
 * seven views so unbind can detach the listeners. Every listener, and unbind itself, first asks
 * PatchProxy.isSupport about the call with the class's changeQuickRedirect. If the answer is yes,
 * the call goes to PatchProxy.accessDispatchVoid instead of its own body.
 */
package com.rennevan.ui.find.tab.male;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xbanner.XBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaleFragment_ViewBinding implements Unbinder {
  /**
   * A static handle passed to the PatchProxy checks in unbind. Each listener class declares its
   * own handle of the same name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MaleFragment target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View llHeaderView;

  private View rlGotoChoiceView;

  private View rlCategoryView;

  private View rlRankingView;

  private View rlEndView;

  private View rlTasteView;

  private View rlRandomReadView;

  @UiThread
  public MaleFragment_ViewBinding(final MaleFragment target, View source) {
    this.target = target;

    View view;
    // A lookup that fails, because the id is missing or the view has the wrong type, raises an
    // exception that includes the quoted description.
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
    target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    target.idBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'idBanner'", XBanner.class);
    target.idTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.id_tv_announcement, "field 'idTvAnnouncement'", TextView.class);
    target.idLlAnnouncement = Utils.findRequiredViewAsType(source, R.id.id_ll_announcement, "field 'idLlAnnouncement'", LinearLayout.class);
    // The header is both a field and a click source, so it is looked up once, cast for the field,
    // and described by both names.
    view = Utils.findRequiredView(source, R.id.id_ll_header, "field 'idLlHeader' and method 'onViewClicked'");
    target.idLlHeader = Utils.castView(view, R.id.id_ll_header, "field 'idLlHeader'", LinearLayout.class);
    llHeaderView = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // Each listener passes its own constant and its own changeQuickRedirect to PatchProxy.
        // When the call is not supported, it forwards to onViewClicked, which switches on the view
        // id.
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2020, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2020, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idTvBottomTaste = Utils.findRequiredViewAsType(source, R.id.id_tv_bottom_taste, "field 'idTvBottomTaste'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_goto_choice, "field 'idRlGotoChoice' and method 'onViewClicked'");
    target.idRlGotoChoice = Utils.castView(view, R.id.id_rl_goto_choice, "field 'idRlGotoChoice'", RelativeLayout.class);
    rlGotoChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2021, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2021, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
    // Category, ranking, end, taste and random-read have no field, only a listener, so their
    // descriptions name just the method. Each follows the same pattern as above with the next
    // constant.
    view = Utils.findRequiredView(source, R.id.id_rl_category, "method 'onViewClicked'");
    rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2022, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2022, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_ranking, "method 'onViewClicked'");
    rlRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2023, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2023, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_end, "method 'onViewClicked'");
    rlEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2024, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2024, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_taste, "method 'onViewClicked'");
    rlTasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2025, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2025, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_random_read, "method 'onViewClicked'");
    rlRandomReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if(!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2026, new Class[]{View.class}, Void.TYPE)){
          target.onViewClicked(v);
        }
        else{
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2026, new Class[]{View.class}, Void.TYPE);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2019, new Class[0], Void.TYPE)){
      MaleFragment target = this.target;
      // A second unbind, after target has already been cleared, throws instead of clearing
      // anything twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      // The fields are nulled so the fragment no longer holds views from a layout that has been
      // torn down.
      target.idRlToolbar = null;
      target.idSrl = null;
      target.idLlLoading = null;
      target.idBanner = null;
      target.idTvAnnouncement = null;
      target.idLlAnnouncement = null;
      target.idLlHeader = null;
      target.idRv = null;
      target.idTvBottomTaste = null;
      target.idRlGotoChoice = null;

      // Each listener is removed before its view is dropped, so a late click can no longer reach
      // the fragment.
      llHeaderView.setOnClickListener(null);
      llHeaderView = null;
      rlGotoChoiceView.setOnClickListener(null);
      rlGotoChoiceView = null;
      rlCategoryView.setOnClickListener(null);
      rlCategoryView = null;
      rlRankingView.setOnClickListener(null);
      rlRankingView = null;
      rlEndView.setOnClickListener(null);
      rlEndView = null;
      rlTasteView.setOnClickListener(null);
      rlTasteView = null;
      rlRandomReadView.setOnClickListener(null);
      rlRandomReadView = null;
    }
    else{
      // When PatchProxy supports the call, none of the clearing above runs here, and the whole of
      // unbind is left to accessDispatchVoid.
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2019, new Class[0], Void.TYPE);
    }
  }
}
