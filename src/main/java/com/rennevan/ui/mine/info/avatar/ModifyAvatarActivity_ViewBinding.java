/*
 * Wires the avatar screen's views and clicks: the constructor looks up each bound view by id under
 * the given root, casts it and stores it in the activity's fields, and routes taps on the back
 * icon and the confirm text to onViewClicked. unbind reverses this once, clearing those fields and
 * both click listeners.
 */
package com.rennevan.ui.mine.info.avatar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;

public class ModifyAvatarActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ModifyAvatarActivity target;

    /**
     * Kept only so unbind can remove the back icon's listener; view2131362230 does the same for
     * the confirm text.
     */
    private View view2131362029;
    private View view2131362230;

    @UiThread
    public ModifyAvatarActivity_ViewBinding(ModifyAvatarActivity target) {
        // Uses the window's decor view as root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyAvatarActivity_ViewBinding(final ModifyAvatarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        view2131362029 = view;
        // The debouncing listener ignores taps that arrive in quick succession, limiting repeated
        // back or confirm handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idTvRight = Utils.findRequiredViewAsType(source, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_confirm, "field 'idTvConfirm' and method 'onViewClicked'");
        target.idTvConfirm = Utils.castView(view, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
        view2131362230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAvatarActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvRight = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idTvConfirm = null;

        // Removing the listeners drops their references to the activity.
        view2131362029.setOnClickListener(null);
        view2131362029 = null;
        view2131362230.setOnClickListener(null);
        view2131362230 = null;
    }
}
