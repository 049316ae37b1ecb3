/*
 * Fetches one page of book-list search results and reports it to the view. getBookListDatas sends
 * a GET to Urls.SEARCH_BOOKLIST with headers and params that OkGoUtil builds from the same
 * keyword/page map. The request runs on the IO scheduler and its result is delivered on the main
 * thread. The caller's refresh flag is passed unchanged to requestSuccess or requestError. init
 * must run before any request, because the callbacks use the stored view.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class SearchResultBookListPresenter extends BasePresenter<SearchResultBookListView> {
    private Context mContext;
    private SearchResultBookListView mView;
    private LoadingLayout idLlLoading;

    public void init(Context context, SearchResultBookListView view, LoadingLayout loadingLayout) {
        this.mContext = context;
        this.mView = view;
        this.idLlLoading = loadingLayout;
    }

    /**
     * 书单搜索结果
     *
     * @param refresh 是否首次加载
     * @param search  关键词
     * @param page    页数
     */
    public void getBookListDatas(final boolean refresh, String search, int page) {
        // A TreeMap keeps its keys sorted, so "keyword" always comes before "page" when OkGoUtil
        // builds headers and params.
        Map<String, String> map = new TreeMap<>();
        map.put("keyword", search);
        map.put("page", String.valueOf(page));
        Observable observable = OkGo.<HttpResponse<BookListBean>>get(Urls.SEARCH_BOOKLIST)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookListBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookListBean>>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookListBean> response) {
                        // requestSuccess in the fragment reads the total page count from this data
                        // right away, so data must not be null.
                        mView.requestSuccess(refresh, response.data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // The same refresh flag lets the view choose between showing its retry
                        // state and undoing a load-more page increment.
                        mView.requestError(refresh);
                    }
                });
    }
}
