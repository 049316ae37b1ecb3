/*
 * Checks the three password entries, sends the change request, and on success logs the user out
 * locally and tells the view to close. confirm validates in a fixed order and stops at the first
 * failure with a toast; only input passing every check is posted. A loading dialog appears on
 * subscription and is dismissed on either outcome. Results arrive on the main thread, where
 * success clears user info, reinitialises login data, posts a logout event and calls
 * ResetPwdView.success. init must run before confirm, because the callbacks use the stored context
 * and view.
 */
package com.rennevan.ui.mine.setting.pwd;

import android.content.Context;

import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

/**
 * 修改密码
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by init and null before it.
     */
    private ResetPwdView mView;
    private Context mContext;

    public ResetPwdPresenter() {
    }

    public void init(Context context, ResetPwdView view) {
        mContext = context;
        mView = view;
    }

    /**
     * 确认修改
     */
    public void confirm(String oldPwd, String newPwd, String confirmPwd) {
        if (PatchProxy.proxy(new Object[]{oldPwd, newPwd, confirmPwd}, this, changeQuickRedirect, false, 2740,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Emptiness is checked per field in form order, then the format of both new entries, then
        // their equality, so a mismatched pair is reported only after both entries pass the format
        // check.
        if (MyValidator.isEmpty(oldPwd)) {
            MyToastUtil.show("请输入当前密码");
            return;
        } else if (MyValidator.isEmpty(newPwd)) {
            MyToastUtil.show("请输您要设置的新密码");
            return;
        } else if (MyValidator.isEmpty(confirmPwd)) {
            MyToastUtil.show("请再次输您要设置的新密码");
            return;
        } else if (!MyValidator.isPassword(newPwd) || !MyValidator.isPassword(confirmPwd)) {
            MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
            return;
        } else if(!newPwd.equals(confirmPwd)){
            MyToastUtil.show("两次输入的密码不一致，请确认后重新输入");
            return;
        }
        // TreeMap iterates its keys sorted, newPassword, oldPassword, reNewPassword, whatever the
        // put order; the same map feeds both the header and the parameter builders.
        Map<String, String> params = new TreeMap<>();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        params.put("reNewPassword", confirmPwd);
        OkGo.<HttpResponse>post(Urls.USER_RESET_PASSWORD)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params)).converter(new JsonCallback<HttpResponse>() {
        })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2743,
                                new Class[]{Disposable.class}, void.class).isSupported) {
                            return;
                        }
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        if (PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 2741,
                                new Class[]{HttpResponse.class}, void.class).isSupported) {
                            return;
                        }
                        loadingDialog.dismissDialog();
                        MyToastUtil.show("密码修改成功");
                        // User data is cleared and login data reset before the logout event is
                        // posted and before the screen closes.
                        LoginHelper.getInstance().clearUserInfo();
                        MyApp.getInstance().initLoginData();
                        RxBus.$().post(RxBusTag.RXBUS_LOGOUT, true); //更新登录状态
                        mView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2742,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        // Failure sends no view callback, so the screen stays open with its fields
                        // filled for another try.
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
