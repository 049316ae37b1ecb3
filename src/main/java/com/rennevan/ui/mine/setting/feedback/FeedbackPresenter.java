/*
 * Sends the feedback form as a POST request and reports the outcome to the view. feedback gathers
 * the fields in a TreeMap and builds headers and params from it with OkGoUtil. It then adapts the
 * request to an RxJava Observable that subscribes on the io scheduler and delivers results on the
 * main thread. init must be called first, or mContext and mView are null when the callbacks run.
 */
package com.rennevan.ui.mine.setting.feedback;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    private Context mContext;
    private FeedbackView mView;

    public void init(Context context, FeedbackView view) {
        mContext = context;
        mView = view;
    }

    public void feedback(String type, String content, String qq, String phone) {
        // TreeMap keeps keys sorted, so OkGoUtil sees them in the order content, qq, tel, type.
        Map<String, String> map = new TreeMap<>();
        map.put("type", type);
        map.put("content", content);
        // The phone number goes under the key "tel". Blank contacts are still put in as empty
        // strings.
        map.put("tel", phone);
        map.put("qq", qq);
        PostRequest<HttpResponse> request = OkGo.<HttpResponse>post(Urls.FEEDBACK_SYSTEMFEEDBACK)
                .headers(OkGoUtil.getHttpHeaders(map)).params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                });
        Observable<HttpResponse> observable = request.adapt(new ObservableResponse<HttpResponse>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the disposable lets the base presenter cancel the request.
                        // The loading dialog opens before the call starts.
                        addDisposable(disposable);
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        // Any emitted response counts as success; the dialog is dismissed before
                        // the view reacts.
                        loadingDialog.dismissDialog();
                        mView.feedbackSuccess("感谢您的反馈，我们将尽快为您处理该问题");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // OkGoUtil.exception handles the error. feedbackFail then makes the
                        // confirm button clickable again so the user can retry.
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                        mView.feedbackFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
