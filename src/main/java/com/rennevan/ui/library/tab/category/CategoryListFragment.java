/*
 * Loads the book category list for one gender and shows it in a two-column grid that can be
 * refreshed by pulling. The gender comes from the arguments set by newInstance, and initView
 * switches the request URL when it equals "female". initLoad and onRefresh both call initCategory,
 * which differ only in whether a loading dialog is shown and which OkGo cache mode is used.
 * Results arrive on the main thread and replace the contents of maleList, the list shared with the
 * adapter, before the adapter is notified; initView relies on initData having created that list
 * first.
 */
package com.rennevan.ui.library.tab.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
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

/**
 * 分类列表
 */
public class CategoryListFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;

    /**
     * 创建碎片实例
     */
    public static CategoryListFragment newInstance(String gender) {
        Bundle args = new Bundle();
        args.putString("gender", gender);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取传入参数
     */
    public String getGender() {
        return getArguments().getString("gender");
    }

    /**
     * Starts as the male URL; initView replaces it only for "female", so any other gender value
     * keeps the male URL.
     */
    private String url = Urls.CATEGORY_LIST_MALE;
    private LoaddingDialog loaddingDialog;

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<BookCategoryBean.DataBean> maleList;
    private CategoryListAdapter maleAdapter;


    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this fragment issues its own request in initCategory.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_library_male_category_list;
    }

    @Override
    public void initData() {
        maleList = new ArrayList<>();

        loaddingDialog = new LoaddingDialog();
    }

    @Override
    public void initView() {
        if (getGender().equals("female"))
            url = Urls.CATEGORY_LIST_FEMALE;

        idSrl.setColorSchemeResources(R.color.colorTheme);  // 设置下拉刷新的按钮的颜色
        idSrl.setOnRefreshListener(this);
        // Pull-to-refresh stays disabled until the first dialog-backed load gets a successful code
        // in onNext.
        idSrl.setEnabled(false);

        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);

        // Two category cells per row.
        idRv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        maleAdapter = new CategoryListAdapter(mActivity, maleList);
        idRv.setAdapter(maleAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        // The first load shows a dialog and may be answered from the cache.
        initCategory(url, true);
    }

    @Override
    public void onRefresh() {
        // A pull refresh goes to the network first; the spinner is stopped in the callbacks.
        initCategory(url, false);
    }

    /**
     * 获取小说分类
     */
    private void initCategory(String url, final boolean showDialog) {
        // The same map feeds both OkGoUtil.getHttpHeaders and getHttpParams.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("gender", getGender());                   //分类性别，male（男生分类），female（女生分类）

        // With showDialog, IF_NONE_CACHE_REQUEST answers from the entry under
        // cache_category_list_<gender> when one exists and requests only when none does; a refresh
        // uses REQUEST_FAILED_READ_CACHE, asking the network and falling back to that entry on
        // failure. Entries expire after 604800000 ms, which is 7 × 24 × 3600 × 1000, that is seven
        // days.
        OkGo.<BookCategoryBean>get(url)                         //请求方式和请求url
                .headers(OkGoUtil.getHttpHeaders(paramsMap))       //添加公共请求头
                .params(OkGoUtil.getHttpParams(paramsMap))         //添加参数
                .cacheKey("cache_category_list_" + getGender())
                .cacheMode(showDialog ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(604800000L)
                .converter(new JsonConvert<BookCategoryBean>() {
                })
                .adapt(new ObservableResponse<BookCategoryBean>())                                 //添加对 RxJava2 的支持
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only the first load shows a dialog; refreshes use the SwipeRefreshLayout
                        // spinner instead.
                        if (showDialog)
                            loaddingDialog.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BookCategoryBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BookCategoryBean> response) {
                        // idSrl is set to null when the view bindings are cleared, so a response
                        // arriving after the view is gone is ignored.
                        if (idSrl != null) {
                            // Code 0 is the success case; any other code leaves the current list
                            // as it was and only stops the progress indicator.
                            if (response.body().getCode() == 0) {
                                List<BookCategoryBean.DataBean> newListData = response.body().getData();

                                //清空上次加载的数据列表
                                maleList.clear();
                                // Clearing and refilling the list the adapter holds, then
                                // notifying, keeps the adapter and its data in step.
                                maleList.addAll(newListData);
                                maleAdapter.notifyDataSetChanged();

                                // The dialog path also enables pull-to-refresh for the first time,
                                // and the refresh path stops the spinner.
                                if (showDialog) {
                                    loaddingDialog.dismissDialog();
                                    idSrl.setEnabled(true);
                                } else
                                    idSrl.setRefreshing(false);

                                // A successful response can come from the cache, so connectivity
                                // is checked separately and a toast warns when offline.
                                if (!NetworkUtils.isAvailable())
                                    MyToastUtil.show("当前网络异常，请稍后再试");
                            } else {
                                if (showDialog)
                                    loaddingDialog.dismissDialog();
                                else
                                    idSrl.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable);

                        // Stops the same indicator as the non-zero code branch, and again only
                        // while the view is still bound.
                        if (idSrl != null) {
                            if (showDialog)
                                loaddingDialog.dismissDialog();
                            else
                                idSrl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
