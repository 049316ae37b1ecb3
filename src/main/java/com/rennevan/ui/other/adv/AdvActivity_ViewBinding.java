/*
 * Connects AdvActivity's annotated fields to views in its layout and sends clicks on the intro
 * image and the skip ring to the shared onClick, which tells them apart by view id. unbind clears
 * every field and detaches both listeners, and it may run only once.
 */
package com.rennevan.ui.other.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.progress.CircleSkipView;

public class AdvActivity_ViewBinding implements Unbinder {
  private AdvActivity target;

  /**
   * The intro image, kept so unbind can remove its listener.
   */
  private View view2131361995;

  /**
   * The skip ring, kept for the same reason.
   */
  private View view2131362137;

  @UiThread
  public AdvActivity_ViewBinding(AdvActivity target) {
    // Searches under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvActivity_ViewBinding(final AdvActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if the layout lacks this id or the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.id_img_intro, "field 'idImgIntro' and method 'onClick'");
    target.idImgIntro = Utils.castView(view, R.id.id_img_intro, "field 'idImgIntro'", ImageView.class);
    view2131361995 = view;
    // Debounced, so a quick double tap cannot launch WebViewActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_progress_view, "field 'idProgressView' and method 'onClick'");
    target.idProgressView = Utils.castView(view, R.id.id_progress_view, "field 'idProgressView'", CircleSkipView.class);
    view2131362137 = view;
    // Routes to the same onClick, and the ring's id selects the skip branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field lookups with no listener. Each must exist and have the named type.
    target.idRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'idRlGroup'", RelativeLayout.class);
    target.idRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'idRlContent'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.llImageLogo = Utils.findRequiredViewAsType(source, R.id.ll_image_logo, "field 'llImageLogo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgIntro = null;
    // After this, AdvActivity's timer ticks hit a null idProgressView and rely on its
    // NullPointerException catch.
    target.idProgressView = null;
    target.idRlGroup = null;
    target.idRlContent = null;
    target.imgLogo = null;
    target.llImageLogo = null;

    // Listeners are removed, so clicks after unbind no longer reach the activity.
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131362137.setOnClickListener(null);
    view2131362137 = null;
  }
}
