/*
 * Looks up each @BindView field of FeedbackActivity in a source view and routes clicks on the back
 * icon and the confirm button to onViewClicked. The constructor does every lookup at once.
 * findRequiredView throws if an id is missing from the layout, and castView and
 * findRequiredViewAsType also check the view's type. unbind reverses the wiring by clearing the
 * fields and both click listeners, and it throws IllegalStateException if called a second time.
 */
package com.rennevan.ui.mine.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewIdImgToolbarBack;

  private View viewIdTvConfirm;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // For an activity, the window's decor view is the lookup root, which covers the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
    target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
    viewIdImgToolbarBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // posting, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idSpType = Utils.findRequiredViewAsType(source, R.id.id_sp_type, "field 'idSpType'", Spinner.class);
    target.idEtAdvice = Utils.findRequiredViewAsType(source, R.id.id_et_advice, "field 'idEtAdvice'", EditText.class);
    target.idEtQq = Utils.findRequiredViewAsType(source, R.id.id_et_qq, "field 'idEtQq'", EditText.class);
    target.idEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
    target.idTvConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
    viewIdTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target doubles as the bound flag: it is set to null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgToolbarBack = null;
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idRlToolbar = null;
    target.idSpType = null;
    target.idEtAdvice = null;
    target.idEtQq = null;
    target.idEtPhone = null;
    target.idTvConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewIdImgToolbarBack.setOnClickListener(null);
    viewIdImgToolbarBack = null;
    viewIdTvConfirm.setOnClickListener(null);
    viewIdTvConfirm = null;
  }
}
