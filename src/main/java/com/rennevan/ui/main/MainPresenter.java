/*
 * Sends local reading history, shelf and preferences to the server, pulls the shelf and book lists
 * back, and runs the third-party login dialog. Every request follows one pattern: a sorted
 * parameter map feeds both OkGoUtil.getHttpHeaders and getHttpParams, the OkGo request is adapted
 * to an RxJava Observable, run on the IO scheduler and observed on the Android main thread, and
 * each subscription is passed to addDisposable. init must run before showWxQqLogin, since the
 * login dialog and the loading dialog are built from the stored context. The login flows share one
 * reused dialog and the loading dialog, which generateNewAccount may leave open for syncPreference
 * to close.
 */
package com.rennevan.ui.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.account.login.WxQqLoginDialog;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.bean.MineBookListBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * MainView declares no methods, so results surface through toasts, dialogs and the local helper
 * singletons rather than through the view.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Set only by init and used as the context for the login dialog and the loading dialog, so it
     * must be set before either login path runs.
     */
    private Context mContext;

    //第三方登录
    private WxQqLoginDialog wxQqLoginDialog;

    public void init(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
    }

    /**
     * 功能描述：同步阅读记历史数据
     */
    public void syncReadingRecords() {
        // The whole local history is read only to decide whether to sync; the request itself sends
        // the id string from getAllBooksId, not these beans.
        List<HistoryReadBean> historyReadBeans = HistoryBookHelper.getsInstance().findAllBooksByTime();
        // With no history, whether the list is null or empty, no request is made at all.
        if (historyReadBeans == null || historyReadBeans.size() <= 0) {
            return;
        }
        // A TreeMap keeps the keys in sorted order, and the same map is passed to both the header
        // and the parameter builder, so both are derived from the exact values sent.
        Map<String, String> requestMap = new TreeMap<>();
        requestMap.put("deviceId", DeviceUtil.getDeviceUuidToString());
        requestMap.put("bookId", HistoryBookHelper.getsInstance().getAllBooksId());
        // The converter parses the body into HttpResponse, and adapt with ObservableResponse turns
        // the request into an Observable, which is why the result is cast below.
        PostRequest<HttpResponse> builder = OkGo.<HttpResponse>post(Urls.book_syncReadingRecord)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse>() {
                });
        ((Observable<HttpResponse>) builder.adapt(new ObservableResponse<HttpResponse>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription through addDisposable, as every request in
                        // this class does.
                        addDisposable(disposable);
                    }

                    // The response body is not inspected; reaching onNext is the whole outcome of
                    // this sync.
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors go through the two-argument OkGoUtil.exception with false, the
                        // form every background sync here uses, while the two login requests use
                        // the one-argument form.
                        OkGoUtil.exception(e,false);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**********************************第三方登录*************************************/
    /**
     * 功能描述：显示微信QQ登录
     */
    public void showWxQqLogin(final ThirdPartyBean bean) {
        // The dialog is created once and reused on later calls, so it keeps its state between
        // shows.
        if (wxQqLoginDialog == null) {
            wxQqLoginDialog = new WxQqLoginDialog(mContext);
        }
        // The listener is replaced on every call so that its callbacks capture the bean passed
        // this time, not one from an earlier show.
        wxQqLoginDialog.setOnClickListener(new WxQqLoginDialog.OnClickListener() {

            @Override
            public void newAccount() {
                generateNewAccount(bean);
            }

            /**
             * 功能描述：绑定已有账号
             */
            @Override
            public void bind(String userName, String pwd) {
                thirdPartyBind(userName, pwd, bean);
            }
        });
        wxQqLoginDialog.show();
    }

    /**
     * 功能描述：微信qq生成新用户
     */
    private void generateNewAccount(final ThirdPartyBean bean) {
        // The new-account button is disabled while this request runs; onNext or onError makes it
        // clickable again, but only if the dialog is still showing at that point.
        if(wxQqLoginDialog!=null&&wxQqLoginDialog.isShowing()){
            wxQqLoginDialog.getIdTvNew().setClickable(false);
        }
        String url;
        // Type 2 selects the QQ endpoint and every other value the Wx one; for example, type 2
        // posts to USER_CREATE_QQ, while type 1 or 0 posts to USER_CREATE_WX.
        if (bean.getType() == 2) {
            url = Urls.USER_CREATE_QQ;
        } else {
            url = Urls.USER_CREATE_WX;
        }
        Map<String, String> requestMap = new TreeMap<>();
        // Only the third-party payload string from the bean is sent; no user name or password is
        // involved in this path.
        requestMap.put("json", bean.getJson());
        PostRequest<HttpResponse<LoginBean>> builder = OkGo.<HttpResponse<LoginBean>>post(url)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                });
        ((Observable<HttpResponse<LoginBean>>) builder.adapt(new ObservableResponse<HttpResponse<LoginBean>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because doOnSubscribe sits after subscribeOn, this runs on the thread
                        // that calls subscribe rather than on the IO thread, so the loading dialog
                        // appears before the request starts.
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> httpResponse) {
                        // re-enable the button before dismissing, the dialog instance is reused
                        if(wxQqLoginDialog!=null&&wxQqLoginDialog.isShowing()){
                            wxQqLoginDialog.getIdTvNew().setClickable(true);
                        }
                        wxQqLoginDialog.dismiss();
                        MyToastUtil.show(httpResponse.msg);
                        LoginBean data = httpResponse.data;
                        // The returned login data is stored in LoginHelper first, and
                        // MyApp.initLoginData is called after it with no arguments.
                        LoginHelper.getInstance().initLoginData(data);
                        MyApp.getInstance().initLoginData();
                        // Local preferences are uploaded only when the server has none and local
                        // custom data exists. For example, an empty server value with non-empty
                        // local data goes to syncPreference, which then closes the loading dialog.
                        // Any other combination, such as a non-empty server value, closes it here.
                        if (data.getPreference().length() <= 0 && AppHelper.getInstance().getCustomData().length() > 0) {
                            //云端不存在，本地存在，直接上传云端保存
                            syncPreference(data);
                        } else {

                            loadingDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // On failure the loading dialog closes and the button is re-enabled, while
                        // the login dialog itself stays open for another try.
                        loadingDialog.dismissDialog();
                        if(wxQqLoginDialog!=null&&wxQqLoginDialog.isShowing()){
                            wxQqLoginDialog.getIdTvNew().setClickable(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 功能描述：第三方绑定账号
     */
    private void thirdPartyBind(String userName, String pwd, final ThirdPartyBean bean) {
        // Same endpoint choice as generateNewAccount: type 2 goes to USER_3BIND_QQ, and any other
        // type goes to USER_3BIND_WX.
        String url;
        if (bean.getType() == 2) {
            url = Urls.USER_3BIND_QQ;
        } else {
            url = Urls.USER_3BIND_WX;
        }
        // The existing account's userName and password are sent together with the third-party
        // payload.
        Map<String, String> requestMap = new TreeMap<>();
        requestMap.put("userName", userName);
        requestMap.put("password", pwd);
        requestMap.put("json", bean.getJson());
        PostRequest<HttpResponse<LoginBean>> builder = OkGo.<HttpResponse<LoginBean>>post(url)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                });
        ((Observable<HttpResponse<LoginBean>>) builder.adapt(new ObservableResponse<HttpResponse<LoginBean>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> httpResponse) {
                        // Unlike generateNewAccount, success here never uploads preferences and
                        // never touches the new-account button; it closes both dialogs around
                        // storing the login data.
                        wxQqLoginDialog.dismiss();
                        MyToastUtil.show(httpResponse.msg);
                        LoginBean data = httpResponse.data;
                        LoginHelper.getInstance().initLoginData(data);
                        MyApp.getInstance().initLoginData();
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // On failure only the loading dialog closes; the login dialog stays open.
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 同步偏好设置到云端
     */
    private void syncPreference(LoginBean bean) {

        Map<String, String> requestMap = new TreeMap<>();
        // Sends the local custom data from AppHelper under the key preferences.
        requestMap.put("preferences", AppHelper.getInstance().getCustomData());
        PostRequest<HttpResponse> builder = OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse>() {
                });
        ((Observable<HttpResponse>) builder.adapt(new ObservableResponse<HttpResponse>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This request opens no loading dialog of its own. Its only caller,
                    // generateNewAccount, leaves its loading dialog open, and both callbacks below
                    // close it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e,false);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /******************************书架，书单同步*************************************/
    /**
     * 功能描述：从云端同步书架
     */
    public void syncShelfFromCloud() {
        // Fetches the shelf for this device id; whether that succeeds or fails, the chain
        // continues to syncBookListFromCloud.
        Map<String, String> requestMap = new TreeMap<>();
        requestMap.put("deviceId", DeviceUtil.getDeviceUuidToString());//设备id
        GetRequest<HttpResponse<List<NetBookBean>>> builder = OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_USER)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                });
        ((Observable<HttpResponse<List<NetBookBean>>>) builder.adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> httpResponse) {
                        syncBookListFromCloud();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e,false);
                        // Calling the next step from onError as well means a failed shelf fetch
                        // still fetches the book lists.
                        syncBookListFromCloud();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 功能描述：从云端同步书单
     */
    private void syncBookListFromCloud() {
        // The parameter map is empty, so headers and params are built with no request values.
        TreeMap<String, String> requestMap = new TreeMap<>();
        GetRequest<HttpResponse<List<MineBookListBean>>> builder = OkGo.<HttpResponse<List<MineBookListBean>>>get(Urls.BOOKLIST_USER)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse<List<MineBookListBean>>>() {
                });
        ((Observable<HttpResponse<List<MineBookListBean>>>) builder.adapt(new ObservableResponse<HttpResponse<List<MineBookListBean>>>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<MineBookListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<List<MineBookListBean>> httpResponse) {
                        List<MineBookListBean> list = httpResponse.data;
                        // A null or empty list saves nothing; otherwise each returned list's id is
                        // saved locally in turn, so three lists lead to three saveBookList calls.
                        if (list != null && !list.isEmpty()) {
                            for (MineBookListBean collBooksBean : list) {
                                BookListHelper.getsInstance().saveBookList(collBooksBean.getId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e,false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 功能描述：同步书架到云端
     */
    public void syncShelfToCloud() {
        // Returns without a request unless LoginHelper reports a logged-in user.
        if (!LoginHelper.getInstance().isLogin()) {
            return;
        }
        Map<String, String> requestMap = new TreeMap<>();
        // listId carries all shelf book ids as one string from CollBookHelper, sent along with the
        // device id.
        requestMap.put("listId", CollBookHelper.getsInstance().getShelfBookIdWithString());
        requestMap.put("deviceId", DeviceUtil.getDeviceUuidToString());//设备id
        PostRequest<HttpResponse> builder = OkGo.<HttpResponse>post(Urls.BOOKSHELF_USER_SYNC)
                .headers(OkGoUtil.getHttpHeaders(requestMap))
                .params(OkGoUtil.getHttpParams(requestMap))
                .converter(new JsonCallback<HttpResponse>() {
                });
        ((Observable<HttpResponse>) builder.adapt(new ObservableResponse<HttpResponse>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // The response is ignored; only failures are reported.
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e,false);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
