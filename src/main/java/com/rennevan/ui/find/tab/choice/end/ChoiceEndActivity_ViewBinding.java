/*
 * Ties ChoiceEndActivity's annotated fields to the views in its layout and routes back-button
 * clicks to onViewClicked. unbind later undoes all of this once.
 */
package com.rennevan.ui.find.tab.choice.end;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceEndActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind, so a second unbind call fails.
     */
    private ChoiceEndActivity target;
    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View idImgToolbarBackView;

    @UiThread
    public ChoiceEndActivity_ViewBinding(ChoiceEndActivity target) {
        // Looks views up from the window's decor view, which holds the whole layout the activity
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceEndActivity_ViewBinding(final ChoiceEndActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        idImgToolbarBackView = view;
        // Filters out rapid repeat clicks before passing the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1898, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked(view);
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", XRecyclerView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1897, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ChoiceEndActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeated call reaches the exception above.
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idRv = null;
        target.idLlLoading = null;

        // Removing the listener drops its reference to the activity.
        idImgToolbarBackView.setOnClickListener(null);
        idImgToolbarBackView = null;
    }
}
