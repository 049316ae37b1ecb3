/*
 * Loads the entries of a collected book list from the server by list id and passes them to the
 * view, and removes a collected book list locally once the user confirms in a dialog. init must be
 * called before either method, since both use mView and the delete path also needs fm. The request
 * runs on the RxJava io scheduler and its result comes back on the Android main thread. Its
 * subscription is handed to the base presenter through addDisposable.
 */
package com.rennevan.ui.mine.booklist.collection;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BookListCollectPresenter extends BasePresenter<BookListCollectView> {


    private Context        mContext;
    private BookListCollectView mView;
    private FragmentManager fm;

    public void init(Context mContext, BookListCollectView mView, FragmentManager fm) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
    }

    public void getMineBookListDatas(String listId){

        // A TreeMap keeps the parameters ordered by key, and the same map builds both the request
        // headers and the query parameters.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("listId", listId);
        OkGo.<HttpResponse<List<CollectBookListBean>>>get(Urls.BOOKLIST_REFRESH)
                .headers(OkGoUtil.getHttpHeaders(paramsMap))
                .params(OkGoUtil.getHttpParams(paramsMap))
                .converter(new JsonCallback<HttpResponse<List<CollectBookListBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<CollectBookListBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<CollectBookListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter so it is tracked
                        // alongside the presenter's other work.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<CollectBookListBean>> listHttpResponse) {
                        // Only the data field of the response wrapper reaches the view; the rest
                        // of the wrapper is dropped here.
                        mView.getMineBookListDatas(listHttpResponse.data);
                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // OkGoUtil.exception handles the failure first, then the view receives the
                        // message, which getMessage may return as null.
                        OkGoUtil.exception(e);

                        mView.onRequestError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    public void bookListDelCollect(final String bookListId) {
        final TipDialog dialog = TipDialog.newInstance("确定删除该书单吗？", "取消", "确定");
        dialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void ok() {
                dialog.dismiss();
                //删除收藏的书单
                BookListHelper.getsInstance().removeBookList(bookListId);

                // The view is told about the deletion right after the removal call, without
                // checking any result from it.
                mView.bookListDel();
            }
        });
        // Uses the FragmentManager stored by init, so calling this before init has no manager to
        // show the dialog with.
        dialog.show(fm, "MineBookListActivity");
    }

}
