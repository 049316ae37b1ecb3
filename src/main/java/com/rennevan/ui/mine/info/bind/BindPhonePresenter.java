/*
 * Handles the logic behind the phone-binding screen: it checks the number and code, posts them to
 * the bind or SMS endpoints and reports back through the view. Each request sends its parameters
 * in a TreeMap as both headers and params, runs on the IO scheduler and delivers results on the
 * main thread. A loading dialog is shown when the request is subscribed and dismissed in onNext or
 * onError. After an SMS request the Handler drives a countdown through the shared second field and
 * the runnable. init must be called first, and closeThread cancels the countdown.
 */
package com.rennevan.ui.mine.info.bind;

import android.content.Context;
import android.os.Handler;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

/**
 * 绑定手机数据处理
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private BindPhoneView mView;
    /**
     * Counts down to re-enabling the SMS label; all posting goes through this Handler.
     */
    private Handler mHandler;
    /**
     * Seconds left in the countdown; set to 60 before the first tick is posted and lowered by one
     * on each tick.
     */
    private int second;

    // 短信倒计时
    private Runnable runnable = new Runnable() {
        // Proxy field for this runnable, separate from the presenter's own.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2604, new Class[0], void.class).isSupported) {
                return;
            }
            // Starting from 60, the first tick after one second shows 59 and the sixtieth shows 0,
            // then the label is re-enabled and no tick is reposted.
            second--;
            mView.setSmsText(second);
            if (second <= 0) {
                mView.smsClickable();
                // Removes any copies of this runnable still queued on the Handler.
                mHandler.removeCallbacks(runnable);
            } else {
                // Reposts itself, so each tick follows the previous one by about a second.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 参数初始化
     */
    public void init(Context context, BindPhoneView view, Handler handler) {
        // sentMsm, phoneBind and the countdown all use these values, so calling them before init
        // leaves the values null.
        this.mContext = context;
        this.mView = view;
        this.mHandler = handler;
    }

    /**
     * 绑定手机号
     */
    public void phoneBind(String phone, String smsCode) {
        if (PatchProxy.proxy(new Object[]{phone, smsCode}, this, changeQuickRedirect, false, 2593,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // 验证工具
        if (!MyValidator.isPhone(phone)) {
            // 验证错误提示
            MyToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (MyValidator.isEmpty(smsCode)) {
            MyToastUtil.show("验证码不对哦，请务必确认后再输入");
            return;
        }
        // 请求参数
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("authNum", smsCode);
        // 返回结果
        OkGo.<HttpResponse>post(Urls.USER_BIND_MOBILE)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                })
                // 将返回的结果适配成Observable
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Each anonymous callback has its own proxy field.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Because it comes after subscribeOn, this runs on the thread that calls
                    // subscribe, so the dialog is created on the caller's thread before the
                    // request starts.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2599,
                                new Class[]{Disposable.class}, void.class).isSupported) {
                            return;
                        }
                        // 显示进度条
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2596,
                                new Class[]{Disposable.class}, void.class).isSupported) {
                            return;
                        }
                        // The subscription goes to addDisposable from the base presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse res) {
                        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 2597,
                                new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        // 隐藏进度条
                        loadingDialog.dismissDialog();
                        // Every response that reaches onNext is treated as a successful bind, so
                        // the screen shows its toast and finishes.
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2598,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        // The error is passed to OkGoUtil.exception and the dialog is closed,
                        // while the screen stays open so the user can try again.
                        OkGoUtil.exception(e);
                        // 隐藏进度条
                        loadingDialog.dismissDialog();
                    }

                    // Nothing to do here, because the dialog is already closed in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void sentMsm(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 2594, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // 验证工具
        if (!MyValidator.isPhone(phone)) {
            // 验证错误提示
            MyToastUtil.show("请输入正确的手机号码");
            // 恢复点击
            mView.smsClickable();
            return;
        }
        // 请求参数
        Map<String, String> map = new TreeMap<>();
        // Only the number is sent when requesting a code.
        map.put("mobile", phone);
        // 返回结果
        OkGo.<HttpResponse>post(Urls.USER_SMS_BIND)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                })
                // 将返回的结果适配成Observable
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2603,
                                new Class[]{Disposable.class}, void.class).isSupported) {
                            return;
                        }
                        // 显示进度条
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2600,
                                new Class[]{Disposable.class}, void.class).isSupported) {
                            return;
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse res) {
                        // On success the label is locked, the counter is set to 60 and the first
                        // tick is posted one second later.
                        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 2601,
                                new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        // 隐藏进度条
                        loadingDialog.dismissDialog();
                        // 弹出提示
                        MyToastUtil.show("验证码已发送到您的手机。");
                        // 短信不可点
                        mView.smsUnClickable();
                        // 初始化短信倒计时
                        second = 60;
                        // 开启倒计时
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2602,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        // A failed send also closes the dialog and starts the same 60-second
                        // countdown, so the label stays locked for a minute either way.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // 隐藏进度条
                        loadingDialog.dismissDialog();
                        // 短信不可点
                        mView.smsUnClickable();
                        // 初始化短信倒计时
                        second = 60;
                        // 开启倒计时
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 停止延时线程
     */
    public void closeThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2595, new Class[0], void.class).isSupported) {
            return;
        }
        // mHandler is null when init never ran, so in that case nothing is removed.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
