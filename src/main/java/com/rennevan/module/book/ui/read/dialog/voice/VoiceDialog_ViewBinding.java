/*
 * Binds VoiceDialog's annotated view fields by looking each id up in a source view, and clears
 * them again on unbind. The one-argument constructor uses the dialog window's decor view as the
 * source, which is why ButterKnife.bind in onCreate must follow setContentView. unbind can succeed
 * only once: it drops the dialog reference before nulling the fields. A PatchProxy check at its
 * start can take over the call entirely.
 */
package com.rennevan.module.book.ui.read.dialog.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

public class VoiceDialog_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private VoiceDialog target;

  @UiThread
  public VoiceDialog_ViewBinding(VoiceDialog target) {
    // The decor view must already hold the inflated layout, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // string names the field in that error.
    target.idTv15m = Utils.findRequiredViewAsType(source, R.id.id_tv_15m, "field 'idTv15m'", TextView.class);
    target.idTv30m = Utils.findRequiredViewAsType(source, R.id.id_tv_30m, "field 'idTv30m'", TextView.class);
    target.idTv60m = Utils.findRequiredViewAsType(source, R.id.id_tv_60m, "field 'idTv60m'", TextView.class);
    target.idTv90m = Utils.findRequiredViewAsType(source, R.id.id_tv_90m, "field 'idTv90m'", TextView.class);
    target.idLlEnd = Utils.findRequiredViewAsType(source, R.id.id_ll_end, "field 'idLlEnd'", LinearLayout.class);
    target.idTvStart = Utils.findRequiredViewAsType(source, R.id.id_tv_start, "field 'idTvStart'", TextView.class);
    target.idImgStart = Utils.findRequiredViewAsType(source, R.id.id_img_start, "field 'idImgStart'", ImageView.class);
    target.idLlStart = Utils.findRequiredViewAsType(source, R.id.id_ll_start, "field 'idLlStart'", LinearLayout.class);
    target.idTvFemale = Utils.findRequiredViewAsType(source, R.id.id_tv_female, "field 'idTvFemale'", TextView.class);
    target.idTvMaleSpacial = Utils.findRequiredViewAsType(source, R.id.id_tv_male_spacial, "field 'idTvMaleSpacial'", TextView.class);
    target.idTvFemaleSpacial = Utils.findRequiredViewAsType(source, R.id.id_tv_female_spacial, "field 'idTvFemaleSpacial'", TextView.class);
    target.idImgSpeedLow = Utils.findRequiredViewAsType(source, R.id.id_img_speed_low, "field 'idImgSpeedLow'", ImageView.class);
    target.idSbSpeed = Utils.findRequiredViewAsType(source, R.id.id_sb_speed, "field 'idSbSpeed'", IndicatorSeekBar.class);
    target.idImgSpeedUp = Utils.findRequiredViewAsType(source, R.id.id_img_speed_up, "field 'idImgSpeedUp'", ImageView.class);
    // idVMask is declared as a plain View, so it is looked up without a type check.
    target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // If the patch proxy reports the call as handled, the rest of the body is skipped and no
    // fields are cleared.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 814, new Class[0], void.class).isSupported) {
      return;
    }
    VoiceDialog target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTv15m = null;
    target.idTv30m = null;
    target.idTv60m = null;
    target.idTv90m = null;
    target.idLlEnd = null;
    target.idTvStart = null;
    target.idImgStart = null;
    target.idLlStart = null;
    target.idTvFemale = null;
    target.idTvMaleSpacial = null;
    target.idTvFemaleSpacial = null;
    target.idImgSpeedLow = null;
    target.idSbSpeed = null;
    target.idImgSpeedUp = null;
    target.idVMask = null;
  }
}
