/*
 * Fetches one page of book lists for a category and gender and reports the result to the view.
 * getBookListDatas builds the query and sends it through OkGo as an RxJava observable on the io
 * scheduler. Results arrive on the main thread and call requestSuccess or requestError, passing
 * the caller's isRefresh flag unchanged. init must run before any request, because the callbacks
 * use the stored context, view and loading layout.
 */
package com.rennevan.ui.booklist.tab;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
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

import java.util.TreeMap;

public class TabPresenter extends BasePresenter<TabView> {
    private Context mContext;
    private TabView mView;
    private LoadingLayout idLlLoading;

    public void init(Context mContext, TabView mView, LoadingLayout idLlLoading) {
        this.mContext = mContext;
        this.mView = mView;
        this.idLlLoading = idLlLoading;
    }

    public void getBookListDatas(final boolean isRefresh, String type, String gender, int page, final boolean showDialog) {
        // TreeMap keeps the keys sorted, so the header helper and the param helper both receive
        // them in the same fixed order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        // Page size is fixed at 15 items per request.
        params.put("num", "15");
        params.put("gender", gender);
        // The gender string is also the request tag; TabFragment cancels by this tag when the tab
        // changes.
        OkGo.<HttpResponse<BookListBean>>get(Urls.BOOKLIST_GENDER_LIST)
                .tag(gender)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<BookListBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog is skipped when the full-screen loading layout is already
                        // showing, so only one loading indicator appears.
                        if (showDialog && !idLlLoading.isShowLoading()) {
                            loadingDialog.createLoadingDialog(mContext);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 指定Subscriber的回调发生在主线程
                .subscribe(new Observer<HttpResponse<BookListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookListBean> response) {
                        if (showDialog) {
                            loadingDialog.dismissDialog();
                        }
                        // The dialog, if one was requested, is closed before the view is told.
                        mView.requestSuccess(isRefresh, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error is printed and passed to OkGoUtil.exception before the dialog
                        // is closed and requestError is called.
                        OkGoUtil.exception(e);
                        if (showDialog) {
                            loadingDialog.dismissDialog();
                        }
                        mView.requestError(isRefresh);
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
