/*
 * Connects a BookShelfAdapterV.ViewHolder to the views of one inflated shelf cell, and later
 * releases them. The constructor looks up each of the seventeen view ids under the source view and
 * stores it, checked against its expected type, in the matching holder field. unbind then drops
 * those references. Calls must come in that order: construction first, then at most one unbind.
 */
package com.rennevan.ui.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.progress.CircleProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookShelfAdapterV$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder being filled. The constructor sets it and unbind nulls it, so a null value means
     * the bindings were already cleared.
     */
    private BookShelfAdapterV.ViewHolder target;

    /**
     * Touches views, so it must run on the UI thread. Each lookup searches the source view's tree
     * by id.
     */
    @UiThread
    public BookShelfAdapterV$ViewHolder_ViewBinding(BookShelfAdapterV.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not of the given class. A layout missing any of these ids therefore cannot
        // produce a half-filled holder.
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
        target.idImgTop = Utils.findRequiredViewAsType(source, R.id.id_img_top, "field 'idImgTop'", ImageView.class);
        target.idRlProgress = Utils.findRequiredViewAsType(source, R.id.id_rl_progress, "field 'idRlProgress'", RelativeLayout.class);
        target.idProgress = Utils.findRequiredViewAsType(source, R.id.id_progress_c, "field 'idProgress'", CircleProgressView.class);
        target.idTvProgress = Utils.findRequiredViewAsType(source, R.id.id_tv_progress, "field 'idTvProgress'", TextView.class);
        target.idImgSelect = Utils.findRequiredViewAsType(source, R.id.id_img_select, "field 'idImgSelect'", ImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idImgUpdate = Utils.findRequiredViewAsType(source, R.id.id_img_update, "field 'idImgUpdate'", ImageView.class);
        target.idTvLastRead = Utils.findRequiredViewAsType(source, R.id.id_tv_last_read, "field 'idTvLastRead'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", RelativeLayout.class);
        target.idRlContent = Utils.findRequiredViewAsType(source, R.id.id_rl_content, "field 'idRlContent'", RelativeLayout.class);
        target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
        target.idRlFilm = Utils.findRequiredViewAsType(source, R.id.id_rl_film, "field 'idRlFilm'", RelativeLayout.class);
        target.idTvProcess = Utils.findRequiredViewAsType(source, R.id.id_tv_process, "field 'idTvProcess'", TextView.class);
        target.idCpvProcess = Utils.findRequiredViewAsType(source, R.id.id_cpv_process, "field 'idCpvProcess'", CircleProgressView.class);
    }

    /**
     * Clears the holder's view fields so the holder no longer references the cell's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported, the method returns at once and none of
        // the clearing below happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BookShelfAdapterV.ViewHolder target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgCover = null;
        target.idImgAdd = null;
        target.idImgTop = null;
        target.idRlProgress = null;
        target.idProgress = null;
        target.idTvProgress = null;
        target.idImgSelect = null;
        target.idTvName = null;
        target.idImgUpdate = null;
        target.idTvLastRead = null;
        target.idTvUpdate = null;
        target.idRl = null;
        target.idRlContent = null;
        target.idTvAdd = null;
        target.idRlFilm = null;
        target.idTvProcess = null;
        target.idCpvProcess = null;
    }
}
