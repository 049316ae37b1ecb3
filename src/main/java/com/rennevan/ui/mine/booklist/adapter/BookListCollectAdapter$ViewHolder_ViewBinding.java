/*
 * Connects the row holder's fields to the views inside one inflated row, and later clears them.
 * The constructor looks up each view by id under the row passed as source and casts it to the
 * field's type. A missing or mistyped view fails at once with the quoted field name. unbind()
 * nulls the same fields and then refuses a second call. So the constructor must run first, and a
 * binding can be cleared only once.
 */
package com.rennevan.ui.mine.booklist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.SwipeMenuLayout;
import com.rennevan.widget.image.ShadowImageView;

public class BookListCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind() sets it to null, and that null is how a second unbind is
     * detected.
     */
    private BookListCollectAdapter.ViewHolder target;

    @UiThread
    public BookListCollectAdapter$ViewHolder_ViewBinding(BookListCollectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups start from source, the row view, so an id that every row shares resolves to the
        // view in this row only.
        target.idLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'idLlContent'", LinearLayout.class);
        target.idSwipMenu = Utils.findRequiredViewAsType(source, R.id.id_swip_menu, "field 'idSwipMenu'", SwipeMenuLayout.class);
        target.idLlRemove = Utils.findRequiredViewAsType(source, R.id.id_ll_remove, "field 'idLlRemove'", LinearLayout.class);
        target.idImgCoverLeft = Utils.findRequiredViewAsType(source, R.id.id_img_cover_left, "field 'idImgCoverLeft'", ShadowImageView.class);
        target.idImgCoverRight = Utils.findRequiredViewAsType(source, R.id.id_img_cover_right, "field 'idImgCoverRight'", ShadowImageView.class);
        target.idImgCoverMiddle = Utils.findRequiredViewAsType(source, R.id.id_img_cover_middle, "field 'idImgCoverMiddle'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        target.idTvCreateTime = Utils.findRequiredViewAsType(source, R.id.id_tv_create_time, "field 'idTvCreateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the holder into a local lets the field be cleared at once, while the local still
        // reaches the holder's fields.
        BookListCollectAdapter.ViewHolder target = this.target;
        // A null target means unbind() already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the holder object no longer keeps this row's views
        // reachable.
        target.idLlContent = null;
        target.idSwipMenu = null;
        target.idLlRemove = null;
        target.idImgCoverLeft = null;
        target.idImgCoverRight = null;
        target.idImgCoverMiddle = null;
        target.idTvName = null;
        target.idTvSummary = null;
        target.idTvData = null;
        target.idTvCreateTime = null;
    }
}
