/*
 * ButterKnife binder that finds id_view_pager in the given root and stores it in
 * GuideHelpActivity's idViewPager field. unbind clears that field and the stored target.
 */
package com.rennevan.ui.other.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideHelpActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GuideHelpActivity target;

    @UiThread
    public GuideHelpActivity_ViewBinding(GuideHelpActivity target) {
        // The decor view is the search root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideHelpActivity_ViewBinding(GuideHelpActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no ViewPager with that id.
        target.idViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'idViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GuideHelpActivity target = this.target;
        // Throws on a second unbind because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idViewPager = null;
    }
}
