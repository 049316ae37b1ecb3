/*
 * Fills the five view fields of a SearchResultBookAdapter.ViewHolder from the item view by id: the
 * row container, the cover image, the name, the author-and-category line and the summary. unbind
 * clears them again. Each lookup checks the view's type against the field, and unbind can run only
 * once, on the UI thread.
 */
package com.rennevan.ui.find.search.result.book;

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

public class SearchResultBookAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchResultBookAdapter.ViewHolder target;

    @UiThread
    public SearchResultBookAdapter$ViewHolder_ViewBinding(SearchResultBookAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call throws if its id is absent under source or the view is not of the given class,
        // and the message names the field.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvData = Utils.findRequiredViewAsType(source, R.id.id_tv_data, "field 'idTvData'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchResultBookAdapter.ViewHolder target = this.target;
        // target becomes null on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLl = null;
        target.idImgCover = null;
        target.idTvName = null;
        target.idTvData = null;
        target.idTvSummary = null;

    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
