/*
 * Loads and acts on the data for a screen that shows a banner, a sectioned book list and an
 * announcement. Each request method builds a GET request with headers and parameters from
 * OkGoUtil, adapts it to an RxJava Observable, runs it on the IO scheduler and delivers results to
 * FemaleView on the main thread. init must be called first, because every callback relies on the
 * context, view and FragmentManager it stores. Every subscription goes to the inherited
 * addDisposable. itemRefresh and randomRead show a loading dialog that their onNext and onError
 * close. The announcement fetched during init is cached in a field: getAnnouncement uses it to
 * skip refetching, and showAnnouncemenDialog reads it to build its dialog.
 */
package com.rennevan.ui.find.tab.female;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.ui.random.RandomReadActivity;
import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class FemalePresenter extends BasePresenter<FemaleView> {
    /**
     * Hook consulted by every PatchProxy.proxy guard below; a guard returns early only when
     * PatchProxy reports the call as supported by a patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FemaleView mView;
    private Context mContext;
    /**
     * Last announcement received with non-null data. It stays null until a getAnnouncement
     * response carries data, and nothing in this class clears it afterwards.
     */
    private AnnouncementBean announcementBean;
    /**
     * Used only as the host for the announcement dialog.
     */
    private FragmentManager fm;

    /**
     * Stores the collaborators and immediately requests the announcement, so the view can get
     * setAnnouncement before any other load is started.
     */
    public void init(Context context,FemaleView view,FragmentManager fm){
        if (PatchProxy.proxy(new Object[]{context,view,fm}, this, changeQuickRedirect, false, 1977, new Class[]{Context.class,FemaleView.class,FragmentManager.class}, Void.TYPE).isSupported)
            return;
        this.mContext = context;
        this.mView = view;
        this.fm = fm;

        getAnnouncement();
    }


    /**
     * Picks the preference string sent by randomRead. It uses the user's custom data if non-empty,
     * otherwise the random custom data, and the constant list when both are empty. For example,
     * custom data "" and random data "" yield "1,2,3,4", while custom data "2,3" is returned as is
     * without consulting the random value.
     */
    public String getPreference(){

        // When a patch handles this method, PatchProxy's result is returned in place of the
        // computed label.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;

        String label;

        if(AppHelper.getInstance().getCustomData().isEmpty()){
            label = AppHelper.getInstance().getCustomDataRandom();
        }else {
            label = AppHelper.getInstance().getCustomData();
        }

        if (label.isEmpty()){
            label = "1,2,3,4";
        }

        return  label;
    }


    /**
     * Loads banner and list data in one request. With REQUEST_FAILED_READ_CACHE, a failed network
     * request falls back to the response stored under the cache key, so earlier data can still be
     * shown.
     */
    public void getFemaleAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], Void.TYPE).isSupported)
            return;
        // There are no request-specific parameters, but the empty map is still passed to OkGoUtil,
        // which builds the headers and parameters from it.
        TreeMap<String, String> params = new TreeMap<>();

        GetRequest<ChoiceFemaleAllBean> request = OkGo.<ChoiceFemaleAllBean>get(Urls.V2_GIRL)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_choice_female_all")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConvert<ChoiceFemaleAllBean>() {
                });

        // This okrx2 adapter emits OkGo's Response wrapper, which is why onNext reads body()
        // instead of the data field the other requests use.
        Observable observable = request.adapt(new ObservableResponse<ChoiceFemaleAllBean>());

        // Network work runs on the IO scheduler and every Observer callback below is delivered on
        // the main thread, which lets them call mView directly.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChoiceFemaleAllBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1984, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                            return;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<ChoiceFemaleAllBean> t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1985, new Class[]{Response.class}, Void.TYPE).isSupported)
                            return;
                        // A missing body or a code other than 0 counts as an error: the view gets
                        // setRequestError instead of content.
                        if(t.body() != null && t.body().getCode() == 0){


                            // Banner and list are each pushed only when non-empty, so an empty
                            // section leaves whatever the view already shows. showContent is still
                            // called in either case once the code is 0.
                            if (t.body().getData().getBanner() != null && !t.body().getData().getBanner().isEmpty()){
                                List<ChoiceBannerBean> banner = t.body().getData().getBanner();
                                mView.setBannerDatas(banner);
                            }


                            //FemaleAll
                            if (t.body().getData().getInfo() != null && !t.body().getData().getInfo().isEmpty()){
                                List<ChoiceFemaleAllBean.DataBean.InfoBean> info = t.body().getData().getInfo();
                                if (info != null && info.size()>0){
                                    mView.setListDatas(info);
                                }
                            }

                            mView.showContent();

                        }else {
                            mView.setRequestError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1986, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                            return;
                        e.printStackTrace();
                        OkGoUtil.exception(e,false);
                        // A failure that the cache fallback could not cover moves the view to its
                        // error state.
                        mView.setRequestError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 刷新单个
     */
    public void itemRefresh(final String key, final int position) {
        if (PatchProxy.proxy(new Object[]{key, position}, this, changeQuickRedirect, false, 1980, new Class[]{String.class, int.class}, Void.TYPE).isSupported)
            return;
        // Requests a fresh set of books for the one section named by key. key and position are not
        // read from the response; they are captured here and passed to the view with the result so
        // it can replace the right item.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("key", key);

        GetRequest<HttpResponse<List<ChoiceBookBean>>> request = OkGo.<HttpResponse<List<ChoiceBookBean>>>get(Urls.V2_GIRL_REFRESH)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<ChoiceBookBean>>>() {
                });

        // The project's own ObservableResponse adapter emits the HttpResponse itself, so onNext
        // reads t.data directly.
        Observable observable = (Observable) request.adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<ChoiceBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1991, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                            return;
                        addDisposable(d);
                        // The loading dialog opens when the subscription starts and is closed in
                        // onNext or onError. onComplete does not touch it, so both of those paths
                        // must keep their dismissDialog call.
                        loadingDialog.createLoadingDialog(mContext);

                    }

                    @Override
                    public void onNext(HttpResponse<List<ChoiceBookBean>> t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1992, new Class[]{HttpResponse.class}, Void.TYPE).isSupported)
                            return;
                        loadingDialog.dismissDialog();
                        // t.data is passed without a null check; the view decides how to handle an
                        // empty result.
                        mView.itemRefresh(t.data, key, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1993, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                            return;
                        e.printStackTrace();
                        OkGoUtil.exception(e);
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1981, new Class[0], Void.TYPE).isSupported)
            return;
        // Asks the server for a random book matching the preference list from getPreference, then
        // opens RandomReadActivity with the result.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("preferences", getPreference());

        GetRequest<HttpResponse<RandomReadBean>> request = OkGo.<HttpResponse<RandomReadBean>>get(Urls.CHOICE_RAND)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<RandomReadBean>>() {
                });

        Observable observable = (Observable) request.adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1997, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                            return;
                        // Unlike itemRefresh, the dialog opens in doOnSubscribe, which runs as the
                        // subscription starts and before onSubscribe reaches the observer below.
                        loadingDialog.createLoadingDialog(mContext);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<RandomReadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1994, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                            return;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<RandomReadBean> t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1995, new Class[]{HttpResponse.class}, Void.TYPE).isSupported)
                            return;
                        loadingDialog.dismissDialog();

                        // The result reaches the new screen as the Parcelable extra "bean", so the
                        // receiving activity has to read it under that same key.
                        Intent intent = new Intent(mContext, RandomReadActivity.class);
                        Bundle b = new Bundle();
                        b.putParcelable("bean",t.data);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1996, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                            return;
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //获取公告
    public void getAnnouncement() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1982, new Class[0], Void.TYPE).isSupported)
            return;
        // Skips the network only when a cached announcement already has content; no cache, or a
        // cached one with empty content, triggers a new request.
        if (announcementBean != null && !MyValidator.isEmpty(announcementBean.getContent())){
            return;
        }

        TreeMap<String, String> params = new TreeMap<>();
        params.put("isList", "1");


        GetRequest<HttpResponse<AnnouncementBean>> request = OkGo.<HttpResponse<AnnouncementBean>>get(Urls.NOTICE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<AnnouncementBean>>() {
                });


        Observable observable = (Observable) request.adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<AnnouncementBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1987, new Class[]{Disposable.class}, Void.TYPE).isSupported)
                            return;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<AnnouncementBean> t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1988, new Class[]{HttpResponse.class}, Void.TYPE).isSupported)
                            return;
                        AnnouncementBean data = t.data;
                        // Only non-null data replaces the cache. A null payload tells the view
                        // there is no announcement but leaves any earlier cached value in place,
                        // so showAnnouncemenDialog can still show it.
                        if (data != null) {

                            announcementBean = data;
                            mView.setAnnouncement(announcementBean);

                        } else {
                            mView.setAnnouncement(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1989, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                            return;
                        e.printStackTrace();
                        // Failures go only to OkGoUtil.exception; the view gets no setAnnouncement
                        // call and the cache is unchanged.
                        OkGoUtil.exception(e,false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    //显示公告弹框
    public void showAnnouncemenDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1983, new Class[0], Void.TYPE).isSupported)
            return;

        // Does nothing until getAnnouncement has cached an announcement with non-empty content, so
        // a call before that response arrives is silently ignored.
        if (announcementBean == null){
            return;
        }

        if (MyValidator.isEmpty(announcementBean.getContent())){
            return;
        }

        // Title and content come from the cached announcement; the third argument is the fixed
        // button label.
        final OnlyTipDialog dialog = OnlyTipDialog.newInstance(announcementBean.getTitle(), announcementBean.getContent(), "知道了");
        dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE).isSupported)
                    return;
                // The OK button only closes the dialog; no other state changes.
                dialog.dismiss();
            }
        });

        // Uses the FragmentManager stored by init, so init must have run; each call builds and
        // shows a new dialog under the same tag.
        dialog.show(fm,"ShelfFragment");

    }



}
