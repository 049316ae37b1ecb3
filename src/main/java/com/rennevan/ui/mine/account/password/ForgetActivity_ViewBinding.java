/*
 * ButterKnife binding for ForgetActivity: the constructor fills the activity's @BindView fields
 * from a view tree and wires the back and confirm views to onViewClicked, and unbind undoes all of
 * it. The two click views are held in fields only so that unbind can remove their listeners.
 */
package com.rennevan.ui.mine.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ForgetActivity target;
    private View view2131362029;
    private View view2131362230;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // When no source view is given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change shows up as soon as binding runs.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idEtAccount = Utils.findRequiredViewAsType(source, R.id.id_et_account, "field 'idEtAccount'", EditText.class);
        view2131362029 = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before its reset has been
        // posted to the main thread, so a quick double tap calls onViewClicked only once and sends
        // only one account check.
        view2131362029.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2381, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view2131362230 = Utils.findRequiredView(source, R.id.id_tv_confirm, "method 'onViewClicked'");
        view2131362230.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2382, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ForgetActivity target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.idRlToolbar = null;
        target.idEtAccount = null;

        // The listeners are removed so the views no longer reach the activity through these
        // anonymous classes.
        view2131362029.setOnClickListener(null);
        view2131362029 = null;
        view2131362230.setOnClickListener(null);
        view2131362230 = null;
    }
}
