/*
 * Connects LibraryFragment to its layout: the constructor looks up five views into the fragment's
 * fields and sets click listeners on the two tab rows and the search image, all routed to
 * onViewClicked, and unbind clears those fields and listeners. Each listener and unbind first ask
 * PatchProxy whether the call is taken over, and if so return without doing their own work.
 */
package com.rennevan.ui.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LibraryFragment_ViewBinding implements Unbinder {

    /**
     * Read by the PatchProxy check in unbind; each click listener declares its own field of the
     * same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @UiThread
    public LibraryFragment_ViewBinding(final LibraryFragment fragment, View source) {
        this.target = fragment;
        // findRequiredViewAsType fails when the id is missing from the source view or has the
        // wrong type, and names the quoted field in the error.
        fragment.idTvSex1 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_1,
                "field 'idTvSex1'", TextView.class);
        fragment.idTvSex1Indicator = Utils.findRequiredViewAsType(source,
                R.id.id_tv_sex_1_indicator,"field 'idTvSex1Indicator'", TextView.class);
        fragment.idTvSex2 = Utils.findRequiredViewAsType(source, R.id.id_tv_sex_2,
                "field 'idTvSex2'", TextView.class);
        fragment.idTvSex2Indicator = Utils.findRequiredViewAsType(source,
                R.id.id_tv_sex_2_indicator,"field 'idTvSex2Indicator'", TextView.class);
        fragment.idRlToolbar = Utils.findRequiredViewAsType(source,
                R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_ll_sex_1, "method 'onViewClicked'");
        // The clickable views are kept so unbind can remove their listeners.
        llSex1View = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a quick
        // double tap switches the tab or opens search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
                // When PatchProxy reports the call as supported, the fragment's click handling is
                // skipped.
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,2083,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_sex_2, "method 'onViewClicked'");
        llSex2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,2084,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_img_search, "method 'onViewClicked'");
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,2085,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                fragment.onViewClicked(p0);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,2082,new Class[0],Void.TYPE).isSupported)
            return;
        LibraryFragment fragment = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of clearing
        // again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.idTvSex1 = null;
        fragment.idTvSex1Indicator = null;
        fragment.idTvSex2 = null;
        fragment.idTvSex2Indicator = null;
        fragment.idRlToolbar = null;
        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        llSex1View.setOnClickListener(null);
        llSex1View = null;
        llSex2View.setOnClickListener(null);
        llSex2View = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
    }
    /**
     * Set in the constructor and cleared by unbind, which uses it to tell whether the bindings
     * were already cleared.
     */
    private LibraryFragment target;
    private View llSex1View;
    private View llSex2View;
    private View imgSearchView;
}
