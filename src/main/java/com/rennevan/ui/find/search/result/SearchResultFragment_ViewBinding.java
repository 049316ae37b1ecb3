/*
 * Connects SearchResultFragment to its inflated layout. The constructor looks up the five
 * annotated views inside source and stores them in the fragment's fields. It also attaches
 * listeners on the two tab containers that forward clicks to onViewClicked. unbind reverses this
 * by nulling the view fields and detaching both listeners, and it may run only once per binding.
 */
package com.rennevan.ui.find.search.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultFragment_ViewBinding implements Unbinder {
    /**
     * Patch hook read by the PatchProxy checks in this class and in its click listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private SearchResultFragment target;

    /**
     * The clicked containers are kept only so that unbind can remove the listeners set on them.
     */
    private View bookClickView;

    private View bookListClickView;

    @UiThread
    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type. The quoted field name appears in the error message.
        target.idTvBook = Utils.findRequiredViewAsType(source, R.id.id_tv_book, "field 'idTvBook'", TextView.class);
        target.idTvBookIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_book_indicator, "field 'idTvBookIndicator'", TextView.class);
        target.idTvBookList = Utils.findRequiredViewAsType(source, R.id.id_tv_book_list, "field 'idTvBookList'", TextView.class);
        target.idTvBookListIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_book_list_indicator, "field 'idTvBookListIndicator'", TextView.class);
        target.idLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'idLlContent'", LinearLayout.class);
        bookClickView = Utils.findRequiredView(source, R.id.id_ll_book, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // switches tabs only once.
        bookClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 1614, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 1614, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The clicked view is passed through so that onViewClicked can tell the two tabs
                // apart by id.
                target.onViewClicked(clickedView);
            }
        });
        bookListClickView = Utils.findRequiredView(source, R.id.id_ll_book_list, "method 'onViewClicked'");
        bookListClickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 1615, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 1615, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1613, new Class[0], Void.TYPE);
            return;
        }
        SearchResultFragment target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvBook = null;
        target.idTvBookIndicator = null;
        target.idTvBookList = null;
        target.idTvBookListIndicator = null;
        target.idLlContent = null;

        // Removing the listeners drops the anonymous classes' captured references to target, so
        // the views no longer keep the fragment reachable.
        bookClickView.setOnClickListener(null);
        bookClickView = null;
        bookListClickView.setOnClickListener(null);
        bookListClickView = null;
    }
}
