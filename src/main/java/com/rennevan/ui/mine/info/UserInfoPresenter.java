/*
 * Backs the user-info screen by loading the current user's profile into the view and sending
 * nickname, gender and QQ or WeChat binding changes to the server. Each request puts its fields in
 * a map, turns that map into OkGo headers and params through OkGoUtil, adapts the call to an
 * RxJava Observable and runs it on the io scheduler, with results delivered on the Android main
 * thread. The loading dialog opens on subscribe and closes in onNext or onError. Each successful
 * change calls getUserInfo again, so the view shows the server's updated state. init must run
 * first, because the dialogs, the loading dialog and every callback read mActivity and mView.
 */
package com.rennevan.ui.mine.info;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.mine.info.dialog.NicknameDialog;
import com.rennevan.ui.mine.info.pop.SexSelectPopupWindow;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.dialog.GeneralDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    private Activity mActivity;
    private UserInfoView mView;
    /**
     * Stores the host activity, which the dialogs need as context, and the view that receives the
     * loaded profile; call this before any other method.
     */
    public void init(Activity activity, UserInfoView view){
        mActivity = activity;
        mView = view;
    }

    public void getUserInfo(){
        // A TreeMap keeps the keys in sorted order, and the same map feeds both the header builder
        // and the params builder.
        Map<String, String> params = new TreeMap<>();
        // Requires MyApp.user to be non-null, since the user id is read from it.
        params.put("User_Id", MyApp.user.getUserId());
        // The empty braces create an anonymous subclass, so the full generic type
        // HttpResponse<UserInfoBean> is kept in its class signature for the converter to read.
        Observable<HttpResponse<UserInfoBean>> observable = OkGo.<HttpResponse<UserInfoBean>>post(Urls.USER_LOGIN_INFO)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<UserInfoBean>>() {})
                .adapt(new ObservableResponse<HttpResponse<UserInfoBean>>());
        // doOnSubscribe sits below subscribeOn, so the loading dialog is created on the thread
        // that calls this method, not on the io thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to the base presenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<UserInfoBean> userInfoResponse) {
                        // Gives the response's data field to the view, then closes the loader.
                        mView.setUserInfo(userInfoResponse.data);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are passed to OkGoUtil.exception and the loader is closed, so a
                        // failed request does not leave the dialog showing.
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                    }

                    // Nothing to do here, because onNext and onError already close the dialog.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 弹出修改昵称对话框
     * @param nickname 原昵称
     */
    public void showNicknameDialog(String nickname){
        // A new dialog is built on each call and seeded with the current nickname.
        NicknameDialog nicknameDialog = new NicknameDialog(mActivity, nickname);
        nicknameDialog.setOnItemClickListener(new NicknameDialog.OnItemClickListener() {
            @Override
            public void positive(String nickname) {
                // Only the confirm callback sends a request, and it closes the dialog before doing
                // so.
                nicknameDialog.dismiss();

                //修改昵称
                requestModifyNickname(nickname);
            }
        });
        nicknameDialog.show();
    }

    /**
     * Created on first use and reused afterwards, so repeated taps do not build new popups.
     */
    private SexSelectPopupWindow sexSelectPopupWindow;
    /**
     * 弹出修改性别选择框
     */
    public void showSexDialog(View parent){
        // The first call constructs the popup; later calls only run setAttributes on the existing
        // one.
        if (sexSelectPopupWindow == null) {
            sexSelectPopupWindow = new SexSelectPopupWindow(mActivity);
        }else {
            sexSelectPopupWindow.setAttributes();
        }
        // The listener is set again on every call, and both branches close the popup before asking
        // for confirmation.
        sexSelectPopupWindow.setOnClickListener(new SexSelectPopupWindow.OnClickListener() {
            @Override
            public void male() {
                sexSelectPopupWindow.dismiss();
                // The arguments are the label shown in the warning, the value sent to the server
                // and the local code: male gives 1 and female gives 0.
                setSelectTip("男", "male", 1);
            }

            @Override
            public void female() {
                sexSelectPopupWindow.dismiss();
                setSelectTip("女", "female", 0);
            }
        });
        // Uses the parent view as the anchor token and places the popup at the bottom-start corner
        // of the window with zero offset.
        sexSelectPopupWindow.showAtLocation(parent,
                Gravity.START | Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置选择性别防错提示
     */
    private void setSelectTip(String sexTip, final String gender, final int sexCode){
        // Builds the confirmation text with the chosen label, because the message says the gender
        // cannot be changed once it is confirmed.
        String tip = "性别一旦确认则无法再次修改！请确认您选择的是【性别"
                +sexTip+"】吗";
        // The dialog comes from GeneralDialog.getInstance, and both click handlers close that same
        // instance.
        final GeneralDialog dialog = GeneralDialog.getInstance();
        // Cancel only closes the dialog; confirm closes it and then sends the gender request.
        dialog.showMDDialog(mActivity, tip, "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //修改性别
                requestModifySex(gender, sexCode);
            }
        });
    }

    /**
     * 修改昵称
     */
    public void requestModifyNickname(String nickname) {
        // Only nickName is sent, and the user is identified by whatever OkGoUtil adds to the
        // headers.
        Map<String, String> params = new TreeMap<>();
        params.put("nickName", nickname);
        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(Urls.USER_SET_NAME)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>(){})
                .adapt(new ObservableResponse<HttpResponse>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        loadingDialog.dismissDialog();
                        // The toast uses fixed text rather than the server message.
                        MyToastUtil.show("昵称修改成功");
                        //更新昵称标志
                        AppHelper.getInstance().setUserNickname(MyApp.user.getUserId());
                        // Reloads the profile so the view shows the name as the server now holds
                        // it.
                        getUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * 修改性别
     */
    public void requestModifySex(final String gender, final int sexCode) {
        Map<String, String> params = new TreeMap<>();
        // Only the gender string goes to the server; sexCode is used just for the local flag after
        // success.
        params.put("gender", gender);
        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(Urls.USER_SET_GENDER)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>(){})
                .adapt(new ObservableResponse<HttpResponse>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        loadingDialog.dismissDialog();
                        MyToastUtil.show("性别修改成功");
                        //修改本地标志
                        AppHelper.getInstance().setLocalSexSet(sexCode);
                        //更新用户标志
                        AppHelper.getInstance().setUserIdSex(MyApp.user.getUserId());
                        getUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * 微信绑定
     */
    public void wxBind(Map<String, String> data){
        // wxBind and qqBind differ only in the endpoint URL, and both delegate to qqWxBind.
        String url = Urls.USER_WX_BIND;
        qqWxBind(url, data);
    }

    /**
     * qq绑定
     */
    public void qqBind(Map<String, String> data){
        String url =  Urls.USER_QQ_BIND;
        qqWxBind(url, data);
    }

    /**
     * Renames the social-login fields to the server's names: uid becomes openid, iconurl becomes
     * avatar and name becomes nick_name.
     */
    private void qqWxBind(String url, Map<String, String> data){
        //性别、openID、头像地址、用户名
        Map<String, String> params = new HashMap<>();
        // A key missing from data yields a null value, and Gson omits null fields by default, so
        // data holding only uid "abc" serializes to {"openid":"abc"}.
        params.put("gender", data.get("gender"));
        params.put("openid", data.get("uid"));
        params.put("avatar", data.get("iconurl"));
        params.put("nick_name", data.get("name"));
        // The JSON is built from a HashMap, so its key order is not fixed.
        String json = new Gson().toJson(params);

        // The whole payload travels as one "json" entry, which goes through the same header and
        // params builders as the other requests.
        Map<String, String> header = new TreeMap<>();
        header.put("json", json);
        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(url)
                .headers(OkGoUtil.getHttpHeaders(header))
                .params(OkGoUtil.getHttpParams(header))
                .converter(new JsonCallback<HttpResponse>(){})
                .adapt(new ObservableResponse<HttpResponse>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mActivity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // Shows the server's own msg, so the text depends on the server's reply.
                        MyToastUtil.show(httpResponse.msg);
                        loadingDialog.dismissDialog();
                        //刷新数据
                        getUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
