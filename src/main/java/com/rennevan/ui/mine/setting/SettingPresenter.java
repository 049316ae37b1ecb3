/*
 * Carries out the settings screen's actions: cache-clearing and shelf-sort popups, logout, an
 * update check and the novel-update push switch. init must run first, because popup callbacks and
 * request observers read the stored context and view. Each request puts its parameters in a
 * TreeMap that OkGoUtil turns into headers and form parameters, runs on the io scheduler, delivers
 * results on the main thread and hands its Disposable to addDisposable. The update check and the
 * push switch open a loading dialog on subscribe and close it in both onNext and onError.
 */
package com.rennevan.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.setting.pop.NetCachePopupWindow;
import com.rennevan.ui.mine.setting.pop.ShelfSortPopupWindow;
import com.rennevan.ui.mine.setting.pop.SyncPopupWindow;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.util.VersionBean;
import com.rennevan.utils.glide.GlideCacheUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * Static hook shared by every PatchProxy.proxy check below; the methods and callbacks that
     * start with such a check return at once when PatchProxy reports the call as handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 清除缓存popupWindow
    private NetCachePopupWindow netCachePopupWindow;

    // 书架排序popupWindow
    private ShelfSortPopupWindow shelfSortPopupWindow;

    // 同步popupWindow
    private SyncPopupWindow syncPopupWindow;

    /**
     * mContext and mView are null until init runs; mContext serves the cache clearing and the
     * loading dialog, mView the screen updates.
     */
    private Context mContext;
    private SettingView mView;
    private FragmentManager fm;

    /**
     * Calling init again replaces the context and view for every later callback, including those
     * of requests already in flight, since the callbacks read the fields rather than copies.
     */
    public void init(Context mContext, SettingView mView, FragmentManager fm) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
    }

    /**
     * 清除缓存
     */
    public void showNetCachePop(View parentView) {
        if (PatchProxy.proxy(new Object[]{parentView}, this, changeQuickRedirect, false, 2654, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The popup is built once, against whatever activity MyApp.getActivity returns at that
        // moment, and later calls only reapply its attributes before showing it again.
        if (netCachePopupWindow == null) {
            netCachePopupWindow = new NetCachePopupWindow(MyApp.getActivity());
        } else {
            netCachePopupWindow.setAttributes();
        }
        // 清除缓存点击事件的监听
        netCachePopupWindow.setOnClickListener(new NetCachePopupWindow.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void cacheClear() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2659, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                MyToastUtil.show("清除成功");
                mView.clearNetCacheText();
                netCachePopupWindow.dismiss();
            }
        });
        // parentView only supplies the window to attach to; the popup sits at that window's
        // bottom-start corner with zero offset.
        netCachePopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.START, 0, 0);
    }

    /**
     * 书架排序选择
     */
    public void showShelfSortPop(View parentView) {
        if (PatchProxy.proxy(new Object[]{parentView}, this, changeQuickRedirect, false, 2655, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same lazy creation as the cache popup, but with no listener to set here.
        if (shelfSortPopupWindow == null) {
            shelfSortPopupWindow = new ShelfSortPopupWindow(MyApp.getActivity());
        } else {
            shelfSortPopupWindow.setAttributes();
        }
        shelfSortPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.START, 0, 0);
    }

    /**
     * 退出登录
     */
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A TreeMap keeps keys in sorted order, so OkGoUtil receives the parameters in the same
        // order on every call.
        Map<String, String> params = new TreeMap<>();
        // The user id is read into params now, so the clearUserInfo call further down cannot
        // change what this request sends.
        params.put("userId", MyApp.user.getUserId());
        OkGo.<HttpResponse<Object>>post(Urls.USER_LOGOUT)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<Object>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Unlike the other two requests, logout hands over its Disposable here rather
                    // than in doOnSubscribe, and it shows no loading dialog.
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 2660, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addDisposable(d);
                    }

                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2661, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        // Passes false where the update check and the push switch pass true.
                        OkGoUtil.exception(e, false);
                    }

                    public void onComplete() {
                    }

                    // The response body is not used; the local logout below happens whatever the
                    // server answers.
                    public void onNext(HttpResponse<Object> response) {
                    }
                });
        // Runs right after subscribe returns, without waiting for the request, so the user is
        // logged out locally even if the request fails or is still pending.
        LoginHelper.getInstance().clearUserInfo();
        // 初始化登陆前数据
        MyApp.getInstance().initLoginData();
        // Posts true under RXBUS_LOGOUT to whatever subscribes to that tag, after local user data
        // has been reset.
        RxBus.$().post(RxBusTag.RXBUS_LOGOUT, true);
    }

    /**
     * 关于检查更新
     */
    public void aboutCheckAppVersion(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2657, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("device", "1");
        params.put("key", AnalyticsConfig.getChannel(activity));
        OkGo.<HttpResponse<VersionBean>>get(Urls.VER_APP)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<VersionBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<VersionBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2664, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // This runs on the thread that calls subscribe, not on io, because
                        // subscribeOn delivers onSubscribe before switching threads; so the
                        // loading dialog is created on the caller's thread.
                        addDisposable(disposable);
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<VersionBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSubscribe(Disposable disposable) {
                    }

                    public void onNext(HttpResponse<VersionBean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2662, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Dismissed before data is inspected, so the dialog closes even when data
                        // is null, in which case nothing else is shown.
                        loadingDialog.dismissDialog();
                        if (response.data != null) {
                            // MyValidator.isUpdate judges the server's verCode; a true result
                            // opens the update dialog for the given activity, otherwise a toast
                            // reports the app is current.
                            if (MyValidator.isUpdate(response.data.getVerCode())) {
                                AppVersionManager.showUpdateDialog(activity, response.data);
                            } else {
                                MyToastUtil.show("已是最新版本");
                            }
                        }
                    }

                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2663, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        OkGoUtil.exception(e, true);
                        // The dialog is closed after the error is reported, so onError and onNext
                        // both leave no dialog open.
                        loadingDialog.dismissDialog();
                    }

                    public void onComplete() {
                    }
                });
    }

    /**
     * 小说更新推送接口
     *
     * @param flag false：关闭；true：开启。
     */
    public void pushUserOpen(final boolean flag) {
        // The boolean is boxed as a Byte for PatchProxy's argument array, 1 for true and 0 for
        // false, while the declared type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2658, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        // Sent as a string: true becomes "1", false becomes "0".
        params.put("status", flag ? 1 + "" : 0 + "");
        OkGo.<HttpResponse<Boolean>>post(Urls.PUSH)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<Boolean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Boolean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2667, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addDisposable(disposable);
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<Boolean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSubscribe(Disposable disposable) {
                    }

                    public void onNext(HttpResponse<Boolean> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2665, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        // The stored setting and the button change only when the server answers
                        // true; a false answer leaves both as they were, and so does an error.
                        if (response.data) {
                            AppHelper.getInstance().setNovelUpdatePush(flag);
                            mView.setNovelUpatePushBtn(flag);
                        }
                    }

                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2666, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        OkGoUtil.exception(e, true);
                        loadingDialog.dismissDialog();
                    }

                    public void onComplete() {
                    }
                });
    }
}
