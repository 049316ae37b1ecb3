/*
 * Wires the three views of a chapter-list row into a ReadCategoryAdapter.ViewHolder and clears
 * them again. The constructor runs once per inflated row and fills the holder's fields by view id.
 * unbind() nulls those fields and drops the holder, so it can succeed only once per binding.
 */
package com.rennevan.module.book.ui.directory;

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

public class ReadCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ReadCategoryAdapter.ViewHolder target;

    @UiThread
    public ReadCategoryAdapter$ViewHolder_ViewBinding(ReadCategoryAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type; the quoted text names the field in that error.
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.idTvChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_chapter, "field 'idTvChapter'", TextView.class);
        target.idImgCache = Utils.findRequiredViewAsType(source, R.id.id_img_cache, "field 'idImgCache'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the static changeQuickRedirect supplies a replacement for this call, the body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadCategoryAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind() finds null and throws instead of silently
        // re-clearing.
        this.target = null;
        viewHolder.idLl = null;
        viewHolder.idTvChapter = null;
        viewHolder.idImgCache = null;
    }
}
