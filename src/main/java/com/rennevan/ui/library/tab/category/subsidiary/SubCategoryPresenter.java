/*
 * Drives a book list for one category: it wires a sort list and three filter tag grids supplied by
 * the view, loads their options from the server, then requests pages of books that match the
 * chosen keys. Call init first, because it stores the views and creates the adapters that every
 * later step uses. Then getSubClass fills the adapters, makes the first sort option the default
 * and loads page 1. Tag clicks only change pending keys, which setFilterConfirm commits before it
 * fetches; a sort click commits at once and reloads page 1. Results go back through
 * SubCategoryView, and the inherited loadingDialog is shown before each load and dismissed when it
 * ends.
 */
package com.rennevan.ui.library.tab.category.subsidiary;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.result.book.FilterTagAdatper;
import com.rennevan.ui.library.tab.category.subsidiary.adapter.SubCategorySortAdapter;
import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SubCategoryPresenter extends BasePresenter<SubCategoryView> {

    private Context mContext;
    private SubCategoryView mView;
    private LoadingLayout idLlLoading;
    private RecyclerView idRvSort, idRvFilterCategory, idRvFilterStatus, idRvFilterNum;

    private SubCategorySortAdapter sortAdapter;
    private FilterTagAdatper categoryTagAdapter;
    private FilterTagAdatper statusTagAdapter;
    private FilterTagAdatper numTagAdapter;

    /**
     * Assigned in setFilterPopData from the server response. The click listeners change checked
     * flags on these same bean objects by click position, and then refresh the matching adapter.
     */
    private List<SubBookCategoryBean.KeyBean> categoryList;
    private List<SubBookCategoryBean.KeyBean> statusList;
    private List<SubBookCategoryBean.KeyBean> numList;
    private List<SubBookCategoryBean.KeyBean> sortList;

    /**
     * Each filter has a committed key, which getClassNovel sends, and a temp key, which tag clicks
     * change. setFilterConfirm is the only place that copies temp to committed, so taps alone
     * never change the request. An empty string means nothing is selected.
     */
    private String categoryKey, tempCategoryKey;
    private String statusKey, tempStatusKey;
    private String numKey, tempNumKey;
    private String sortKey;

    /**
     * Sent as the cateId parameter on every book list request.
     */
    private String cateId;

    public void init(Context context, SubCategoryView view,
                     LoadingLayout idLlLoading, RecyclerView idRvSort,
                     RecyclerView idRvFilterCategory, RecyclerView idRvFilterStatus, RecyclerView idRvFilterNum,
                     String cateId) {
        this.mContext = context;
        this.mView = view;
        this.idLlLoading = idLlLoading;
        this.idRvSort = idRvSort;
        this.idRvFilterCategory = idRvFilterCategory;
        this.idRvFilterStatus = idRvFilterStatus;
        this.idRvFilterNum = idRvFilterNum;
        this.cateId = cateId;
        // Keys start empty rather than null, because getClassNovel's onNext calls sortKey.equals.
        categoryKey = "";
        tempCategoryKey = "";
        statusKey = "";
        tempStatusKey = "";
        numKey = "";
        tempNumKey = "";
        sortKey = "";
        initSortView();
        initTagAdapter();
        // Must run after initTagAdapter, since it sets listeners on the adapters created there.
        initTagLinstener();
    }

    /**
     * 初始化排序
     */
    private void initSortView() {
        idRvSort.setLayoutManager(new LinearLayoutManager(mContext));
        sortAdapter = new SubCategorySortAdapter(mContext, new ArrayList<>());
        idRvSort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SubCategorySortAdapter.OnItemClickListener() {
            @Override
            public void itemClick(SubBookCategoryBean.KeyBean keyBean, int pos) {
                // Clear every option and then check the clicked one, so exactly one sort option
                // stays checked.
                for (SubBookCategoryBean.KeyBean bean :
                        sortList) {
                    bean.setChecked(false);
                }
                sortList.get(pos).setChecked(true);
                mView.hidePop();
                mView.setSortText(keyBean.getName());
                // Unlike the filters, a sort choice takes effect at once, with no confirm step.
                sortKey = keyBean.getKey();
                sortAdapter.notifyDataSetChanged();
                loadingDialog.createLoadingDialog(mContext);
                // The view's page counter is reset to match the request for page 1, so later page
                // loads continue from there.
                mView.setPage(1);
                getClassNovel(1);

            }
        });
    }

    /**
     * 初始化筛选
     */
    private void initTagAdapter() {
        // Each filter group is a four-column grid of tags.
        idRvFilterCategory.setLayoutManager(new GridLayoutManager(mContext, 4));
        categoryTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterCategory.setAdapter(categoryTagAdapter);

        idRvFilterStatus.setLayoutManager(new GridLayoutManager(mContext, 4));
        statusTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterStatus.setAdapter(statusTagAdapter);

        idRvFilterNum.setLayoutManager(new GridLayoutManager(mContext, 4));
        numTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterNum.setAdapter(numTagAdapter);
    }

    /**
     * 筛选标签点击：再次点击已选中的标签则取消选择
     */
    private void initTagLinstener() {

        categoryTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                // The clicked key is stored first, then cleared if the tap deselects. Example:
                // tapping tag 2 while it is checked unchecks it and leaves the temp key empty.
                // Tapping tag 3 while tag 2 is checked unchecks all, checks 3 and keeps 3's key.
                tempCategoryKey = key;
                if (categoryList.get(position).isChecked()) {
                    categoryList.get(position).setChecked(false);
                    tempCategoryKey = "";
                } else {
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryList.get(i).setChecked(false);
                    }
                    categoryList.get(position).setChecked(true);
                }
                categoryTagAdapter.notifyDataSetChanged();
            }
        });

        statusTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                // Same toggle rule as the category tags, for the status group.
                tempStatusKey = key;
                if (statusList.get(position).isChecked()) {
                    statusList.get(position).setChecked(false);
                    tempStatusKey = "";
                } else {
                    for (int i = 0; i < statusList.size(); i++) {
                        statusList.get(i).setChecked(false);
                    }
                    statusList.get(position).setChecked(true);
                }
                statusTagAdapter.notifyDataSetChanged();
            }
        });

        numTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            @Override
            public void getKey(String key, int position) {
                // Same toggle rule again, for the word count group.
                tempNumKey = key;
                if (numList.get(position).isChecked()) {
                    numList.get(position).setChecked(false);
                    tempNumKey = "";
                } else {
                    for (int i = 0; i < numList.size(); i++) {
                        numList.get(i).setChecked(false);
                    }
                    numList.get(position).setChecked(true);
                }
                numTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 筛选中的确定按钮
     */
    public void setFilterConfirm(int page) {
        // Commits the pending choices from all three groups; the caller chooses which page to
        // load.
        categoryKey = tempCategoryKey;
        numKey = tempNumKey;
        statusKey = tempStatusKey;
        // The dialog is skipped while the loading layout is already showing its own loading state.
        if (!idLlLoading.isShowLoading()) {
            loadingDialog.createLoadingDialog(mContext);
        }
        getClassNovel(page);
    }

    /**
     * 获取小分类
     */
    public void getSubClass(String id) {
        // A TreeMap keeps the keys in sorted order, and the same map is passed to both the header
        // and the parameter builders.
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);

        // GET the filter and sort configuration. JsonCallback converts the body,
        // ObservableResponse turns the request into an Observable, the request runs on the io
        // scheduler, and the callbacks run on the main thread.
        OkGo.<HttpResponse<SubBookCategoryBean>>get(Urls.CATEGORY_MAJOR_LIST_CONFIG)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<SubBookCategoryBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SubBookCategoryBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<SubBookCategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base presenter so the request can be disposed along
                        // with it.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(HttpResponse<SubBookCategoryBean> httpResponse) {
                        // The data may be null; setFilterPopData still goes on to load page 1 in
                        // that case.
                        setFilterPopData(httpResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // On failure the options stay unloaded and no book request is made; the
                        // loading layout switches to its state view.
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置筛选和排序数据，然后加载第一页
     */
    private void setFilterPopData(SubBookCategoryBean bean) {
        // With a null bean the option setup is skipped, but the book list for page 1 is still
        // requested with the current keys.
        if (bean != null) {//筛选初始化
            categoryList = bean.getMinors();
            numList = bean.getWords();
            statusList = bean.getStatus();
            sortList = bean.getSorted();
            // A missing or empty list leaves that adapter's contents as they were.
            if (categoryList != null && categoryList.size() > 0) {
                categoryTagAdapter.dataClear();
                categoryTagAdapter.setDatas(categoryList);
            }
            if (numList != null && numList.size() > 0) {
                numTagAdapter.dataClear();
                numTagAdapter.setDatas(numList);
            }
            if (statusList != null && statusList.size() > 0) {
                statusTagAdapter.dataClear();
                statusTagAdapter.setDatas(statusList);
            }
            if (sortList != null && sortList.size() > 0) {
                // The first sort option becomes the default. sortKey is set here, before the
                // getClassNovel call below, so the first page is already sorted by it.
                sortKey = sortList.get(0).getKey();
                sortList.get(0).setChecked(true);
                mView.setSortText(sortList.get(0).getName());
                sortAdapter.dataClear();
                sortAdapter.setDatas(sortList);
            }
            idLlLoading.showContent();
        }
        // Reached whether or not the bean was null.
        loadingDialog.createLoadingDialog(mContext);
        mView.setPage(1);
        getClassNovel(1);
    }

    /**
     * 分类数据
     */
    public void getClassNovel(int page) {
        // Every filter key is sent even when empty. Example: with no tag selected, minor,
        // overStatus and wordNum all go out as empty strings.
        Map<String, String> map = new TreeMap<>();
        map.put("cateId", cateId);
        map.put("page", String.valueOf(page));
        map.put("minor", categoryKey);
        map.put("overStatus", statusKey);
        map.put("wordNum", numKey);
        map.put("orderBy", sortKey);

        OkGo.<HttpResponse<BookCategoryDetailListBean>>get(Urls.BOOK_CATEGORY)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookCategoryDetailListBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookCategoryDetailListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookCategoryDetailListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookCategoryDetailListBean> httpResponse) {
                        // The view gets a mode flag with the data: 2 when the committed sort key
                        // is "hot", otherwise 1.
                        int sort = 1;
                        if (sortKey.equals("hot")) {
                            sort = 2;
                        }
                        //总页面回调
                        mView.setClassNovel(httpResponse.data, sort);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Dismissed on error as well as on success, so the dialog does not stay
                        // open.
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
