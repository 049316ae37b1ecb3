/*
 * Runs the book-list search results screen. It reads the keyword from its arguments, asks
 * SearchResultBookListPresenter for numbered pages and feeds the rows to
 * SearchResultBookListAdapter. A first load (initLoad, also run by refreshData and by taps on the
 * loading layout's state and empty views) shows the loading layout and passes refresh=true.
 * Load-more and swipe refresh pass refresh=false. The page field is shared between request and
 * response: it is raised before a load-more request, lowered again on failure, and compared with
 * the server's total page count to stop further loading.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;

public class SearchResultBookListFragment extends BaseMvpFragment<SearchResultBookListView, SearchResultBookListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, SearchResultBookListView {
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    /**
     * page is the 1-based page of the last request sent. totalpage is the total page count from
     * the last successful response.
     */
    private int page;
    private int totalpage;
    private SearchResultBookListAdapter adapter;
    private String search;

    /**
     * The keyword travels in the arguments bundle, which is where getSearch reads it back during
     * initData.
     */
    public static SearchResultBookListFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("search", search);
        SearchResultBookListFragment fragment = new SearchResultBookListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //宿主传递数据
    private String getSearch() {
        return getArguments().getString("search");
    }

    /**
     * 搜索结果更新
     *
     * @param search 关键词
     */
    public void refreshData(String search) {
        // Old rows are not cleared here. The refresh=true success path replaces them when the new
        // result is non-empty.
        this.search = search;
        page = 1;
        initLoad();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search_result_booklist;
    }

    @Override
    public SearchResultBookListPresenter initPresenter() {
        return new SearchResultBookListPresenter();
    }

    @Override
    public void initData() {
        page = 1;
        search = getSearch();
    }

    @Override
    public void initView() {
        // The presenter keeps this fragment as its view, and its network callbacks call
        // requestSuccess and requestError on it.
        presenter.init(mActivity, this, idLlLoading);
        // 初始化视图
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Swipe refresh stays disabled until the first non-empty result arrives. Pull refresh on
        // the list itself is off, so load-more is the only gesture the list handles.
        idSrl.setEnabled(false);
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SearchResultBookListAdapter(mActivity, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // 上拉加载
                page++;
                presenter.getBookListDatas(false, search, page);
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setVisibility(View.GONE);
        idLlLoading.showLoading();
        page = 1;
        presenter.getBookListDatas(true, search, page);
    }

    /**
     * Passes refresh=false with page 1, so the success path clears the old rows before adding the
     * new ones.
     */
    @Override
    public void onRefresh() {
        page = 1;
        presenter.getBookListDatas(false, search, page);
    }

    @Override
    public void requestError(boolean refresh) {
        // If the first load fails, the loading layout shows its state view, whose click listener
        // retries with initLoad.
        if (refresh) {
            idLlLoading.showState();
        } else {
            // Undoes the load-more increment but never goes below 1, then stops both the swipe
            // spinner and the list's loading footer.
            if (page > 1) {
                page--;
            }
            idSrl.setRefreshing(false);
            idRv.refreshComplete();
        }
    }

    @Override
    public void requestSuccess(boolean refresh, BookListBean list) {
        if (refresh) {
            totalpage = list.getTotalPage();
            // Example: with totalpage 1 and page 1, further loading stops. With totalpage 5, reset
            // allows load-more again.
            if (totalpage <= page) {
                idRv.noMoreLoadingWithoutFoot();
            } else {
                idRv.reset();
            }
            ArrayList<BookListBean.Booklist> booklist = (ArrayList<BookListBean.Booklist>) list.getBooklist();
            if (booklist != null && booklist.size() > 0) {
                adapter.clearData();
                adapter.setDatas(booklist, search);
                idLlLoading.showContent();
                idLlLoading.setVisibility(View.GONE);
                idSrl.setVisibility(View.VISIBLE);
                idSrl.setEnabled(true);
            } else {
                idLlLoading.showEmpty();
            }
        } else {
            idSrl.setRefreshing(false);
            idRv.refreshComplete();
            totalpage = list.getTotalPage();
            // Load-more stops only when the page just received equals totalpage, for example on
            // page 5 of 5.
            if (totalpage == page) {
                idRv.noMoreLoadingWithoutFoot();
            }
            ArrayList<BookListBean.Booklist> booklist = (ArrayList<BookListBean.Booklist>) list.getBooklist();
            // On this path, page 1 comes only from swipe refresh, so the old rows are replaced.
            // Later pages are appended.
            if (page == 1) {
                adapter.clearData();
            }
            adapter.setDatas(booklist, search);
        }
    }
}
