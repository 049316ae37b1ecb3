/*
 * Shows paged book results for a search term. The term arrives in the arguments bundle, the
 * presenter fetches filter options and book pages, and each response comes back through
 * setBookList into an adapter inside a load-more list. The page counter lives here: a new term,
 * the empty-state click and filter confirmation reset it to 1, load-more advances it, and the
 * presenter can overwrite it through setPage. Sort and filter tabs each open an overlay panel;
 * showPop and hidePop toggle them and leave at most one tab highlighted.
 */
package com.rennevan.ui.find.search.result.book;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class SearchResultBookFragment extends BaseMvpFragment<SearchResultBookView, SearchResultBookPresenter> implements SearchResultBookView {
    @BindView(R.id.id_rl_sort)
    RelativeLayout idRlSort;
    @BindView(R.id.id_tv_sort)
    TextView idTvSort;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_rl_filter)
    RelativeLayout idRlFilter;
    @BindView(R.id.id_tv_filter)
    TextView idTvFilter;
    @BindView(R.id.id_img_filter)
    ImageView idImgFilter;

    @BindView(R.id.sort)
    LinearLayout sort;

    @BindView(R.id.id_xrv_book)
    XRecyclerView idXrvBook;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    @BindView(R.id.id_ll_sort_pop)
    LinearLayout idLlSortPop;
    @BindView(R.id.id_rv_sort)
    RecyclerView idRvSort;
    @BindView(R.id.id_rv_male)
    RecyclerView idRvMale;
    @BindView(R.id.id_rv_female)
    RecyclerView idRvFemale;
    @BindView(R.id.id_rv_status)
    RecyclerView idRvStatus;
    @BindView(R.id.id_rv_wordnum)
    RecyclerView idRvWordnum;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;
    @BindView(R.id.id_ll_filter_pop)
    LinearLayout idLlFilterPop;
    @BindView(R.id.id_ll_pop)
    LinearLayout idLlPop;
    @BindView(R.id.id_cb_male)
    CheckBox idCbMale;
    @BindView(R.id.id_cb_female)
    CheckBox idCbFemale;

    /**
     * Created empty in initView; setBookList empties it whenever page 1 arrives.
     */
    private SearchResultBookAdapter adapter;
    /**
     * Page number of the most recent list request, starting at 1. setBookList compares it with the
     * response's total and treats 1 as a fresh list, so it must be set before each request.
     */
    private int page;
    /**
     * Term currently applied: read from the arguments in initData, replaced by refreshData, passed
     * to the presenter in initLoad and to the adapter with each batch.
     */
    private String search;

    /**
     * Stores the term under the "search" key that getSearch reads back in initData. A fragment
     * created without these arguments has no term to read.
     */
    public static SearchResultBookFragment newInstance(String search) {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[]{search}, null, changeQuickRedirect, true, 1652, new Class[]{String.class}, SearchResultBookFragment.class)){
            // Reached only when a Robust patch is installed for this method: the patch's result is
            // returned and the body below is skipped. The same guard opens every guarded method in
            // this file.
            return (SearchResultBookFragment) PatchProxy.accessDispatch(new Object[]{search}, null, changeQuickRedirect, true, 1652, new Class[]{String.class}, SearchResultBookFragment.class);
        }
        //</editor-fold>

        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        SearchResultBookFragment fragment = new SearchResultBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getSearch() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], String.class)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], String.class);
        }
        //</editor-fold>

        return getArguments().getString("search");
    }

    /**
     * Reuses the fragment for a new term. Page is reset to 1 so setBookList clears the old
     * results, then initLoad refetches both the filter info and the list.
     */
    public void refreshData(String search) {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[]{search}, this, changeQuickRedirect, false, 1654, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{search}, this, changeQuickRedirect, false, 1654, new Class[]{String.class}, Void.TYPE);
            return;
        }
        //</editor-fold>

        this.search = search;
        page = 1;
        initLoad();
    }

    @Override
    public SearchResultBookPresenter initPresenter() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], SearchResultBookPresenter.class)){
            return (SearchResultBookPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], SearchResultBookPresenter.class);
        }
        //</editor-fold>

        return new SearchResultBookPresenter();
    }

    /**
     * Only seeds state. No request is made here; initLoad issues them.
     */
    @Override
    public void initData() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1656, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1656, new Class[0], Void.TYPE);
            return;
        }
        //</editor-fold>

        page = 1;
        search = getSearch();
    }

    /**
     * Passes the loading layout, the four filter lists and both checkboxes to the presenter first,
     * so the presenter drives those views, then configures the result list.
     */
    @Override
    public void initView() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1657, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1657, new Class[0], Void.TYPE);
            return;
        }
        //</editor-fold>

        presenter.init(mActivity, this, idLlLoading, idRvSort, idRvMale, idRvFemale, idRvStatus, idRvWordnum, idCbMale, idCbFemale);

        // Only load-more paging is used. The refresh header is disabled and removed, which is why
        // onRefresh is empty.
        idXrvBook.setPullRefreshEnabled(false);
        idXrvBook.clearHeader();
        idXrvBook.setLoadingMoreEnabled(true);
        idXrvBook.setNestedScrollingEnabled(false);
        idXrvBook.setHasFixedSize(false);
        idXrvBook.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated without a parent and handed to the presenter through initHeader before it is
        // attached as the list header.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.activity_find_search_result_book_header, null);
        presenter.initHeader(headView);
        idXrvBook.addHeaderView(headView);
        adapter = new SearchResultBookAdapter(mActivity, new ArrayList<>());
        idXrvBook.setAdapter(adapter);
        // The list starts in the no-more state until a response arrives; setBookList switches it
        // back with reset() while more pages remain.
        idXrvBook.noMoreLoading();
    }

    @Override
    public void initListener() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Void.TYPE);
            return;
        }
        //</editor-fold>

        //页面加载异常监听
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            //<editor-fold desc="Robust">
            public static ChangeQuickRedirect changeQuickRedirect;
            // The retry keeps the current page value and reruns the full initLoad, so filter info
            // is requested again as well.
            @Override
            public void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1665, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1665, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                //</editor-fold>
                initLoad();
            }
        });
        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            //<editor-fold desc="Robust">
            public static ChangeQuickRedirect changeQuickRedirect;
            // Requests only page 1 of the list. Filter info is not refetched, and the layout is
            // not switched to loading.
            @Override
            public void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1666, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1666, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                //</editor-fold>
                page = 1;
                presenter.getBookList(page);
            }
        });

        //下拉刷新+加载监听
        idXrvBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            //<editor-fold desc="Robust">
            public static ChangeQuickRedirect changeQuickRedirect;
            // Left empty because pull-to-refresh is turned off in initView.
            @Override
            public void onRefresh() {

            }
            // Advances the counter before the request so setBookList sees the new number. For
            // example, after page 2 is shown, this asks for page 3.
            @Override
            public void onLoadMore() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0], Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0], Void.TYPE);
                    return;
                }
                //</editor-fold>
                page++;
                presenter.getBookList(page);
            }
        });
    }

    /**
     * Shows the loading state, then gives the presenter the current term before either request is
     * issued. The filter options and the current page are then fetched.
     */
    @Override
    public void initLoad() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1659, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1659, new Class[0], Void.TYPE);
            return;
        }
        //</editor-fold>
        idLlLoading.showLoading();
        idLlLoading.setVisibility(View.VISIBLE);

        presenter.setSearch(search);
        presenter.getFilterInfo();
        presenter.getBookList(page);
    }

    /**
     * Hides the loading layout, updates the load-more state and, on page 1, replaces the list. An
     * empty first page shows the empty state instead.
     */
    @Override
    public void setBookList(BookSearchListBean bookListBean) {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[]{bookListBean}, this, changeQuickRedirect, false, 1660, new Class[]{BookSearchListBean.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{bookListBean}, this, changeQuickRedirect, false, 1660, new Class[]{BookSearchListBean.class}, Void.TYPE);
            return;
        }
        //</editor-fold>
        idLlLoading.showContent();
        idLlLoading.setVisibility(View.GONE);

        idXrvBook.refreshComplete();
        // Equality with the total stops load-more without a footer; any other page re-enables it.
        // For example, with totalPage 3, page 2 resets and page 3 stops.
        if (page == bookListBean.getTotalPage()) {
            idXrvBook.noMoreLoadingWithoutFoot();
        } else {
            idXrvBook.reset();
        }
        // Page 1 comes from a new term, a retry or a filter confirmation, so old items are dropped
        // and the list returns to the top. Later pages keep the items already shown.
        if (page == 1) {
            adapter.clearDatas();
            idXrvBook.scrollToPosition(0);
        }
        // On a null or empty list, page 1 shows the empty state, whose click requests page 1
        // again. On later pages nothing changes and the loaded items stay.
        if (bookListBean.getList() != null && bookListBean.getList().size() > 0) {
            adapter.setDatas(bookListBean.getList(),search);
        } else {
            if (page == 1) {
                idLlLoading.showEmpty();
                idLlLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter reports the chosen sort label, shown on the sort tab.
     */
    @Override
    public void setSortText(String sort) {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[]{sort}, this, changeQuickRedirect, false, 1661, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{sort}, this, changeQuickRedirect, false, 1661, new Class[]{String.class}, Void.TYPE);
            return;
        }
        //</editor-fold>
        idTvSort.setText(sort);
    }

    /**
     * Lets the presenter overwrite the counter that load-more and setBookList rely on.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * All four bound views route here through SearchResultBookFragment_ViewBinding; the switch
     * tells them apart by id.
     */
    @OnClick({R.id.id_rl_sort, R.id.id_rl_filter, R.id.id_ll_sort_pop, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1662, new Class[]{View.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1662, new Class[]{View.class}, Void.TYPE);
            return;
        }
        //</editor-fold>
        switch (view.getId()) {
            case R.id.id_rl_sort:
                showPop(idRlSort, idTvSort, idImgSort, idLlSortPop);
                break;
            case R.id.id_rl_filter:
                showPop(idRlFilter, idTvFilter, idImgFilter, idLlFilterPop);
                break;
            // Tapping the open sort panel itself closes every panel.
            case R.id.id_ll_sort_pop:
                hidePop();
                break;
            // Closes the panels and restarts from page 1 through the presenter's filter request,
            // so the next setBookList clears the old results.
            case R.id.id_tv_confirm:
                hidePop();
                page = 1;
                presenter.setFilterConfirm(page);
                break;
        }
    }

    /**
     * Returns both tabs to the unselected look (gray background, down arrow, black text) and hides
     * the overlay container and both panels. showPop calls it first so the other tab never stays
     * highlighted.
     */
    @Override
    public void hidePop() {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1663, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1663, new Class[0], Void.TYPE);
            return;
        }
        //</editor-fold>
        idLlPop.setVisibility(View.GONE);

        idLlSortPop.setVisibility(View.GONE);
        idLlFilterPop.setVisibility(View.GONE);

        idRlSort.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_fillet_gray_search_tab));
        idRlFilter.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_bg_fillet_gray_search_tab));

        idImgSort.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_arrow_down_gray));
        idImgFilter.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_arrow_down_gray));

        idTvSort.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextBlack));
        idTvFilter.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextBlack));
    }

    /**
     * Toggles one panel. If it is already open, everything closes. Otherwise hidePop resets the
     * other tab, then this tab gets the theme border, up arrow and theme text, and both the shared
     * container and this panel become visible. For example, with sort open, tapping filter closes
     * sort and opens filter.
     */
    private void showPop(View view, TextView textView, ImageView imageView, View popView) {
        //<editor-fold desc="Robust">
        if(PatchProxy.isSupport(new Object[]{view, textView, imageView, popView}, this, changeQuickRedirect, false, 1664, new Class[]{View.class, TextView.class, ImageView.class, View.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view, textView, imageView, popView}, this, changeQuickRedirect, false, 1664, new Class[]{View.class, TextView.class, ImageView.class, View.class}, Void.TYPE);
            return;
        }
        //</editor-fold>
        if (popView.getVisibility() == View.VISIBLE) {
            hidePop();
        } else {
            hidePop();
            view.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_btn_theme));
            imageView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_arrow_up_theme));
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));

            idLlPop.setVisibility(View.VISIBLE);
            popView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout holding every id that SearchResultBookFragment_ViewBinding looks up.
     */
    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search_result_book;
    }

	/**
	 * Robust redirect read by every PatchProxy guard in the fragment; the bodies run as written
	 * whenever the guard reports no patch.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
