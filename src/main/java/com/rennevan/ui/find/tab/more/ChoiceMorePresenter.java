/*
 * Fetches a section's book list over HTTP with OkGo, converts the JSON reply into an HttpResponse
 * holding a ChoiceBookBean list, and reports back to the view. The request runs on an IO thread,
 * and the result is delivered on the Android main thread, where the view is touched. init must be
 * called before getChoiceMore, because every callback uses mView.
 */
package com.rennevan.ui.find.tab.more;

import android.content.Context;

import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.bean.find.ChoiceBookBean;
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
import java.util.TreeMap;

/**
 * 精选 -> 查看更多
 */
public class ChoiceMorePresenter extends BasePresenter<ChoiceMoreView> {
    private Context mContext;
    private ChoiceMoreView mView;

    public void init(Context context, ChoiceMoreView view) {
        mContext = context;
        mView = view;
    }

    public void getChoiceMore(String url) {
        // The map is left empty, so there are no extra query parameters; OkGoUtil builds both the
        // headers and the params from it.
        TreeMap<String, String> paramsMap = new TreeMap<>();

        OkGo.<HttpResponse<List<ChoiceBookBean>>>get(url)
                .headers(OkGoUtil.getHttpHeaders(paramsMap))
                .params(OkGoUtil.getHttpParams(paramsMap))
                .converter(new JsonCallback<HttpResponse<List<ChoiceBookBean>>>() {})
                .adapt(new ObservableResponse<HttpResponse<List<ChoiceBookBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<ChoiceBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to BasePresenter's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<List<ChoiceBookBean>> response) {
                        // response.data may be null or empty; the view then shows its empty state.
                        mView.getChoiceMore(response.data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        OkGoUtil.exception(t);
                        // Any error the stream signals, whether from the network or from
                        // conversion, ends here and shows the failed state.
                        mView.loadFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
