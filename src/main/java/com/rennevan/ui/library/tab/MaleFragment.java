/*
 * Shows one gender's library page: a side list headed by a fixed "all" entry, and a content area
 * holding either a category list fragment or a ranking fragment. initView builds the list with
 * only the "all" entry. initLoad fetches the rank list for the gender stored in the arguments and
 * rebuilds the list, then setIndex marks one entry and switches the child fragment through
 * setTabSelection. Selections also come from item taps, from an RxBus event and from the pending
 * choice held on MainActivity. mList, rankValue and the two child fragment fields are shared by
 * all of these paths.
 */
package com.rennevan.ui.library.tab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.RankListBean;
import com.rennevan.ui.library.tab.category.CategoryListFragment;
import com.rennevan.ui.library.tab.ranking.RankingFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.rxbus.RxBusBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MaleFragment extends BaseMvpFragment {

    @BindView(R.id.id_loading)
    LoadingLayout idLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    /**
     * Child fragment manager, so the category and ranking fragments live inside this fragment's
     * own container.
     */
    private FragmentManager fm;
    private CategoryListFragment categoryListFragment;
    private RankingFragment rankingFragment;

    private CategoryAdapter adapter;
    /**
     * Backing list shared with the adapter; index 0 is the "all" entry with id "all" wherever the
     * list is built, and the server entries follow it.
     */
    private List<RankListBean.DataBean> mList;
    /**
     * Rank id of the checked entry, handed to the ranking fragment when it is created or reset, so
     * it must be set before setTabSelection(1).
     */
    private String rankValue;
    /**
     * Both subscriptions are kept so onDestroy can stop their callbacks from reaching a destroyed
     * fragment.
     */
    private Disposable busDisposable;
    private Disposable requestDisposable;

    /**
     * Stores the gender in the arguments, which getGender reads back on every request, cache key
     * and event comparison.
     */
    public static MaleFragment newInstance(String gender) {

        Bundle args = new Bundle();
        args.putString("gender", gender);
        MaleFragment fragment = new MaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library_male;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public String getGender() {
        return getArguments().getString("gender");
    }

    @Override
    public void initData() {

        // RXBUS_CHOICE_TO_LIBRARY_INDEX carries a selection request. An instance whose gender
        // differs from the event's gender ignores it.
        busDisposable = RxBus.$().register(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX)//接收参数
                .subscribeOn(Schedulers.io())//相应时间分配
                .observeOn(AndroidSchedulers.mainThread())//主线程响应
                .subscribe(new Consumer<RxBusBean.ChoiceToLibraryBean>() {
                    @Override
                    public void accept(RxBusBean.ChoiceToLibraryBean choiceToLibraryBean) throws Exception {

                        // Events are broadcast to every instance, so each one compares the event's
                        // gender with its own before acting.
                        if (choiceToLibraryBean.getGender().equals(getGender())) {
                            setIndex(choiceToLibraryBean);
                        }
                    }
                });
    }

    @Override
    public void initView() {

        idRv.setLayoutManager(new LinearLayoutManager(mActivity));

        fm = getChildFragmentManager();
        // Children restored by tag after recreation are reused, so setTabSelection shows them
        // instead of adding duplicates.
        categoryListFragment = (CategoryListFragment) fm.findFragmentByTag("category");
        rankingFragment = (RankingFragment) fm.findFragmentByTag("ranking");

        mList = new ArrayList<>();
        // Placeholder so the list shows a checked "all" entry before any data arrives.
        RankListBean.DataBean dataBean = new RankListBean.DataBean();
        dataBean.setRankName("全部分类");
        dataBean.setRankId("all");
        dataBean.setChecked(true);
        mList.add(dataBean);

        adapter = new CategoryAdapter(mList);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Both retry paths rerun initLoad, which shows the loading view again and repeats the
        // request.
        idLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });

        idLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before one is set, so only one row is highlighted.
                // Example: tapping position 3 sets rankValue to that entry's id and shows the
                // ranking fragment, resetting it if it already exists.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(false);
                }
                mList.get(position).setChecked(true);
                rankValue = mList.get(position).getRankId();

                adapter.notifyDataSetChanged();

                // Only the "all" row opens the category list; every other row is a ranking.
                if (position == 0) {
                    setTabSelection(0);
                } else {
                    setTabSelection(1);
                }
            }
        });
    }

    @Override
    public void initLoad() {

        idLoading.showLoading();

        request();
    }

    private void request() {

        // The same sorted map feeds both the headers and the query parameters.
        Map<String, String> param = new TreeMap<>();
        param.put("gender", getGender());

        // The cache key includes the gender, so each gender keeps its own copy.
        // IF_NONE_CACHE_REQUEST uses a stored response if one exists and goes to the network
        // otherwise, and the lifetime is DEFAULT_MILLISECONDS times 60 * 24 * 7.
        OkGo.<RankListBean>get(Urls.BOOK_RANK_GENDER)
                .headers(OkGoUtil.getHttpHeaders(param))
                .params(OkGoUtil.getHttpParams(param))
                .cacheKey("cache_book_rank_gender_" + getGender())
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(OkGo.DEFAULT_MILLISECONDS * 60 * 24 * 7)
                .converter(new JsonConvert<RankListBean>() {
                })
                .adapt(new ObservableResponse<RankListBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RankListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel an unfinished request.
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(Response<RankListBean> rankListBean) {

                        // A code of 0 counts as success; any other code shows the state view.
                        if (rankListBean.body().getCode() == 0) {
                            List<RankListBean.DataBean> dataBeans = rankListBean.body().getData();

                            if (dataBeans != null && dataBeans.size() > 0) {
                                mList.clear();

                                // This "all" entry starts unchecked because setIndex chooses the
                                // checked entry right after.
                                RankListBean.DataBean dataBean = new RankListBean.DataBean();
                                dataBean.setRankName("全部分类");
                                dataBean.setRankId("all");
                                mList.add(dataBean);

                                mList.addAll(dataBeans);
                                adapter.replaceData(mList);

                                // The view may already be unbound when the response arrives, hence
                                // the null checks here and below.
                                if (idLoading != null) {
                                    idLoading.showContent();
                                }

                                // Applies any choice waiting on MainActivity; a null choice
                                // selects "all".
                                setIndex(MainActivity.instance.getChoiceToLibraryBean());

                            } else {
                                if (idLoading != null) {
                                    idLoading.showState();
                                }
                            }

                            // The response may come from the cache while offline, so the user is
                            // warned even though content is shown.
                            if (!NetworkUtils.isAvailable()) {
                                MyToastUtil.show("当前网络异常，请稍后再试");
                            }

                        } else {
                            if (idLoading != null) {
                                idLoading.showState();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // With no network the network-error view is shown, otherwise the generic
                        // state view; both lead back to initLoad.
                        e.printStackTrace();
                        OkGoUtil.exception(e);

                        if (idLoading != null) {
                            if (!NetworkUtils.isAvailable()) {
                                idLoading.showNetworkError();
                            } else {
                                idLoading.showState();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Chooses the entry to check. A null choice, or one asking for the category view, gives
     * position 0. Otherwise position starts at 1 and moves to the last entry after index 0 whose
     * rank id matches. Example: list [all, A, B] with rank id B gives position 2, so the ranking
     * tab opens with B.
     */
    private void setIndex(RxBusBean.ChoiceToLibraryBean choiceToLibraryBean) {

        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChecked(false);
        }

        int position = 0;

        if (choiceToLibraryBean != null && !choiceToLibraryBean.isToCategory()) {
            position = 1;
            for (int i = 0; i < mList.size(); i++) {
                if (i > 0) {
                    if (choiceToLibraryBean.getRankId().equals(mList.get(i).getRankId())) {
                        position = i;
                    }
                }
            }
        }

        // With only the "all" entry (size 1), the default position 1 is out of range and drops to
        // 0.
        if (position >= mList.size() && position > 0) {
            position = position - 1;
        }

        mList.get(position).setChecked(true);
        rankValue = mList.get(position).getRankId();

        adapter.notifyDataSetChanged();

        // Positions 0 and 1 match tab indexes directly; any higher position is a ranking too.
        if (position <= 1) {
            setTabSelection(position);
        } else {
            setTabSelection(1);
        }

        // The pending choice on MainActivity is cleared once applied.
        MainActivity.instance.clearChoiceToLibraryBean();
    }

    /**
     * rankValue must already hold the chosen id, because a new ranking fragment takes it at
     * creation and an existing one takes it through resetData.
     */
    private void setTabSelection(int index) {

        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(transaction);

        switch (index) {
            case 0:
                if (categoryListFragment == null) {
                    // 如果categoryListFragment为空，则创建一个并添加到界面上
                    categoryListFragment = CategoryListFragment.newInstance(getGender());
                    transaction.add(R.id.id_fl_content, categoryListFragment, "category");
                } else {
                    // 如果categoryListFragment不为空，则直接将它显示出来
                    transaction.show(categoryListFragment);
                }
                break;

            case 1:
                if (rankingFragment == null) {
                    // 如果rankingFragment为空，则创建一个并添加到界面上
                    rankingFragment = RankingFragment.newInstance(getGender(), rankValue);
                    transaction.add(R.id.id_fl_content, rankingFragment, "ranking");
                } else {
                    rankingFragment.resetData(rankValue);
                    // 如果rankingFragment不为空，则直接将它显示出来
                    transaction.show(rankingFragment);
                }
                break;
            default:
                break;
        }
        // Allows the commit after the state has been saved, for example when a bus event or
        // network response arrives late; such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (categoryListFragment != null) {
            transaction.hide(categoryListFragment);
        }

        if (rankingFragment != null) {
            transaction.hide(rankingFragment);
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so neither the bus nor the request calls back into this
        // fragment.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.onDestroy();
    }
}
