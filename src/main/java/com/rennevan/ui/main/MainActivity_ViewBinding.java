/*
 * Connects MainActivity's navigation-bar views to the inflated layout and routes taps on its five
 * tab containers to the activity's onViewClicked. The constructor looks up every view by id,
 * writes it into the activity's fields and keeps the five clickable containers so unbind can later
 * detach their listeners. unbind must run once, after binding; it clears every reference set here,
 * and the patch proxy checks run before either handler or unbinding logic.
 */
package com.rennevan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainActivity_ViewBinding implements Unbinder {
	/**
	 * Static redirect slot read by PatchProxy.proxy in unbind; each anonymous listener below has
	 * its own slot of the same kind.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Activity whose fields were filled in; it stays non-null until unbind, where null marks the
	 * bindings as already cleared.
	 */
	private MainActivity target;

	/**
	 * Containers that got click listeners, kept only so unbind can remove those listeners and drop
	 * the views.
	 */
	private View shelfView;
	private View findView;
	private View libraryView;
	private View booklistView;
	private View mineView;

	@UiThread
	public MainActivity_ViewBinding(MainActivity activity) {
		// Uses the window's decor view as the lookup root, so any id in the activity's content can
		// be found.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(final MainActivity activity, View source) {
		// Stored first so unbind can reach the same activity later.
		this.target = activity;

		// findRequiredViewAsType throws if the id is absent or the view is not of the given class;
		// the quoted text names the field in that error.
		activity.idImgShelf = Utils.findRequiredViewAsType(source, R.id.id_img_shelf, "field 'idImgShelf'", ImageView.class);
		activity.idImgFind = Utils.findRequiredViewAsType(source, R.id.id_img_find, "field 'idImgFind'", ImageView.class);
		activity.idImgLibrary = Utils.findRequiredViewAsType(source, R.id.id_img_library, "field 'idImgLibrary'", ImageView.class);
		activity.idImgBooklist = Utils.findRequiredViewAsType(source, R.id.id_img_booklist, "field 'idImgBooklist'", ImageView.class);
		activity.idImgMine = Utils.findRequiredViewAsType(source, R.id.id_img_mine, "field 'idImgMine'", ImageView.class);
		activity.idLlNavagation = Utils.findRequiredViewAsType(source, R.id.id_ll_navigation, "field 'idLlNavagation'", LinearLayout.class);

		activity.idTvShelf = Utils.findRequiredViewAsType(source, R.id.id_tv_shelf, "field 'idTvShelf'", TextView.class);
		activity.idTvFind = Utils.findRequiredViewAsType(source, R.id.id_tv_find, "field 'idTvFind'", TextView.class);
		activity.idTvLibrary = Utils.findRequiredViewAsType(source, R.id.id_tv_library, "field 'idTvLibrary'", TextView.class);
		activity.idTvBooklist = Utils.findRequiredViewAsType(source, R.id.id_tv_booklist, "field 'idTvBooklist'", TextView.class);
		activity.idTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'idTvMine'", TextView.class);

		activity.idImgGuide = Utils.findRequiredViewAsType(source, R.id.id_img_guide, "field 'idImgGuide'", ImageView.class);


		// Each tab click is routed through a Robust patch hook before reaching the activity
		shelfView = Utils.findRequiredView(source, R.id.id_ly_shelf, "method 'onViewClicked'");
		// The anonymous listener captures the activity, so it keeps the activity reachable until
		// unbind sets the listener to null.
		shelfView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View view) {
				// When the proxy result reports the call as supported, the click is treated as
				// handled there and the activity is not called.
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2223, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// All five tabs share one handler, so onViewClicked must tell them apart by the
				// view's id.
				activity.onViewClicked(view);
			}
		});

		findView = Utils.findRequiredView(source, R.id.id_ly_find, "method 'onViewClicked'");
		findView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2224, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				activity.onViewClicked(view);
			}
		});

		libraryView = Utils.findRequiredView(source, R.id.id_ly_library, "method 'onViewClicked'");
		libraryView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2225, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				activity.onViewClicked(view);
			}
		});

		booklistView = Utils.findRequiredView(source, R.id.id_ly_booklist, "method 'onViewClicked'");
		booklistView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2226, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				activity.onViewClicked(view);
			}
		});

		mineView = Utils.findRequiredView(source, R.id.id_ly_mine, "method 'onViewClicked'");
		mineView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2227, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				activity.onViewClicked(view);
			}
		});
	}

	/**
	 * Subclasses that override unbind must call this version so these fields are still cleared.
	 */
	@CallSuper
	@Override
	public void unbind() {
		// Same early-return hook as the click handlers; a supported result skips all clearing
		// below.
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2222, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		MainActivity activity = this.target;
		if(activity == null) {
			// A second unbind call lands here, because target was set to null by the first.
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Nulling target before the fields makes any further unbind call fail fast at the
			// check above.
			this.target = null;
			activity.idImgShelf = null;
			activity.idImgFind = null;
			activity.idImgLibrary = null;
			activity.idImgBooklist = null;
			activity.idImgMine = null;
			activity.idLlNavagation = null;
			activity.idTvShelf = null;
			activity.idTvFind = null;
			activity.idTvLibrary = null;
			activity.idTvBooklist = null;
			activity.idTvMine = null;
			activity.idImgGuide = null;
			// Listeners are removed before the views are dropped, so the views no longer hold the
			// listener that captured the activity.
			this.shelfView.setOnClickListener(null);
			this.shelfView = null;
			this.findView.setOnClickListener(null);
			this.findView = null;
			this.libraryView.setOnClickListener(null);
			this.libraryView = null;
			this.booklistView.setOnClickListener(null);
			this.booklistView = null;
			this.mineView.setOnClickListener(null);
			this.mineView = null;
		}
	}
}
