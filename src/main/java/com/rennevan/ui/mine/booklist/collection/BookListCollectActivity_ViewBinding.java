/*
 * Connects the activity's annotated view fields and its back-button handler to the views in its
 * window. The one-argument constructor uses the window's decor view as the root for every lookup.
 * Each required view is found by id, cast and assigned, and a missing or mistyped view throws with
 * the field's name. The back button's clicks go through a debouncing listener to onViewClicked.
 * unbind() undoes all of this once and throws if called again.
 */
package com.rennevan.ui.mine.booklist.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.xrefresh.XRecyclerView;

public class BookListCollectActivity_ViewBinding implements Unbinder {
    private BookListCollectActivity target;

    /**
     * Kept so unbind can remove the click listener, since the activity has no field for this view.
     */
    private View idImgToolbarBackView;

    @UiThread
    public BookListCollectActivity_ViewBinding(BookListCollectActivity target) {
        // The decor view contains the whole window content, so every id in the activity's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListCollectActivity_ViewBinding(final BookListCollectActivity target, final View source) {
        this.target = target;

        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.imgNull = Utils.findRequiredViewAsType(source, R.id.img_null, "field 'imgNull'", ImageView.class);
        target.idTvNull = Utils.findRequiredViewAsType(source, R.id.id_tv_null, "field 'idTvNull'", TextView.class);
        target.idLlNull = Utils.findRequiredViewAsType(source, R.id.id_ll_null, "field 'idLlNull'", LinearLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        target.idSrl = Utils.findRequiredViewAsType(source, R.id.id_srl, "field 'idSrl'", SwipeRefreshLayout.class);
        // Looked up as a plain View because only its click is used.
        View view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        idImgToolbarBackView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid
        // double tap reaches onViewClicked once.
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
        BookListCollectActivity target = this.target;
        // A null target means the bindings were already cleared, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.imgNull = null;
        target.idTvNull = null;
        target.idLlNull = null;
        target.idRv = null;
        target.idSrl = null;

        // Removing the listener breaks the reference from the button's click handler back to the
        // activity.
        idImgToolbarBackView.setOnClickListener(null);
        idImgToolbarBackView = null;
    }
}
