/*
 * Binds the dialog's views by id into its package-private fields and clears them again. The
 * constructor looks up each id in the source view; the one-argument form uses the dialog's decor
 * view. findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout
 * must contain every id listed here. unbind sets the fields to null and can be called only once.
 */
package com.rennevan.module.book.ui.read.dialog.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;

public class BookCacheDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already removed.
     */
    private BookCacheDialog target;

    @UiThread
    public BookCacheDialog_ViewBinding(BookCacheDialog target) {
        // The decor view holds the content set by setContentView, so this form needs the layout to
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCacheDialog_ViewBinding(BookCacheDialog target, View source) {
        this.target = target;
        target.idSbChapter = Utils.findRequiredViewAsType(source, R.id.id_sb_chapter, "field 'idSbChapter'", IndicatorSeekBar.class);
        target.idLlDownloadNormal = Utils.findRequiredViewAsType(source, R.id.id_ll_download_normal, "field 'idLlDownloadNormal'", LinearLayout.class);
        target.idTvReduce = Utils.findRequiredViewAsType(source, R.id.id_tv_reduce, "field 'idTvReduce'", TextView.class);
        target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
        target.idTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.id_tv_download_progress, "field 'idTvDownloadProgress'", TextView.class);
        target.idLlDownloadIn = Utils.findRequiredViewAsType(source, R.id.id_ll_download_in, "field 'idLlDownloadIn'", LinearLayout.class);
        target.idLlDownloadComplete = Utils.findRequiredViewAsType(source, R.id.id_ll_download_complete, "field 'idLlDownloadComplete'", LinearLayout.class);
        // The mask is bound as a plain View because no more specific type is needed.
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
    }

    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookCacheDialog target = this.target;
        // A second call to unbind finds target null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so a later call hits the check above.
            this.target = null;
            target.idSbChapter = null;
            target.idLlDownloadNormal = null;
            target.idTvReduce = null;
            target.idTvAdd = null;
            target.idTvDownloadProgress = null;
            target.idLlDownloadIn = null;
            target.idLlDownloadComplete = null;
            target.idVMask = null;
        }
    }
}
