/*
 * Binds the directory fragment's view fields to views found by id under a layout root. It also
 * routes clicks on two of those views to the fragment's single onViewClicked handler. The
 * constructor fills the target's fields and attaches debounced listeners. unbind later nulls those
 * fields and detaches the listeners, and a second unbind throws. Each method and listener first
 * offers the call to PatchProxy, and if an installed patch handles it, the generated body is
 * skipped.
 */
package com.rennevan.module.book.ui.directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment_ViewBinding implements Unbinder {
    /**
     * Hot-patch hook that PatchProxy.proxy consults in unbind; each anonymous listener below
     * declares its own separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ReadDirectoryFragment target;
    /**
     * The two clickable views are kept here because unbind nulls the target's fields before it
     * removes the listeners, and id_ll_vsb has no target field at all.
     */
    private View viewIdImgSort;
    private View viewIdLlVsb;

    @UiThread
    public ReadDirectoryFragment_ViewBinding(final ReadDirectoryFragment target, View source) {
        this.target = target;

        target.idTvNotch = Utils.findRequiredViewAsType(source, R.id.id_tv_notch, "field 'idTvNotch'", TextView.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvAuthor = Utils.findRequiredViewAsType(source, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
        target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'idTvNum'", TextView.class);
        // This view is both a field and a click source, so it is looked up untyped first and cast
        // afterwards; the description string names both uses for the error message raised when the
        // view is missing.
        View view = Utils.findRequiredView(source, R.id.id_img_sort, "field 'idImgSort' and method 'onViewClicked'");
        target.idImgSort = Utils.castView(view, R.id.id_img_sort, "field 'idImgSort'", ImageView.class);
        viewIdImgSort = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so onViewClicked
        // is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // If a patch handles the click, the fragment's handler is not called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 472, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.idVsb = Utils.findRequiredViewAsType(source, R.id.id_vsb, "field 'idVsb'", VerticalSeekBar.class);
        target.idTvNightMask = Utils.findRequiredViewAsType(source, R.id.id_tv_night_mask, "field 'idTvNightMask'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // id_ll_vsb is bound only for its click, so the view is found but never cast or stored on
        // the target.
        view = Utils.findRequiredView(source, R.id.id_ll_vsb, "method 'onViewClicked'");
        viewIdLlVsb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 473, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a patch handles unbind, nothing is cleared and the bindings stay in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReadDirectoryFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind hits the guard above.
        this.target = null;
        target.idTvNotch = null;
        target.idImgCover = null;
        target.idTvName = null;
        target.idTvAuthor = null;
        target.idTvUpdate = null;
        target.idTvStatus = null;
        target.idTvNum = null;
        target.idImgSort = null;
        target.idRv = null;
        target.idVsb = null;
        target.idTvNightMask = null;
        target.progressBar = null;
        // Listeners are removed through the saved references because target.idImgSort no longer
        // points at the view.
        viewIdImgSort.setOnClickListener(null);
        viewIdImgSort = null;
        viewIdLlVsb.setOnClickListener(null);
        viewIdLlVsb = null;
    }
}
