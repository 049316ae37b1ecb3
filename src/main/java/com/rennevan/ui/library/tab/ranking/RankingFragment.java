/*
 * Shows one ranking, fetching the whole list once and paging it locally. initRanking stores the
 * response in allDatas and copies the first slice of count items into rankList, which the adapter
 * displays; onLoadMore advances start and appends the next slice. A first load shows a dialog,
 * pull-to-refresh uses the swipe indicator, and resetData switches to another ranking and reloads.
 * rankid remembers the last ranking that loaded successfully, so a failure for that same ranking
 * keeps the list on screen while a failure for a different one clears it and shows the empty
 * state.
 */
package com.rennevan.ui.library.tab.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RankingFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_loading)
    LoadingLayout idLoading;
    private RankingAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<RankDetailBean.DataBean> rankList;
    private String value;
    private LoaddingDialog loaddingDialog;
    /**
     * Page size for local paging; start always moves by this amount.
     */
    private int count = 15;
    /**
     * The full list from the last successful response; rankList holds only the slices shown so
     * far.
     */
    private List<RankDetailBean.DataBean> allDatas;
    private int start = 0;
    /**
     * Starts as "", so a first request that fails for any non-empty ranking id clears the list and
     * shows the empty state.
     */
    private String rankid = "";
    private Disposable rankingDisposable;

    /**
     * The gender goes into the cache key, and value is the initial ranking id passed to
     * initRanking.
     */
    public static RankingFragment newInstance(String type, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("gender", type);
        bundle.putString("value", value);
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getGender() {
        return getArguments().getString("gender");
    }

    public String getValue() {
        return getArguments().getString("value");
    }

    @Override
    public void initData() {
        // rankList must exist before initView passes it to the adapter, or the adapter would get
        // null.
        rankList = new ArrayList<>();
        this.value = getValue();
        loaddingDialog = new LoaddingDialog();
        allDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Swipe refresh stays off until a successful non-empty load turns it on.
        idSrl.setEnabled(false);
        // The recycler's own pull-refresh is off, so refresh comes only from the
        // SwipeRefreshLayout listener.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RankingAdapter(rankList);
        idRv.setAdapter(adapter);
        idRv.noMoreLoadingWithoutFoot();
    }

    @Override
    public void initListener() {
        // Both the retry and empty-state taps reload the current value as a first load, with the
        // dialog.
        idLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        idLoading.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Item data sits one index below the click position, so position 3 opens index 2.
                // Position 0 is raised to 1 and opens the first item instead of indexing -1.
                if (pos - 1 < 0) {
                    pos = 1;
                }
                RankDetailBean.DataBean dataBean = (RankDetailBean.DataBean) adapter.getData().get(pos - 1);
                Intent intent = new Intent(mActivity, NovelDetailActivity.class);
                intent.putExtra("bookId", dataBean.getBookId());
                mActivity.startActivity(intent);
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // start advances before slicing. With 40 items the first load shows 0..15, then
                // 15..30, then 30..40, at which point rankListSub signals no more loading.
                start += count;
                idRv.refreshComplete();
                rankList.addAll(rankListSub());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        initRanking(value, true);
    }

    /**
     * Resets start so the new ranking pages from its first slice. The null check covers a call
     * made before the views are bound.
     */
    public void resetData(String value) {
        this.value = value;
        this.start = 0;
        if (idRv != null)
            idRv.reset();
        initLoad();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library_male_ranking;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Returns allDatas from start to min(start + count, size). When that end reaches the list
     * size, the recycler is told no more items remain; an empty list yields an empty slice and the
     * same signal. The returned subList is a view of allDatas, and addAll copies its elements out.
     */
    private List<RankDetailBean.DataBean> rankListSub() {
        int end = 0;
        if (start + count >= allDatas.size()) {
            idRv.noMoreLoading();
            end = allDatas.size();
        } else {
            end = start + count;
            if (idRv != null)
                idRv.reset();
        }
        return allDatas.subList(start, end);
    }

    private void initRanking(String rankId, boolean isLoad) {
        // A TreeMap keeps the parameters sorted by key; the same map feeds both the headers and
        // the query parameters.
        Map<String, String> params = new TreeMap<>();
        params.put("rankId", rankId);
        // The cache entry is keyed by gender and ranking, kept 7*24*60*60*1000 = 604,800,000 ms
        // (fits in an int). A first load takes a cached entry without a network call; a refresh
        // asks the network and reads the cache only if that fails.
        Observable<Response<RankDetailBean>> observable = OkGo.<RankDetailBean>get(Urls.BOOK_RANK_LIST)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_book_list_" + getGender() + "_" + rankId)
                .cacheMode(isLoad ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(7 * 24 * 60 * 60 * 1000)
                .converter(new JsonConvert<RankDetailBean>() {
                })
                .adapt(new ObservableResponse<RankDetailBean>());
        // Results are observed on the main thread, so every callback below can touch views
        // directly.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only a first load shows the blocking dialog; a refresh relies on the
                        // swipe indicator already visible.
                        if (isLoad)
                            loaddingDialog.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RankDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel a request still in flight.
                        rankingDisposable = d;
                    }

                    @Override
                    public void onNext(Response<RankDetailBean> response) {
                        // A code of 0 is treated as success; any other code goes to the failure
                        // branch, which is handled like onError.
                        if (response.body().getCode() == 0) {
                            rankid = rankId;
                            allDatas.clear();
                            allDatas.addAll(response.body().getData());
                            // Paging restarts from the first slice. After scrolling to 30 items, a
                            // successful reload shows only 0..15 again.
                            start = 0;
                            rankList.clear();
                            rankList.addAll(rankListSub());
                            if (isLoad) {
                                loaddingDialog.dismissDialog();
                                idSrl.setEnabled(true);
                            } else {
                                // A refresh jumps back to the top because the list now holds only
                                // the first slice.
                                idRv.scrollToPosition(0);
                                idSrl.setRefreshing(false);
                            }
                            adapter.notifyDataSetChanged();
                            // An empty result shows the empty state and disables swipe, leaving
                            // the empty-state tap as the way to reload.
                            if (rankList.isEmpty()) {
                                idLoading.showEmpty();
                                idLoading.setVisibility(View.VISIBLE);
                                idSrl.setEnabled(false);
                            } else {
                                idLoading.setVisibility(View.GONE);
                                idSrl.setEnabled(true);
                            }
                            // With REQUEST_FAILED_READ_CACHE this success can come from the cache
                            // after a network failure, so the toast still warns about the network
                            // even though data is shown.
                            if (!NetworkUtils.isAvailable())
                                MyToastUtil.show("当前网络异常，请稍后再试");
                        } else {
                            if (isLoad) {
                                loaddingDialog.dismissDialog();
                            } else {
                                idSrl.setRefreshing(false);
                            }
                            // A failure for the ranking already on screen keeps its list; only a
                            // failure for a different ranking clears it.
                            if (!rankid.equals(rankId)) {
                                rankList.clear();
                                allDatas.clear();
                                adapter.notifyDataSetChanged();
                                idLoading.showEmpty();
                                idLoading.setVisibility(View.VISIBLE);
                                idSrl.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        if (isLoad) {
                            loaddingDialog.dismissDialog();
                        } else {
                            idSrl.setRefreshing(false);
                        }
                        // Same rule as for a nonzero code: stop whichever progress indicator was
                        // shown, and clear the list only when the failed ranking is not the one on
                        // screen.
                        if (!rankid.equals(rankId)) {
                            rankList.clear();
                            allDatas.clear();
                            adapter.notifyDataSetChanged();
                            idLoading.showEmpty();
                            idLoading.setVisibility(View.VISIBLE);
                            idSrl.setEnabled(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A successful refresh restarts paging from the first slice.
        initRanking(value, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops later callbacks from touching views that are being destroyed.
        if (rankingDisposable != null && !rankingDisposable.isDisposed())
            rankingDisposable.dispose();
        super.onDestroyView();
    }
}
