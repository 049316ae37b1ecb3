/*
 * Connects SearchActivity to its layout. The constructor looks up each annotated view under the
 * given root, casts it and stores it in the activity's field. It also attaches click handlers on
 * the back button and the popup row that forward to onViewClicked. unbind reverses this, clearing
 * the fields and detaching the two listeners, and may be called only once.
 */
package com.rennevan.ui.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.text.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private SearchActivity target;
  
  /**
   * The two clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View viewIdTvBack;
  
  private View viewIdLlSearchPop;
  
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.idImgSearch = Utils.findRequiredViewAsType(source, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
    target.idEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'idEtSearch'", ClearEditText.class);
    // The back view is looked up once and then cast, because it serves both the field and the
    // click binding.
    View view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onViewClicked'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    this.viewIdTvBack = view;
    // DebouncingOnClickListener ignores a second click that comes before the main thread has
    // processed the first, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, changeQuickRedirect, false, 1542,
                new Class[] { View.class }, void.class).isSupported) {
              return;
            }
            // The listener captures target directly, so it keeps the activity reachable until
            // unbind removes it.
            target.onViewClicked(clicked);
          }
        });
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idFlContent = Utils.findRequiredViewAsType(source, R.id.id_fl_content, "field 'idFlContent'", FrameLayout.class);
    target.idTvSearchPop = Utils.findRequiredViewAsType(source, R.id.id_tv_search_pop, "field 'idTvSearchPop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_search_pop, "field 'idLlSearchPop' and method 'onViewClicked'");
    target.idLlSearchPop = Utils.castView(view, R.id.id_ll_search_pop, "field 'idLlSearchPop'", LinearLayout.class);
    this.viewIdLlSearchPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, changeQuickRedirect, false, 1543,
                new Class[] { View.class }, void.class).isSupported) {
              return;
            }
            target.onViewClicked(clicked);
          }
        });
    target.idRvPopAuthor = Utils.findRequiredViewAsType(source, R.id.id_rv_pop_author, "field 'idRvPopAuthor'", RecyclerView.class);
    target.idRvPopCategory = Utils.findRequiredViewAsType(source, R.id.id_rv_pop_category, "field 'idRvPopCategory'", RecyclerView.class);
    target.idRvPopBook = Utils.findRequiredViewAsType(source, R.id.id_rv_pop_book, "field 'idRvPopBook'", RecyclerView.class);
    target.idLlPop = Utils.findRequiredViewAsType(source, R.id.id_ll_pop, "field 'idLlPop'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1541, new Class[0], void.class).isSupported) {
      return;
    }
    SearchActivity searchActivity = this.target;
    // target is cleared just below, so a second unbind finds it null and throws; calling unbind
    // twice is an error.
    if (searchActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    searchActivity.idImgSearch = null;
    searchActivity.idEtSearch = null;
    searchActivity.idTvBack = null;
    searchActivity.idRlToolbar = null;
    searchActivity.idFlContent = null;
    searchActivity.idTvSearchPop = null;
    searchActivity.idLlSearchPop = null;
    searchActivity.idRvPopAuthor = null;
    searchActivity.idRvPopCategory = null;
    searchActivity.idRvPopBook = null;
    searchActivity.idLlPop = null;
    // Removing the listeners drops the references these views hold to the activity through the
    // anonymous handlers.
    this.viewIdTvBack.setOnClickListener(null);
    this.viewIdTvBack = null;
    this.viewIdLlSearchPop.setOnClickListener(null);
    this.viewIdLlSearchPop = null;
  }
}
