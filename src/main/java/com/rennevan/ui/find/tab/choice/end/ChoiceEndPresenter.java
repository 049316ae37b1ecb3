/*
 * Fetches one page of finished books over HTTP and keeps every page received so far in allDatas.
 * It hands that whole list to the view and switches the loading layout between content, empty and
 * error states. init must be called first, because the response handlers use the view and loading
 * layout it stores. Requests run on the io scheduler and results are handled on the main thread. A
 * page 1 response resets the collected list, and later pages append to it.
 */
package com.rennevan.ui.find.tab.choice.end;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.bean.ChoiceFinishBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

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

public class ChoiceEndPresenter extends BasePresenter<ChoiceEndView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These four references are filled by init and read by the response handlers.
     */
    private Context mContext;
    private ChoiceEndView mView;
    private LoadingLayout idLlLoading;
    private XRecyclerView idRv;

    private int start;
    private int count;
    /**
     * Survives across requests and grows with each later page, so it holds every book shown so
     * far.
     */
    private List<ChoiceBookBean> allDatas = new ArrayList<>();

    public void init(Context mContext, ChoiceEndView mView, LoadingLayout idLlLoading, XRecyclerView idRv) {
        this.mContext = mContext;
        this.mView = mView;
        this.idLlLoading = idLlLoading;
        this.idRv = idRv;

        this.start = 0;
        this.count = 15;
    }

    public void getEndDatas(final int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 1899, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.start = 0;
        // The same sorted map supplies both the request headers and the query parameters.
        Map<String, String> params = new TreeMap<>();
        params.put("page", page + "");
        GetRequest request = OkGo.get(Urls.BOOK_FINISH_ALL);
        request.headers(OkGoUtil.getHttpHeaders(params));
        request.params(OkGoUtil.getHttpParams(params));
        // Only the first page gets a cache entry. The later pages it appends to are always fetched
        // fresh.
        if (page == 1) {
            // With IF_NONE_CACHE_REQUEST, OkGo uses a stored copy under this key if one exists and
            // requests the server otherwise.
            request.cacheKey("cache_book_finish_all");
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
            // one day in milliseconds
            request.cacheTime(86400000L);
        }

        // JsonConvert parses the body into ChoiceFinishBean, and adapt turns the request into an
        // Observable of the full response.
        Observable<Response<ChoiceFinishBean>> observable = (Observable<Response<ChoiceFinishBean>>) request
                .converter(new JsonConvert<ChoiceFinishBean>() {})
                .adapt(new ObservableResponse<ChoiceFinishBean>());
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChoiceFinishBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1900, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Registers the subscription with BasePresenter's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<ChoiceFinishBean> choiceFinishBeanResponse) {
                        if (PatchProxy.proxy(new Object[]{choiceFinishBeanResponse}, this, changeQuickRedirect, false, 1901, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A code of 0 means success. Any other code shows the error state, whose
                        // tap calls initLoad.
                        if (choiceFinishBeanResponse.body().getCode() == 0) {
                            // Example: page 1 brings 15 books and allDatas becomes 15. Page 2
                            // brings 15 more and allDatas becomes 30, and all 30 go to setDatas.
                            if (page == 1) {
                                allDatas.clear();
                            }
                            allDatas.addAll(choiceFinishBeanResponse.body().getData().getList());
                            if (allDatas == null || allDatas.size() <= 0) {
                                // An empty result shows the empty view, and setDatas is not
                                // called.
                                idLlLoading.showEmpty();
                            }else {
                                mView.setDatas(allDatas);
                                idLlLoading.showContent();
                            }
                        }else {
                            idLlLoading.showState();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1902, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable);
                        // Network or parse failures end in the same retryable error state as a
                        // non-zero code.
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
