package com.rennevan.ui.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.text.ExpandableTextView;

/**
 * ButterKnife binding for NovelDetailsActivity (written out, as the annotation processor is not run;
 * same layout, fields and clicks as NovelDetailActivity_ViewBinding).
 * Binds the detail screen's views into the fields of NovelDetailsActivity and routes the listed
 * clicks to its single onViewClicked handler. Calling unbind clears all of it, and unbind may run
 * only once per instance.
 */
public class NovelDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private NovelDetailsActivity target;
    /**
     * Views that carry a click listener are held here, apart from the activity's fields, so unbind
     * can detach the listeners even after those fields are nulled.
     */
    private View viewImgToolbarBack;
    private View viewTvAuthor;
    private View viewLlSummary;
    private View viewLlChapterList;
    private View viewImgAdv;
    private View viewLlDownload;
    private View viewLlAdd;
    private View viewLlRead;
    private View viewTvDirectoryMask;
    private View viewLlRefresh;

    @UiThread
    public NovelDetailsActivity_ViewBinding(NovelDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NovelDetailsActivity_ViewBinding(final NovelDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.idNsv = Utils.findRequiredViewAsType(source, R.id.id_nsv, "field 'idNsv'", NestedScrollView.class);
        target.idRlTop = Utils.findRequiredViewAsType(source, R.id.id_rl_top, "field 'idRlTop'", RelativeLayout.class);
        // The description string appears in the exception that ButterKnife throws when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        // This throws if the view found is not an ImageView, so the layout type and the field type
        // must stay in step.
        target.idImgToolbarBack = Utils.castView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        viewImgToolbarBack = view;
        // Clicks pass through ButterKnife's debouncing listener, so a rapid second click can be
        // dropped before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view sends its click to this one method, so onViewClicked must tell
                // the sources apart by the view's id.
                target.onViewClicked(v);
            }
        });

        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idImgToolbarRight = Utils.findRequiredViewAsType(source, R.id.id_img_toolbar_right, "field 'idImgToolbarRight'", ImageView.class);
        target.idRlToolbar = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idSwipe = Utils.findRequiredViewAsType(source, R.id.id_swipe, "field 'idSwipe'", SwipeRefreshLayout.class);
        target.idImgCover = Utils.findRequiredViewAsType(source, R.id.id_img_cover, "field 'idImgCover'", ShadowImageView.class);
        target.idImgTopBg = Utils.findRequiredViewAsType(source, R.id.id_img_top_bg, "field 'idImgTopBg'", ImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_author, "field 'idTvAuthor' and method 'onViewClicked'");
        target.idTvAuthor = Utils.castView(view, R.id.id_tv_author, "field 'idTvAuthor'", TextView.class);
        viewTvAuthor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.idTvCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_category, "field 'idTvCategory'", TextView.class);
        target.idTvMiniCategory = Utils.findRequiredViewAsType(source, R.id.id_tv_mini_category, "field 'idTvMiniCategory'", TextView.class);
        target.idTvCollect = Utils.findRequiredViewAsType(source, R.id.id_tv_collect, "field 'idTvCollect'", TextView.class);
        target.idTvReadNum = Utils.findRequiredViewAsType(source, R.id.id_tv_read_num, "field 'idTvReadNum'", TextView.class);
        target.idTvWordNum = Utils.findRequiredViewAsType(source, R.id.id_tv_word_num, "field 'idTvWordNum'", TextView.class);
        target.idTvStatus = Utils.findRequiredViewAsType(source, R.id.id_tv_status, "field 'idTvStatus'", TextView.class);
        target.idTvSummary = Utils.findRequiredViewAsType(source, R.id.id_tv_summary, "field 'idTvSummary'", ExpandableTextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_summary, "field 'idLlSummary' and method 'onViewClicked'");
        target.idLlSummary = Utils.castView(view, R.id.id_ll_summary, "field 'idLlSummary'", LinearLayout.class);
        viewLlSummary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.idImgSummary = Utils.findRequiredViewAsType(source, R.id.id_img_summary, "field 'idImgSummary'", ImageView.class);
        target.idLlSummaryMask = Utils.findRequiredViewAsType(source, R.id.id_ll_summary_mask, "field 'idLlSummaryMask'", LinearLayout.class);
        target.idTvSummaryMask = Utils.findRequiredViewAsType(source, R.id.id_tv_summary_mask, "field 'idTvSummaryMask'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_chapter_list, "field 'idLlChapterList' and method 'onViewClicked'");
        target.idLlChapterList = Utils.castView(view, R.id.id_ll_chapter_list, "field 'idLlChapterList'", LinearLayout.class);
        viewLlChapterList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.idTvLastChapter = Utils.findRequiredViewAsType(source, R.id.id_tv_last_chapter, "field 'idTvLastChapter'", TextView.class);
        target.idTvUpdate = Utils.findRequiredViewAsType(source, R.id.id_tv_update, "field 'idTvUpdate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_img_adv, "field 'idImgAdv' and method 'onViewClicked'");
        target.idImgAdv = Utils.castView(view, R.id.id_img_adv, "field 'idImgAdv'", ImageView.class);
        viewImgAdv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.idRlAdv = Utils.findRequiredViewAsType(source, R.id.id_rl_adv, "field 'idRlAdv'", RelativeLayout.class);
        target.idRvRead = Utils.findRequiredViewAsType(source, R.id.id_rv_read, "field 'idRvRead'", RecyclerView.class);
        target.idImgRefresh = Utils.findRequiredViewAsType(source, R.id.id_img_refresh, "field 'idImgRefresh'", ImageView.class);
        target.idRvHot = Utils.findRequiredViewAsType(source, R.id.id_rv_hot, "field 'idRvHot'", RecyclerView.class);
        target.idImgAdd = Utils.findRequiredViewAsType(source, R.id.id_img_add, "field 'idImgAdd'", ImageView.class);
        target.idTvAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_add, "field 'idTvAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_download, "field 'idLlDownload' and method 'onViewClicked'");
        target.idLlDownload = Utils.castView(view, R.id.id_ll_download, "field 'idLlDownload'", LinearLayout.class);
        viewLlDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.idImgDownload = Utils.findRequiredViewAsType(source, R.id.id_img_download, "field 'idImgDownload'", ImageView.class);
        target.idTvDownload = Utils.findRequiredViewAsType(source, R.id.id_tv_download, "field 'idTvDownload'", TextView.class);
        target.idLlLoading = Utils.findRequiredViewAsType(source, R.id.id_ll_loading, "field 'idLlLoading'", LoadingLayout.class);
        target.idLlDirectory = Utils.findRequiredViewAsType(source, R.id.id_ll_directory, "field 'idLlDirectory'", LinearLayout.class);
        // This view is bound only for its click and has no field on the activity. The binding
        // holds it here only so unbind can remove the listener.
        viewLlAdd = Utils.findRequiredView(source, R.id.id_ll_add, "method 'onViewClicked'");
        viewLlAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLlRead = Utils.findRequiredView(source, R.id.id_ll_read, "method 'onViewClicked'");
        viewLlRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewTvDirectoryMask = Utils.findRequiredView(source, R.id.id_tv_directory_mask, "method 'onViewClicked'");
        viewTvDirectoryMask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLlRefresh = Utils.findRequiredView(source, R.id.id_ll_refresh, "method 'onViewClicked'");
        viewLlRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * A subclass that overrides this must call super, or the views and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        NovelDetailsActivity target = this.target;
        // A second call is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing this first makes a second unbind call hit the exception above instead of
        // nulling the fields again.
        this.target = null;

        // After this point the activity must not use any of these fields, since they are all null.
        target.idNsv = null;
        target.idRlTop = null;
        target.idImgToolbarBack = null;
        target.idTvTitle = null;
        target.idImgToolbarRight = null;
        target.idRlToolbar = null;
        target.idSwipe = null;
        target.idImgCover = null;
        target.idImgTopBg = null;
        target.idTvName = null;
        target.idTvAuthor = null;
        target.idTvCategory = null;
        target.idTvMiniCategory = null;
        target.idTvCollect = null;
        target.idTvReadNum = null;
        target.idTvWordNum = null;
        target.idTvStatus = null;
        target.idTvSummary = null;
        target.idLlSummary = null;
        target.idImgSummary = null;
        target.idLlSummaryMask = null;
        target.idTvSummaryMask = null;
        target.idLlChapterList = null;
        target.idTvLastChapter = null;
        target.idTvUpdate = null;
        target.idImgAdv = null;
        target.idRlAdv = null;
        target.idRvRead = null;
        target.idImgRefresh = null;
        target.idRvHot = null;
        target.idImgAdd = null;
        target.idTvAdd = null;
        target.idLlDownload = null;
        target.idImgDownload = null;
        target.idTvDownload = null;
        target.idLlLoading = null;
        target.idLlDirectory = null;

        // Each listener captures the activity, so removing it drops the reference each view would
        // otherwise keep to the activity. These fields are dereferenced without a null check
        // because the constructor always assigns all ten.
        viewImgToolbarBack.setOnClickListener(null);
        viewImgToolbarBack = null;
        viewTvAuthor.setOnClickListener(null);
        viewTvAuthor = null;
        viewLlSummary.setOnClickListener(null);
        viewLlSummary = null;
        viewLlChapterList.setOnClickListener(null);
        viewLlChapterList = null;
        viewImgAdv.setOnClickListener(null);
        viewImgAdv = null;
        viewLlDownload.setOnClickListener(null);
        viewLlDownload = null;
        viewLlAdd.setOnClickListener(null);
        viewLlAdd = null;
        viewLlRead.setOnClickListener(null);
        viewLlRead = null;
        viewTvDirectoryMask.setOnClickListener(null);
        viewTvDirectoryMask = null;
        viewLlRefresh.setOnClickListener(null);
        viewLlRefresh = null;

    }
}
