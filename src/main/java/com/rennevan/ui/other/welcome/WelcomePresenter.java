/*
 * Drives the welcome screen. getProtocol downloads a remote file, decodes it into a ProtocolBean
 * for ApiConfig, and calls getProtocolResult whether the request succeeds or fails. getAdv
 * requests the launch ad and also starts a 25-second Handler countdown that calls gotoMain when it
 * runs out; an empty ad list falls through to getAdSwitch, which asks the server which ad SDK to
 * use. init must run before any of these, because every callback uses the stored view, handler or
 * context, and closeThread stops the countdown.
 */
package com.rennevan.ui.other.welcome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.rennevan.base.ApiConfig;
import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.bean.ProtocolBean;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.ui.shelf.bean.AdvSdkBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

/**
 * 欢迎页：
 *      1>请求：协议XML，结束后通知页面。
 *      2>请求开屏广告，倒计时结束后进入首页。
 */

public class WelcomePresenter extends BasePresenter<WelcomeView> {
    /**
     * Seconds left on the countdown; getAdv sets it to 25 and runnable takes one off per tick.
     */
    private int second;
    /**
     * Handler from init; runnable is posted on it, so each tick runs on that handler's thread.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * Receives every navigation callback; null until init has run.
     */
    private WelcomeView mView;

    /**
     * Countdown tick, first posted one second after getAdv starts it, then reposted every second.
     * Starting from 25, second reaches 0 on the 25th tick, about 25 seconds in, and the view is
     * sent to the main screen. It keeps running whatever the ad requests return, unless
     * closeThread removes it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            second--;
            if (second <= 0) {
                mView.gotoMain();
                mHandler.removeCallbacks(runnable);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Call before any request or countdown, because the callbacks and runnable dereference these
     * three fields.
     */
    public void init(Context context, WelcomeView view, Handler handler) {
        this.mContext = context;
        this.mView = view;
        this.mHandler = handler;
    }

