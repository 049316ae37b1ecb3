/*
 * Binds the four views of a featured-city book row into a ChoiceCityAdapter.ViewHolder's fields,
 * and releases them on unbind. The constructor must run first, and unbind may run only once per
 * binding. When PatchProxy reports a supported redirect, unbind's own body is skipped.
 */
package com.rennevan.ui.find.tab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceCityAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChoiceCityAdapter.ViewHolder target;

    @UiThread
    public ChoiceCityAdapter$ViewHolder_ViewBinding(ChoiceCityAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // row or the view has a different type.
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idTvWord = Utils.findRequiredViewAsType(source, R.id.id_tv_word, "field 'idTvWord'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ChoiceCityAdapter.ViewHolder target = this.target;
        // The field is nulled just below, so a second unbind call always ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields lets the row views be collected even while the holder
        // itself is still referenced.
        target.idImgCover = null;
        target.idTvTitle = null;
        target.idTvWord = null;
        target.idLl = null;
    }
}
