/*
 * First step of password recovery: the user types an account, it is posted to the forget-check
 * endpoint, and any response opens the phone verification screen with that account. verifyAccount
 * builds the request, runs it on an IO thread while a loading dialog is shown, and handles the
 * outcome on the main thread. The verification screen is started with request code 1. When it
 * returns result 99, which VerifyPhoneActivity sets after a successful password change, this
 * screen finishes too, so the user lands past both pages.
 */
package com.rennevan.ui.mine.account.password;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.MyObserver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

/**
 * <p>描述：忘记登录密码页面</p>
 * <p>
 * 流程：1.输入登录账号，检测账号信息；
 * 2.成功后，跳转到验证手机页面，进行手机验证和修改密码
 * <p>
 */
public class ForgetActivity extends BaseMvpActivity {
    /**
     * Robust patch hook checked by each PatchProxy.proxy call here; a call the patch handles
     * returns before the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_account)
    EditText idEtAccount;

    private LoaddingDialog loaddingDialog;

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen sends its single request itself in verifyAccount.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_pwd_forget;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        idTvTitle.setText("忘记密码");
        // 初始loadding
        loaddingDialog = new LoaddingDialog();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {

    }

    /**
     * ButterKnife routes taps on both views here through ForgetActivity_ViewBinding, and the view
     * id picks the action.
     */
    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2374, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_confirm:
                // The input is trimmed before checking, so text of only spaces is rejected by
                // verifyAccount as empty.
                String account = idEtAccount.getText().toString().trim();
                // 1.检测账号信息
                verifyAccount(account);
                break;
            default:
                break;
        }
    }

    /**
     * 检测验证账号信息
     */
    private void verifyAccount(final String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 2375, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input stops here with a toast, and no request is sent.
        if (MyValidator.isEmpty(account)) {
            MyToastUtil.show("请输入账号");
            return;
        }
        // A TreeMap keeps the parameter keys in sorted order; the same map feeds both the headers
        // and the body parameters built by OkGoUtil.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("val", account);

        // OkGo posts to Urls.USER_FORGET_CHECK, JsonCallback parses the body into an HttpResponse,
        // and ObservableResponse wraps the call as an Observable so RxJava decides its threads.
        Observable<HttpResponse> observable = OkGo.<HttpResponse>post(Urls.USER_FORGET_CHECK)
                .headers(OkGoUtil.getHttpHeaders(paramsMap))
                .params(OkGoUtil.getHttpParams(paramsMap))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>());
        // subscribeOn moves the network call to an IO thread. doOnSubscribe sits below it in the
        // chain, so it runs on the main thread that subscribes, where it is allowed to create the
        // loading dialog. observeOn brings the results back to the main thread for UI work.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 2379, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loaddingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<HttpResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2377, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // onNext does not look inside the response: any emitted value dismisses
                        // the dialog and opens the phone page, with the account passed in the
                        // "username" extra.
                        loaddingDialog.dismissDialog();
                        Intent intent = new Intent(mContext, VerifyPhoneActivity.class);
                        intent.putExtra("username", account);
                        // Request code 1 is the one onActivityResult matches.
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2378, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        // OkGoUtil.exception receives the failure, and the loading dialog is then
                        // dismissed so it does not stay on screen.
                        OkGoUtil.exception(e);
                        loaddingDialog.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 2376, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the verification page with result 99 closes this screen; any other
        // result leaves it open so the user can try again.
        if (requestCode == 1 && resultCode == 99) {
            finish();
        }
    }
}