    /**
     * 请求协议
     */
    public void getProtocol() {
        // Downloads the protocol file as a raw string; onNext decodes the body.
        OkGo.<String>get("https://storage.example/W13FmbmJTJzI43Bf.xml")
                .headers(OkGoUtil.getHttpHeaders())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable);
                        // A failed request still notifies the view, so the screen can go on
                        // without protocol data.
                        mView.getProtocolResult();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered with the presenter so the request is disposed together with
                        // it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        String resultStr = result.body();
                        // A body longer than 9 characters is needed so something is left after the
                        // skipped prefix; with a 10-character body only its last character is
                        // decoded.
                        if (!MyValidator.isEmpty(resultStr) && resultStr.length() > 9) {
                            // 跳过前9个字符，其余为URL安全的Base64编码JSON
                            String str = new String(Base64.decode(resultStr.substring(9).getBytes(), Base64.URL_SAFE));
                            ProtocolBean bean = new Gson().fromJson(str, ProtocolBean.class);
                            // The decoded settings are applied before the view learns that the
                            // request finished.
                            ApiConfig.init(bean);
                        }
                        // Also reached for empty or short bodies, so the view is notified in every
                        // onNext.
                        mView.getProtocolResult();
                    }
                });
    }

    /**
     * 获取广告
     */
    public void getAdv() {
        // Launch ad request. With REQUEST_FAILED_READ_CACHE, a failed network call falls back to
        // the response last cached under cache_ad_info.
        OkGo.<AdvBean>get(Urls.AD_START)
                .headers(OkGoUtil.getHttpHeaders(new TreeMap<>()))
                .params(OkGoUtil.getHttpParams(new TreeMap<>()))
                .cacheKey("cache_ad_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConvert<AdvBean>() {
                })
                .adapt(new ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable);
                        // An error skips the ad and goes straight to the main screen.
                        mView.gotoMain();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> result) {
                        // Only a body with code 0 counts as success; a missing body or any other
                        // code skips the ad.
                        if (result.body() != null && result.body().getCode() == 0) {
                            List<AdvBean.DataBean> list = result.body().getData();
                            Bundle bundle = new Bundle();
                            // With no image ad in the response, the server is asked which ad SDK
                            // to use instead.
                            if (list == null || list.isEmpty()) {
                                getAdSwitch();
                            } else {
                                // Only the first ad is used. Its image, code and id reach the ad
                                // screen under the keys url, target and adId.
                                AdvBean.DataBean dataBean = list.get(0);
                                bundle.putString("url", dataBean.getImage());
                                bundle.putString("target", dataBean.getCode());
                                bundle.putString("adId", dataBean.getId());
                                mView.gotoAdv(bundle);
                            }
                        } else {
                            mView.gotoMain();
                        }
                    }
                });
        // The countdown starts right after subscribing and does not wait for the ad response.
        second = 25;
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * 停止倒计时
     */
    public void closeThread() {
        // The null check lets this run before init, and removing a runnable that is not queued has
        // no effect.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Fallback used when no image ad is returned. It clears the stored SDK choice first, then asks
     * the server which of the app's listed ad SDKs to use.
     */
    private void getAdSwitch() {
        AppHelper.getInstance().removeAdvSdk();

        // Joins adv_sdk into a comma-separated list: for entries a and b the loop builds "a,b,"
        // and the trim below turns it into "a,b".
        String keys = "";
        for (int i = 0; i < MyApp.getInstance().adv_sdk.length; i++) {
            keys += (MyApp.getInstance().adv_sdk[i] + ",");
        }

        // Keeps an empty adv_sdk array from calling substring with an end index of -1.
        if(!keys.isEmpty()){
            keys = keys.substring(0, keys.length() - 1);
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("keys", keys);
        OkGo.<HttpResponse<AdvSdkBean>>get(Urls.ADV_SDK)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<AdvSdkBean>>() {
                })
                .adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse<HttpResponse<AdvSdkBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<AdvSdkBean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Any error here also leads to the main screen.
                        mView.gotoMain();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<AdvSdkBean> result) {
                        if(result.data!=null){
                            // The SDK ad is considered only when the returned key matches MyApp's
                            // wawa value; any other key goes to the main screen.
                            if(result.data.getKey().equals(MyApp.getInstance().wawa)){
                                boolean showAd = StringUtils.checkShowAd(1, result.data.getPosition());
                                // Key and position are stored before the decision, so they are
                                // kept even when checkShowAd rules the ad out.
                                AppHelper.getInstance().setAdvSdk(result.data.getKey(), result.data.getPosition());
                                if (showAd) {
                                    Bundle bundle = new Bundle();
                                    // All three values are empty strings here, unlike the image-ad
                                    // path in getAdv, which fills them from the ad data.
                                    bundle.putString("url", "");
                                    bundle.putString("target", "");
                                    bundle.putString("adId", "");
                                    mView.gotoAdv(bundle);
                                } else {
                                    mView.gotoMain();
                                }
                            }else{
                                mView.gotoMain();
                            }
                        }else{
                            mView.gotoMain();
                        }
                    }
                });
    }

    /**
     * true-打开；false-关闭
     */
    public void pushUserOpen(boolean isOpen) {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends status as "1" to enable and "0" to disable.
        map.put("status", "" + (isOpen ? 1 : 0));
        OkGo.<HttpResponse<Boolean>>post(Urls.PUSH)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<Boolean>>() {
                })
                .adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse<HttpResponse<Boolean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registration and the loading dialog happen here because onSubscribe
                        // below is empty; the dialog uses the context stored by init.
                        addDisposable(disposable);
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<Boolean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable, true);
                        // The dialog is dismissed on both the error path and the result path.
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse<Boolean> result) {
                        loadingDialog.dismissDialog();
                        // The local push setting changes only when the server answers true.
                        if (result != null && result.data) {
                            AppHelper.getInstance().setNovelUpdatePush(isOpen);
                        }
                    }
                });
    }
}
