/*
 * Loads the books for one author name over HTTP and drives the screen from the reply. init stores
 * the context, the view callback and the LoadingLayout, and it must run before getBookList,
 * because the callbacks use the view and the layout. getBookList builds a GET request and turns it
 * into an Observable. It runs the request on an IO thread and delivers the reply on the main
 * thread. A non-empty list goes to SearchAuthorView.setDatas, while a null, empty or failed reply
 * switches the loading layout to its empty or state screen.
 */
package com.rennevan.ui.find.search.result.author;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchAuthorPresenter extends BasePresenter<SearchAuthorView> {

    public void init(Context context, SearchAuthorView view, LoadingLayout idLlLoading) {

        this.mContext = context;
        this.mView = view;
        this.idLlLoading = idLlLoading;

    }

    public void getBookList(String authorName) {

        if (PatchProxy.proxy(new Object[]{authorName}, this, changeQuickRedirect, false, 1634, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Observable<HttpResponse<List<AuthorBookBean>>> authorApi;
        // TreeMap keeps keys sorted, and with the single "name" key the header helper and the
        // parameter helper both receive the same one-entry map.
        Map<String, String> params = new TreeMap<>();
        params.put("name", authorName);
        // The empty braces make an anonymous JsonCallback subclass, which keeps the full generic
        // response type available at runtime through its superclass signature.
        authorApi = OkGo.<HttpResponse<List<AuthorBookBean>>>get(Urls.BOOK_AUTHOR)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<AuthorBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<AuthorBookBean>>>());
        // subscribeOn moves the request off the main thread, and observeOn brings onNext and
        // onError back to it because both touch views.
        authorApi.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1637, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hands the subscription to BasePresenter's addDisposable as soon as it
                        // starts, before any reply arrives.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<AuthorBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<List<AuthorBookBean>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1635, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        List<AuthorBookBean> bookBeanList = response.data;
                        // For example, data holding three books shows the content and passes all
                        // three to the view, while data that is null or has size 0 shows the empty
                        // screen and setDatas is not called.
                        if (bookBeanList != null && bookBeanList.size() > 0) {
                            //成功
                            idLlLoading.showContent();
                            mView.setDatas(bookBeanList);
                        } else {
                            idLlLoading.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1636, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the stack trace is printed, OkGoUtil.exception receives the
                        // error, and the layout shows its state screen instead of content.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * These are set only by init and stay null until it runs.
     */
    private Context mContext;
    private SearchAuthorView mView;
    private LoadingLayout idLlLoading;
    public static ChangeQuickRedirect changeQuickRedirect;
}
