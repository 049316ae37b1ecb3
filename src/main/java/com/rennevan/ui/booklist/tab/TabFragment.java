/*
 * Shows one paged list of book lists for the category given in the fragment arguments, filtered by
 * a three-way gender tab. The fragment holds the paging state (page, gender, type) and asks
 * TabPresenter for each page. The presenter calls requestSuccess or requestError with the
 * isRefresh flag it was handed, so that flag decides whether the reply is handled as the first
 * load or as a pull refresh, tab change or load-more. LoadingLayout covers the list until the
 * first successful reply, after which the SwipeRefreshLayout is shown and enabled.
 */
package com.rennevan.ui.booklist.tab;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

public class TabFragment extends BaseMvpFragment<TabView, TabPresenter> implements SwipeRefreshLayout.OnRefreshListener, TabView {
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_tv_all)
    TextView idTvAll;
    @BindView(R.id.id_tv_sex_1)
    TextView idTvSex1;
    @BindView(R.id.id_tv_sex_2)
    TextView idTvSex2;
    private BookListAdapter adapter;
    /**
     * 1-based index of the page last requested. It goes back to 1 on refresh or tab change and is
     * raised by load-more.
     */
    private int page;
    /**
     * Gender value sent with each request. It is also the request tag, so typeSelect can cancel
     * requests still in flight for the previous value.
     */
    private String gender;
    private String type;
    /**
     * Total page count from the latest reply; when it equals page, load-more is turned off.
     */
    private int totalpage;
    /**
     * Gender sent by the first tab, which follows the locally stored sex: "0" when that is 0, else
     * "1".
     */
    private String sex1Gender; // 1 男生 0 女生
    /**
     * Always the opposite of sex1Gender, set together with it in initView.
     */
    private String sex2Gender;

    /**
     * Stores the category key under "type" in the arguments; getType reads it back from there.
     */
    public static TabFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getType() {
        return getArguments().getString("type");
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_booklist_tab_category;
    }

    @Override
    public TabPresenter initPresenter() {
        return new TabPresenter();
    }

    @Override
    public void initData() {
        // Starts on page 1 with the value "4", the same value typeSelect uses for tab index 0
        // (All).
        page = 1;
        gender = "4";
        type = getType();
    }

    @Override
    public void initView() {
        // The presenter keeps the loading layout so it can skip its own dialog while this
        // full-screen loading state is showing.
        presenter.init(mActivity, this, idLlLoading);
        // The list stays hidden and refresh stays disabled until requestSuccess, so the first load
        // shows only the loading layout.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        idSrl.setEnabled(false);

        // Pull-to-refresh comes from the outer SwipeRefreshLayout, so the recycler's own header is
        // turned off and only its load-more footer is used.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BookListAdapter(mActivity, new ArrayList<>());
        idRv.setAdapter(adapter);
        // Labels and gender values are set together, so each gender tab sends the gender its text
        // shows.
        if (AppHelper.getInstance().getLocalSex() == 0) {
            idTvSex1.setText("女生");
            idTvSex2.setText("男生");
            sex1Gender = "0";
            sex2Gender = "1";
        } else {
            idTvSex1.setText("男生");
            idTvSex2.setText("女生");
            sex1Gender = "1";
            sex2Gender = "0";
        }
    }

    @Override
    public void initListener() {
        // Both retry actions rerun the first load with the current type, gender and page.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idLlLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {}

            @Override
            public void onLoadMore() {
                // page advances before the request and is rolled back in requestError if it fails.
                page++;
                presenter.getBookListDatas(false, type, gender, page, false);
            }
        });
    }

    @Override
    public void initLoad() {
        if (NetworkUtils.isAvailable()) {
            idLlLoading.showLoading();
            // isRefresh true marks the first load: requestSuccess then replaces the adapter data,
            // and requestError shows the state view.
            presenter.getBookListDatas(true, type, gender, page, false);
        } else {
            // The network-error view is forced visible because an earlier success or tab change
            // may have set the layout to GONE.
            idLlLoading.showNetworkError();
            idLlLoading.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.id_tv_all, R.id.id_tv_sex_1, R.id.id_tv_sex_2})
    public void onViewClicked(View view) {
        // Tab index 0 is All; 1 and 2 are the two gender tabs in on-screen order.
        switch (view.getId()) {
            case R.id.id_tv_all:
                typeSelect(0);
                break;
            case R.id.id_tv_sex_1:
                typeSelect(1);
                break;
            case R.id.id_tv_sex_2:
                typeSelect(2);
                break;
        }
    }

    // 选择初始化不进行initload
    public void resetFromChoice(int selectIndex) {
        // Same effect as tapping the tab, including the reset to page 1 and a new request.
        typeSelect(selectIndex);
    }

    @Override
    public void onRefresh() {
        // Clears the recycler's load-more state before going back to page 1. The reply uses the
        // non-refresh branch, which clears the adapter because page is 1.
        idRv.reset();
        page = 1;
        presenter.getBookListDatas(false, type, gender, page, false);
    }

    @Override
    public void requestError(boolean isRefresh) {
        if (isRefresh) {
            // The state view's click listener retries through initLoad.
            idLlLoading.showState();
        } else {
            // Undoes the load-more increment. For example, a failed request for page 3 leaves page
            // at 2, so the next load-more asks for 3 again. The guard keeps page from going below
            // 1.
            if (page > 1) page--;
            // A tab-change request can fail while the spinner is still up. Otherwise only the
            // refresh and load-more indicators need stopping.
            if (idLlLoading.isShowLoading()) {
                idLlLoading.showState();
            } else {
                idSrl.setRefreshing(false);
                idRv.refreshComplete();
            }
        }
    }

    @Override
    public void requestSuccess(boolean isRefresh, BookListBean bean) {
        // Hides the first-load spinner if it is still up, for example when a tab-change reply
        // arrives before the initial load's reply.
        if (idLlLoading.isShowLoading()) {
            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
        }
        idSrl.setVisibility(View.VISIBLE);
        idSrl.setEnabled(true);
        if (isRefresh) {
            totalpage = bean.getTotalPage();
            // With totalPage 3, the reply for page 3 stops further load-more without showing a
            // footer.
            if (totalpage == page) idRv.noMoreLoadingWithoutFoot();

            // The cast requires getBooklist() to return an ArrayList; any other List type throws
            // ClassCastException.
            ArrayList<BookListBean.Booklist> booklist = (ArrayList<BookListBean.Booklist>) bean.getBooklist();
            adapter.setDatas(booklist);

            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
        } else {
            idSrl.setRefreshing(false);
            idRv.refreshComplete();

            totalpage = bean.getTotalPage();
            if (totalpage == page) idRv.noMoreLoadingWithoutFoot();

            ArrayList<BookListBean.Booklist> booklist = (ArrayList<BookListBean.Booklist>) bean.getBooklist();
            // Page 1 here means a pull refresh or tab change, so old items are dropped first. For
            // later pages the adapter is not cleared before setDatas.
            if (page == 1) adapter.clearData();
            adapter.setDatas(booklist);
        }
    }

    private void typeSelect(int selectIndex) {
        // All three tabs are reset to the unselected look before the chosen one is highlighted
        // below.
        idTvAll.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        idTvSex1.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        idTvSex2.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        idTvAll.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextBlack));
        idTvSex1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextBlack));
        idTvSex2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextBlack));
        // Cancels OkGo requests tagged with the previous gender, the tag the presenter sets, so
        // this must run before gender is reassigned.
        OkGo.getInstance().cancelTag(gender);
        // An idle loading layout, such as the state or network-error view, is hidden so the new
        // list can show. A running spinner is left for requestSuccess to clear.
        if (!idLlLoading.isShowLoading() && idLlLoading.getVisibility() == View.VISIBLE) {
            idLlLoading.setVisibility(View.GONE);
        }
        switch (selectIndex) {
            case 0:
                idTvAll.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_book_list_btn));
                idTvAll.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));
                gender = "4";
                break;
            case 1:
                idTvSex1.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_book_list_btn));
                idTvSex1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));
                gender = sex1Gender;
                break;
            case 2:
                idTvSex2.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_border_fillet_book_list_btn));
                idTvSex2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));
                gender = sex2Gender;
                break;
        }
        // The list is emptied and paging reset before the request. showDialog true lets the
        // presenter show its dialog unless the full-screen spinner is up.
        adapter.clearData();
        adapter.notifyDataSetChanged();
        idRv.reset();
        page = 1;
        presenter.getBookListDatas(false, type, gender, page, true);
    }
}
