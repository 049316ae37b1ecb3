/*
 * Sends the chosen avatar index to the server and reports back to the screen. init must run first,
 * storing the context used for the loading dialog and the view that receives modifySuccess.
 * requestModifyAvatar builds the request from one parameter map, runs it on an io thread, shows a
 * loading dialog meanwhile and dismisses it on either outcome; only a delivered response reaches
 * the view.
 */
package com.rennevan.ui.mine.info.avatar;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class ModifyAvatarPresenter extends BasePresenter<ModifyAvatarView> {

    private Context mContext;

    private ModifyAvatarView mView;

    public void init(Context context, ModifyAvatarView view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 同步更改用户的头像
     */
    public void requestModifyAvatar(int selectIndex) {
        // A TreeMap keeps keys in sorted order; the same map feeds both the headers and the body
        // params.
        Map<String, String> params = new TreeMap<>();
        // The index is sent as text, e.g. 2 becomes "2" and no selection becomes "-1".
        params.put("avatar", "" + selectIndex);
        Observable<HttpResponse<Object>> observable =
                OkGo.<HttpResponse<Object>>post(Urls.USER_SET_AVATAR)
                        .headers(OkGoUtil.getHttpHeaders(params))
                        .params(OkGoUtil.getHttpParams(params))
                        .converter(new JsonCallback<HttpResponse<Object>>() {
                        })
                        .adapt(new ObservableResponse<HttpResponse<Object>>());
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<Object> o) {
                        loadingDialog.dismissDialog();
                        MyToastUtil.show("头像修改成功");
                        // The screen closes only from here.
                        mView.modifySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The view is not told of the error, so the screen stays open with its
                        // selection unchanged for another try.
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
