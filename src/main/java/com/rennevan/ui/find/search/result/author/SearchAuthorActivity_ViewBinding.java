/*
 * Wires the author-search screen's views to fields of SearchAuthorActivity and routes taps on the
 * toolbar back image to its onViewClicked method. The constructor looks up each view by id under a
 * root view and stores it on the target. unbind reverses this by nulling those fields and
 * detaching the back image's listener. Calls run on the UI thread, and a binding can be unbound
 * only once.
 */
package com.rennevan.ui.find.search.result.author;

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
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchAuthorActivity_ViewBinding implements Unbinder {
    private SearchAuthorActivity target;

    /**
     * Keeps the back image in its own field so unbind can still reach it to remove the click
     * listener after the target's fields are cleared.
     */
    private View view2131362029;

    @UiThread
    public SearchAuthorActivity_ViewBinding(SearchAuthorActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must exist
        // somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAuthorActivity_ViewBinding(final SearchAuthorActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found under source, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        view2131362029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // When the patch dispatch reports the call as supported, the tap is handled there
                // and onViewClicked is skipped.
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 1633, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked();
            }
        });
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchAuthorActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idLlLoading = null;
        target.idRv = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        view2131362029.setOnClickListener(null);
        view2131362029 = null;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
