/*
 * Loads the male-tab discovery data over HTTP and pushes the results into a MaleView. init must
 * run first, because it stores the context, view and fragment manager that later callbacks use,
 * and it starts the announcement fetch. Each request builds a sorted parameter map and turns the
 * OkGo call into an RxJava Observable. That Observable subscribes on the io scheduler and observes
 * on the Android main thread, so view calls run on the UI thread, and its Disposable goes to
 * addDisposable. The fetched announcement is kept in a field, so showAnnouncemenDialog can display
 * it later without another request.
 */
package com.rennevan.ui.find.tab.male;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.ui.random.RandomReadActivity;
import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MalePresenter extends BasePresenter<MaleView> {
    private FragmentManager fm;
    private Context mContext;
    private MaleView mView;
    /**
     * Holds the last non-null announcement received. getAnnouncement skips the network while it
     * has content, and showAnnouncemenDialog reads it.
     */
    private AnnouncementBean announcementBean;

    /**
     * Call this before any other method, since the request callbacks dereference mContext and
     * mView and the dialog uses fm. It also starts the announcement request right away.
     */
    public void init(Context mContext, MaleView mView, FragmentManager fm) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
        getAnnouncement();
    }

    /**
     * Picks the preference string that randomRead sends: the stored custom data if non-empty, else
     * the random custom data, else a fixed fallback. For example, custom "" and random "" give
     * "1,2,3,4", while custom "2" returns "2" without reading the random value.
     */
    public String getPreference() {
        String customData;
        if (AppHelper.getInstance().getCustomData().isEmpty()) {
            customData = AppHelper.getInstance().getCustomDataRandom();
        } else {
            customData = AppHelper.getInstance().getCustomData();
        }
        if (customData.isEmpty()) {//没有自定义偏好的时候让所有偏好都有
            customData = "1,2,3,4";
        }
        return customData;
    }

    /**
     * Fetches the banners and book sections for the tab in one request and passes each non-empty
     * list to the view.
     */
    public void getMaleAll() {
        Map<String, String> map = new TreeMap<>();

        // The same TreeMap feeds both the header and parameter builders, and this request adds no
        // entries. With REQUEST_FAILED_READ_CACHE, a failed network call falls back to the
        // response stored under the cache key, so the screen can still fill after one earlier
        // success.
        Observable<Response<ChoiceMaleAllBean>> observable = OkGo.<ChoiceMaleAllBean>get(Urls.V2_BOY)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .cacheKey("cache_choice_male_all")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//请求网络失败后读取缓存
                .converter(new JsonConvert<ChoiceMaleAllBean>() {
                })
                .adapt(new ObservableResponse<ChoiceMaleAllBean>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ChoiceMaleAllBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<ChoiceMaleAllBean> choiceMaleAll) {
                // A body code of 0 marks success; any other code, or a null body, puts the view in
                // the error state.
                if (choiceMaleAll.body() != null && choiceMaleAll.body().getCode() == 0) {
                    // Null or empty lists are skipped, so the view keeps whatever it last showed
                    // for that part.
                    if (choiceMaleAll.body().getData().getBanner() != null && !choiceMaleAll.body().getData().getBanner().isEmpty()) {
                        List<ChoiceBannerBean> bannerList = choiceMaleAll.body().getData().getBanner();
                        mView.setBannerDatas(bannerList);
                    }

                    if (choiceMaleAll.body().getData().getInfo() != null && !choiceMaleAll.body().getData().getInfo().isEmpty()) {
                        List<ChoiceMaleAllBean.DataBean.InfoBean> infoList = choiceMaleAll.body().getData().getInfo();
                        if (infoList != null && infoList.size() > 0) {
                            mView.setListDatas(infoList);
                        }
                    }

                    // This runs even when both lists were skipped, so a successful but empty reply
                    // still leaves the error state.
                    mView.showContent();
                } else {
                    mView.setRequestError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures reach the view through the same setRequestError call as a non-zero
                // code.
                e.printStackTrace();
                OkGoUtil.exception(e, false);
                mView.setRequestError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 大家都在看  换一批
     */
    public void itemRefresh(String key, int position) {

        // Sends the section key to the refresh endpoint. The key and position are handed back
        // unchanged to the view, so it can replace the right section.
        Map<String, String> map = new TreeMap<>();
        map.put("key", key);

        // This call sets no cache key or cache mode, unlike getMaleAll.
        Observable<HttpResponse<List<ChoiceBookBean>>> observable = OkGo.<HttpResponse<List<ChoiceBookBean>>>get(Urls.V2_BOY_REFRESH)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<List<ChoiceBookBean>>>() {

                })
                .adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse<HttpResponse<List<ChoiceBookBean>>>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResponse<List<ChoiceBookBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                // The loading dialog opens as soon as the subscription starts and is dismissed in
                // either onNext or onError.
                loadingDialog.createLoadingDialog(mContext);
            }

            @Override
            public void onNext(HttpResponse<List<ChoiceBookBean>> listHttpResponse) {
                loadingDialog.dismissDialog();
                // The response data is passed on without a status-code check, together with the
                // original key and position.
                mView.itemRefresh(listHttpResponse.data, key, position);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                OkGoUtil.exception(t);
                loadingDialog.dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 随机阅读
     */
    public void randomRead() {
        // Asks the server for a random book that matches getPreference(), then opens
        // RandomReadActivity with it.
        Map<String, String> map = new TreeMap<>();
        map.put("preferences", getPreference());
        Observable<HttpResponse<RandomReadBean>> observable = OkGo.<HttpResponse<RandomReadBean>>get(Urls.CHOICE_RAND)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<RandomReadBean>>() {
                })
                .adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse<HttpResponse<RandomReadBean>>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Unlike itemRefresh, the dialog is created in doOnSubscribe. That step sits
                // downstream of subscribeOn, so it runs on the thread that called subscribe.
                loadingDialog.createLoadingDialog(mContext);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResponse<RandomReadBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HttpResponse<RandomReadBean> randomReadBeanHttpResponse) {
                loadingDialog.dismissDialog();
                //转到随机阅读
                Intent intent = new Intent(mContext, RandomReadActivity.class);
                Bundle bundle = new Bundle();
                // The RandomReadBean travels under the key "bean" as a Parcelable, so the activity
                // must read it with the same key.
                bundle.putParcelable("bean", randomReadBeanHttpResponse.data);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                OkGoUtil.exception(t);
                loadingDialog.dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取公告
     */
    public void getAnnouncement() {
        // Once an announcement with content is held, later calls return here and make no request.
        if (announcementBean != null && !MyValidator.isEmpty(announcementBean.getContent()))
            return;

        Map<String, String> map = new TreeMap<>();
        map.put("isList", "1");
        Observable<HttpResponse<AnnouncementBean>> observable = OkGo.<HttpResponse<AnnouncementBean>>get(Urls.NOTICE)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<AnnouncementBean>>() {
                })
                .adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse<HttpResponse<AnnouncementBean>>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResponse<AnnouncementBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(HttpResponse<AnnouncementBean> announcementBeanHttpResponse) {
                AnnouncementBean bean = announcementBeanHttpResponse.data;
                // On null data the view is told there is no announcement, but the stored field
                // keeps any earlier value.
                if (bean != null) {
                    announcementBean = bean;
                    mView.setAnnouncement(announcementBean);
                } else {
                    mView.setAnnouncement(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // Errors are only passed to OkGoUtil; the view is not called.
                OkGoUtil.exception(t, false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows the stored announcement in a one-button dialog through the fragment manager from init.
     * It does nothing when there is no announcement or its content is empty.
     */
    public void showAnnouncemenDialog() {
        if (announcementBean == null)
            return;
        if (MyValidator.isEmpty(announcementBean.getContent()))
            return;

        final OnlyTipDialog dialog = OnlyTipDialog.newInstance(announcementBean.getTitle(), announcementBean.getContent(), "知道了");
        dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                // The button only closes the dialog.
                dialog.dismiss();
            }
        });
        //显示
        dialog.show(fm, "ShelfFragment");
    }
}
