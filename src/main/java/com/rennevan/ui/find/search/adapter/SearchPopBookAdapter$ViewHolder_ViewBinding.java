/*
 * Connects the three views of a SearchPopBookAdapter row to its holder fields. The constructor
 * finds each view by id in the row's root view and assigns it to a field. unbind later clears
 * those fields and the stored holder, so a second unbind throws instead of passing silently.
 */
package com.rennevan.ui.find.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;

public class SearchPopBookAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchPopBookAdapter.ViewHolder target;

    @UiThread
    public SearchPopBookAdapter$ViewHolder_ViewBinding(SearchPopBookAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type. The quoted field name shows up
        // in that error message.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPopBookAdapter.ViewHolder target = this.target;
        // The holder is set to null below, so reaching this line means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLl = null;
        target.idTvName = null;
        target.idImgCover = null;
    }
}
