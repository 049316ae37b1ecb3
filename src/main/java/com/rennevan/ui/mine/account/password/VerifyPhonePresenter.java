/*
 * Drives the phone-verification screen. findPassword checks the phone, SMS code and new password,
 * then posts them. sentMsm posts the phone and user name to ask for a code. Both show a loading
 * dialog while the request runs on an io thread, and both handle the result on the main thread.
 * After either outcome of a code request, a countdown on the Handler given to init updates the
 * view once a second until it makes the SMS button clickable again; closeThread cancels it.
 * setPwdHide toggles a password field between plain and masked text.
 */
package com.rennevan.ui.mine.account.password;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.rennevan.R;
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

import java.util.TreeMap;

public class VerifyPhonePresenter extends BasePresenter<VerifyPhoneView> {
    private Context mContext;
    private VerifyPhoneView mView;

    /**
     * Must run before the other methods: mContext feeds the loading dialog and drawables, mView
     * receives every callback, and mHandler carries the countdown.
     */
    public void init(Context context, VerifyPhoneView mView, Handler handler) {
        this.mContext = context;
        this.mView = mView;
        this.mHandler = handler;
    }

    //找回密码
    public void findPassword(String phone, String sms, String pwd) {
        // When PatchProxy.proxy reports isSupported, the method returns at once; the same guard
        // opens every method and callback in this class.
        if (PatchProxy.proxy(new Object[]{phone, sms, pwd}, this, changeQuickRedirect, false, 2400, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checks run in the order phone, code, password. The first failure toasts and returns
        // before any request is built. The code is only checked for being empty.
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (MyValidator.isEmpty(sms)) {
            MyToastUtil.show("验证码不对哦，请务必确认后再输入");
            return;
        }
        if (!MyValidator.isPassword(pwd)) {
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        }

        // TreeMap keeps keys sorted, so getHttpHeaders and getHttpParams see authNum, mobile,
        // password in that order whatever the put order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("authNum", sms);
        params.put("password", pwd);

        PostRequest<HttpResponse> request = OkGo.<HttpResponse>post(Urls.USER_FORGET_UPDATE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                });

        Observable<HttpResponse> observable = request.adapt(new ObservableResponse<HttpResponse>());
        // Because subscribeOn sits upstream of doOnSubscribe, the loading dialog is created on the
        // thread that calls this method, not on the io thread. observeOn then moves onNext and
        // onError to the main thread, where the dialog and view are touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2407, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2404, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2405, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any emitted response dismisses the dialog, toasts the server's msg and
                        // calls success. Failures go to onError instead, which closes the dialog
                        // without calling mView.
                        loadingDialog.dismissDialog();
                        MyToastUtil.show(response.msg);
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2406, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取验证码
    public void sentMsm(String phone, String userName) {
        if (PatchProxy.proxy(new Object[]{phone, userName}, this, changeQuickRedirect, false, 2401, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An invalid number makes the SMS button clickable again before returning, so the user can
        // correct it and tap again without waiting for a countdown.
        if (!MyValidator.isPhone(phone)) {
            MyToastUtil.show("请输入正确的手机号码");
            mView.smsClickable();
            return;
        }

        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("username", userName);
        PostRequest<HttpResponse> request = OkGo.<HttpResponse>post(Urls.USER_SMS_FIND)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                });

        Observable<HttpResponse> observable = request.adapt(new ObservableResponse<HttpResponse>());
        // Same threading and dialog handling as findPassword.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2411, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2408, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2409, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        MyToastUtil.show("验证码已发送到您的手机。");
                        // With second at 60, the first tick runs one second later and shows 59.
                        mView.smsUnClickable();// 不可
                        second = 60;//开始倒计时
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2410, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        loadingDialog.dismissDialog();
                        // A failed request arms the same countdown as a successful one, so the
                        // button stays unclickable for the full count either way.
                        mView.smsUnClickable();// 不可
                        second = 60;//开始倒计时
                        mHandler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Handler mHandler;
    private int second;
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2412, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Each tick decrements, then shows the value: from 60 the view sees 59, 58 and so on
            // down to 0, which takes 60 ticks. At 0 the button is made clickable and the runnable
            // stops posting itself; otherwise it posts itself again for one second later.
            --second;
            mView.setSmsText(second);
            if (second <= 0) {
                mView.smsClickable();// 可以用
                mHandler.removeCallbacks(runnable);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }

    };

    public void closeThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes any pending tick so the countdown stops calling mView. The null check lets it
        // run even if init was never called.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Starts true, so the first setPwdHide call switches the field to plain text.
     */
    private boolean pwdHide = true;//密码是否隐藏

    //设置明文或密文
    public void setPwdHide(EditText editText, ImageView imgPwdHide) {
        if (PatchProxy.proxy(new Object[]{editText, imgPwdHide}, this, changeQuickRedirect, false, 2403, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Branches on the current state and flips it at the end: the first call shows plain text
        // with the show icon, the second masks it again with the hide icon.
        if (pwdHide) {// 1.切换为明文
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgPwdHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        } else {// 2.切换为暗文
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgPwdHide.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        // The cursor goes to the length of the trimmed text, which never exceeds the real length.
        // With surrounding spaces it lands before the true end: "ab  " puts it at 2 of 4.
        editText.setSelection(editText.getText().toString().trim().length());// 编辑框末尾
        pwdHide = !pwdHide;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
