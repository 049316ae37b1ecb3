/*
 * Shows one book subcategory's paged novel list with sort and filter dropdowns, as the view side
 * of an MVP pair with SubCategoryPresenter. initData reads the title and key extras and sets page
 * to 1. initView hands the key and the four option lists to the presenter, and initLoad asks it
 * for the subclasses of that key. Results come back through the SubCategoryView methods:
 * setClassNovel fills the list for the current page, while setSortText and setPage update the
 * header text and the page counter. The page field is shared by the load-more listener, the retry
 * and confirm actions and setClassNovel, which reads it to decide clearing and end of list.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.library.tab.category.subsidiary.adapter.SubCategoryDetailListAdapter;
import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SubCategoryActivity extends BaseMvpActivity<SubCategoryView, SubCategoryPresenter> implements SubCategoryView {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_xrv_book)
    XRecyclerView idXRvBook;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_ll_sort)
    LinearLayout idLlSort;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_ll_filter)
    LinearLayout idLlFilter;
    @BindView(R.id.id_tv_filter)
    TextView idTvFilter;
    @BindView(R.id.id_img_filter)
    ImageView idImgFilter;
    @BindView(R.id.id_ll_pop)
    LinearLayout idLlPop;
    @BindView(R.id.id_ll_sort_pop)
    LinearLayout idLlSortPop;
    @BindView(R.id.id_rv_sort)
    RecyclerView idRvSort;
    @BindView(R.id.id_rv_category)
    RecyclerView idRvCategory;
    @BindView(R.id.id_rv_status)
    RecyclerView idRvStatus;
    @BindView(R.id.id_rv_wordnum)
    RecyclerView idRvWordnum;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;
    @BindView(R.id.id_ll_filter_pop)
    LinearLayout idLlFilterPop;

    private String title;
    private String key;
    private SubCategoryDetailListAdapter adapter;
    /**
     * Current 1-based page of the list: the empty-state retry and filter confirm reset it to 1,
     * load-more increments it, and setClassNovel reads it to choose clearing and end-of-list
     * handling.
     */
    private int page;
    /**
     * True until the first setClassNovel call, which uses it once and then clears it.
     */
    private boolean isInit;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_libray_tab_category_sub;
    }

    @Override
    public SubCategoryPresenter initPresenter() {
        return new SubCategoryPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();

        //标题
        title = getIntent().getStringExtra("title");
        // The key is passed to the presenter in initView and again to getSubClass in initLoad.
        key = getIntent().getStringExtra("key");
        page = 1;
        isInit = true;
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_CATEGORY_DETAIL);
    }


    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText(title);

        presenter.init(mContext, this, idLlLoading, idRvSort, idRvCategory, idRvStatus, idRvWordnum, key);

        // Only load-more is used: pull-to-refresh and its header are turned off, and the list
        // starts in its no-more state, so more pages load only after setClassNovel calls reset()
        // with pages left.
        idXRvBook.setPullRefreshEnabled(false);
        idXRvBook.clearHeader();
        idXRvBook.setLoadingMoreEnabled(true);
        idXRvBook.setNestedScrollingEnabled(false);
        idXRvBook.setHasFixedSize(false);
        idXRvBook.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows are added only through setDatas in setClassNovel.
        adapter = new SubCategoryDetailListAdapter(mContext, new ArrayList<BookCategoryDetailListBean.ListBean>());
        idXRvBook.setAdapter(adapter);
        idXRvBook.noMoreLoading();
        idXRvBook.noMoreLoadingWithoutFoot();

    }


    @Override
    public void initListener() {
        // The state-click retry repeats the whole first load, including the subclass request,
        // while the empty-state retry below only re-requests page 1 of the novel list.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });
        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idLlLoading.showLoading();
                page = 1;
                presenter.getClassNovel(page);
            }
        });
        idXRvBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request so setClassNovel sees the page just asked
                // for, for example going from 2 to 3.
                page++;
                presenter.getClassNovel(page);
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        presenter.getSubClass(key);
    }

    @Override
    public void setSortText(String txt) {
        idTvSort.setText(txt);
    }

    @Override
    public void setClassNovel(BookCategoryDetailListBean bean, int wordNum) {
        idXRvBook.refreshComplete();
        if (page == bean.getTotalPage()) {
            idXRvBook.noMoreLoading();
        } else {
            idXRvBook.reset();
        }
        if (page == 1) {
            adapter.clearDatas();
            idXRvBook.scrollToPosition(0);
        }

        // An empty result shows the empty state only on page 1; an empty later page leaves the
        // rows already listed.
        if (bean.getList() == null || bean.getList().size() <= 0) {
            if (page == 1) {
                idLlLoading.showEmpty();
            }
        } else {
            idLlLoading.showContent();
            adapter.setShow(wordNum);
            adapter.setDatas(bean.getList());
        }
        // The first result ends with reset() unless it was the last page, in which case the
        // noMoreLoading call above stands.
        if (isInit) {
            isInit = false;
            if (page != bean.getTotalPage()) {
                idXRvBook.reset();
            }
        }
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_sort, R.id.id_ll_filter, R.id.id_ll_sort_pop, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThisActivity();
                break;
            case R.id.id_ll_sort:
                showPop(idLlSort, idTvSort, idImgSort, idLlSortPop);
                break;
            case R.id.id_ll_filter:
                showPop(idLlFilter, idTvFilter, idImgFilter, idLlFilterPop);
                break;
            case R.id.id_ll_sort_pop:
                hidePop();
                break;
            case R.id.id_tv_confirm:
                hidePop();
                page = 1;
                presenter.setFilterConfirm(page);
                break;
        }
    }

    @Override
    public void hidePop() {
        idLlSort.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        idLlFilter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        idTvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        idImgSort.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down_theme));
        idImgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down_gray));
        idLlPop.setVisibility(View.GONE);
        idLlSortPop.setVisibility(View.GONE);
        idLlFilterPop.setVisibility(View.GONE);
    }

    /**
     * Toggles one panel: if it is already visible, all panels close; otherwise the others close,
     * and this header is highlighted with an up arrow before the overlay and the panel are shown.
     */
    private void showPop(View view, TextView tv, ImageView img, View pop) {
        if (pop.getVisibility() == View.VISIBLE) {
            hidePop();
        } else {
            hidePop();
            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_circle_library_btn));
            img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up_theme));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
            idLlPop.setVisibility(View.VISIBLE);
            pop.setVisibility(View.VISIBLE);
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishThisActivity, so an open dropdown is closed instead of leaving
        // the screen; other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishThisActivity();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void finishThisActivity() {
        // The shared overlay idLlPop decides whether a panel counts as open.
        if (idLlPop.getVisibility() == View.VISIBLE) {
            hidePop();
        } else {
            this.finishThis();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics need matching onResume and onPause calls for this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
