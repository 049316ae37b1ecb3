/*
 * Fetches a book's chapter list from the catalogue endpoint and hands it to a DetailDirectoryView.
 * The caller stores the view with init, then calls getDirectory. getDirectory builds the book and
 * site parameters, sends a GET on an IO thread and delivers the parsed result on the main thread.
 * On success it first drops the chapters cached for that book, then passes the new data to the
 * view. On failure the error is only logged and handed to OkGoUtil, and the view is not told.
 */
package com.rennevan.ui.find.detail.directory;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class DetailDirectoryPresenter extends BasePresenter<DetailDirectoryView> {
    /**
     * When the PatchProxy check with this redirect reports a method as supported, that method
     * returns at once and skips its own body; each guarded method in these files follows the same
     * pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onNext calls setDirectoryData on this field directly, so init must run before a response
     * arrives.
     */
    private DetailDirectoryView mView;
    private Context mContext;
    public void init(Context mContext, DetailDirectoryView mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * 请求书籍章节数据
     * @param bookId 书籍Id
     */
    public void getDirectory(final String bookId, String siteId) {
        if (PatchProxy.proxy(new Object[]{bookId, siteId}, this, changeQuickRedirect, false, 1527,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // A TreeMap keeps the keys sorted, so bookId comes before siteId in the one map that feeds
        // both the header helper and the parameter helper.
        TreeMap params = new TreeMap();
        params.put("bookId", bookId);
        params.put("siteId", siteId);

        // The empty anonymous JsonCallback subclass keeps the type HttpResponse<ChapterBean> in
        // its class signature, where reflection can still read it despite erasure.
        GetRequest<HttpResponse<ChapterBean>> request = OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                });
        ((Observable<HttpResponse<ChapterBean>>) request.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())//切换到IO线程进行网络请求
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程，更新UI
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> chapterBeanHttpResponse) {
                        if (PatchProxy.proxy(new Object[]{chapterBeanHttpResponse}, this, changeQuickRedirect, false, 1528,
                                new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        //请求成功，清除该书已缓存的章节
                        BookChaptersHelper.getsInstance().removeBookChapters(bookId);
                        // The cached chapters are removed before the data is delivered, and only
                        // on success, so a failed request leaves the old cache in place.
                        mView.setDirectoryData(chapterBeanHttpResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1529,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        // Errors reach only the log and OkGoUtil.exception; the view gets no
                        // callback on failure.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
