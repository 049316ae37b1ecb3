/*
 * ButterKnife binder for GuideActivity. The constructor looks up the id_img view, stores it in the
 * activity's idImg field and routes its clicks to onViewClicked. unbind drops both the field and
 * the listener. The bound view is also kept in this object's own field, so unbind can still detach
 * the listener after it clears the activity's reference.
 */
package com.rennevan.ui.other.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GuideActivity target;

    private View view2131361957;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the window's decor view as the search root, so the image can sit anywhere in the
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_img, "field 'idImg' and method 'onViewClicked'");
        target.idImg = Utils.castView(view, R.id.id_img, "field 'idImg'", ImageView.class);
        view2131361957 = view;
        // ButterKnife's debouncing listener ignores clicks that follow one another too quickly, so
        // one burst of taps does not run onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2846, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GuideActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idImg = null;

        view2131361957.setOnClickListener(null);
        view2131361957 = null;
    }
}
