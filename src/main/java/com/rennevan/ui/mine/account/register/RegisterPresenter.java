/*
 * Runs the registration screen: it checks input, sends a sign-up request either by phone number
 * with an SMS code or by username, and on success stores the returned login data and then uploads
 * the app's custom preferences before telling the view it succeeded. Every network path reads the
 * context, view and handler set by init, so init must run first. Each request subscribes on an IO
 * thread, opens the inherited loading dialog where doOnSubscribe does so, delivers results on the
 * main thread and hands its Disposable to the inherited addDisposable. A sent SMS code starts a
 * 60-second countdown that the runnable ticks through the handler, and closeThread cancels it.
 */
package com.rennevan.ui.mine.account.register;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    private RegisterView mView;
    private Context mContext;
    /**
     * Handler supplied by the caller; every countdown tick, and so every setSmsText and
     * smsClickable call from the runnable, runs on this handler's thread.
     */
    private Handler mHandler;
    /**
     * Seconds left on the SMS resend countdown; both outcomes of sentMsm reset it to 60, and the
     * runnable decrements it.
     */
    private int second;

    // Counts the SMS resend timer down once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: second is 60 when the first tick runs 1000 ms after posting, so it shows 59;
            // the 60th tick reaches 0, makes the button clickable and stops reposting, about 60
            // seconds in all.
            second--;
            mView.setSmsText(second);
            if (second <= 0) {
                mView.smsClickable();
                // Clears any other pending copy of this runnable on the handler as well as ending
                // this chain.
                mHandler.removeCallbacks(runnable);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * All three fields stay null until this runs, and the callbacks and the runnable dereference
     * them.
     */
    public void init(Context context, RegisterView view, Handler handler) {
        this.mContext = context;
        this.mView = view;
        this.mHandler = handler;
    }

    /**
     * Checks run in the order phone, code, password, and the first failure shows a toast and
     * returns before any request; the SMS code is only checked for being non-empty here.
     */
    public void phoneRegister(String phone, String sms, String password) {
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (MyValidator.isEmpty(sms)) {
            MyToastUtil.show("验证码不对哦，请务必确认后再输入");
            return;
        }
        if (!MyValidator.isPassword(password)) {
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        }
        // Because it is a TreeMap, the map passed to both getHttpHeaders and getHttpParams
        // iterates in key order: authNum, mobile, password.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("authNum", sms);

        // JsonCallback converts the body into HttpResponse<LoginBean>, and ObservableResponse
        // turns the request into an Observable, so nothing is sent until subscribe runs.
        OkGo.<HttpResponse<LoginBean>>post(Urls.USER_REG_MOBILE)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>())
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> response) {
                        loadingDialog.dismissDialog();
                        // The response data goes to LoginHelper first, then MyApp.initLoginData
                        // runs, and only after both does the preference sync start, which is what
                        // finally calls mView.success.
                        LoginHelper.getInstance().initLoginData(response.data);
                        MyApp.getInstance().initLoginData();
                        syncPreference(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is reported through OkGoUtil.exception and the dialog closes,
                        // but unlike the username path the view gets no regError call.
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
     * Unlike phoneRegister, this does no local validation; username and password are sent as
     * given, and a failure ends in mView.regError.
     */
    public void usernameRegister(String username, String password) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("userName", username);
        map.put("password", password);
        OkGo.<HttpResponse<LoginBean>>post(Urls.USER_REG)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<LoginBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<LoginBean>>())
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<LoginBean> response) {
                        loadingDialog.dismissDialog();
                        LoginHelper.getInstance().initLoginData(response.data);
                        MyApp.getInstance().initLoginData();
                        syncPreference(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                        mView.regError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Last step of both registration paths: it posts AppHelper's custom data under the key
     * preferences. Its result does not change the outcome for the user, because onNext and onError
     * both close the dialog and call mView.success.
     */
    private void syncPreference(LoginBean bean) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("preferences", AppHelper.getInstance().getCustomData());
        OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // No dialog is opened here, so the sync runs behind the screen without its own
                    // loading indicator.
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        loadingDialog.dismissDialog();
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        loadingDialog.dismissDialog();
                        mView.success();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An invalid number shows a toast and calls smsClickable so the send button can be pressed
     * again; no request is made.
     */
    public void sentMsm(String phone) {
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            mView.smsClickable();
            return;
        }
        // Only the mobile number is sent; the server is expected to deliver the code used later by
        // phoneRegister.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("mobile", phone);
        OkGo.<HttpResponse>post(Urls.USER_REG_MOBILE_SMS)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        loadingDialog.dismissDialog();
                        MyToastUtil.show("验证码已发送到您的手机。");
                        mView.smsUnClickable();
                        // Success and error both run the same lockout: the button is disabled,
                        // second is reset to 60 and the first tick is posted 1000 ms later.
                        second = 60;
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                        // The countdown starts even when the request fails, so the button stays
                        // locked for 60 seconds either way.
                        mView.smsUnClickable();
                        second = 60;
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes pending ticks so the runnable stops updating the view; returns early when init never
     * set a handler.
     */
    public void closeThread() {
        if (mHandler == null || runnable == null)
            return;
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Starts true, so the first call on the phone form reveals the password.
     */
    private boolean phonePwdHide = true;//密码是否隐藏

    /**
     * Each call flips between plain text with the show icon and masked text with the hide icon,
     * then flips the flag, so the next call does the opposite.
     */
    public void setPhonePwdHide(EditText editText, ImageView pwdShowHide) {
        if (phonePwdHide) {//显示
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdShowHide.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_login_pwd_show));
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdShowHide.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_login_pwd_hide));
        }
        // Moves the cursor to the end using the trimmed length; with trailing spaces the cursor
        // lands before them, and the position can never exceed the text length.
        editText.setSelection(editText.getText().toString().trim().length());
        phonePwdHide = !phonePwdHide;
    }

    private boolean usernamePwdHide = true;//密码是否隐藏

    /**
     * Same toggle as setPhonePwdHide but with its own flag, so the two password fields keep
     * separate visible or hidden states.
     */
    public void setUsernamePwdHide(EditText editText, ImageView pwdShowHide) {
        if (usernamePwdHide) {//显示
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdShowHide.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_login_pwd_show));
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdShowHide.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_login_pwd_hide));
        }
        editText.setSelection(editText.getText().toString().trim().length());
        usernamePwdHide = !usernamePwdHide;
    }
}
