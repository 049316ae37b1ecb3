/*
 * Runs the login screen's network work and reports each outcome to a LoginView. login checks the
 * account and password locally, while wxLogin and qqLogin rename third-party profile fields into
 * one JSON string; each then posts through OkGo, runs on the io scheduler and delivers results on
 * the main thread. A successful login stores the user through LoginHelper and MyApp, then either
 * finishes or first calls syncPreference to upload local custom data. init must run before any
 * request or toggle, since the callbacks use mContext and mView.
 */
package com.rennevan.ui.mine.account.login;

import android.app.Activity;
import android.content.Context;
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginView> {
	private Activity mActivity;
	private Context mContext;
	private LoginView mView;
	/**
	 * True while the password is masked; setUsernamePwdHide reads it to pick the next state and
	 * then flips it.
	 */
	private boolean pwdHide = true;
	
	/**
	 * Must be called before login, the third-party logins or setUsernamePwdHide, because their
	 * callbacks use mContext and mView.
	 */
	public void init(Activity mActivity, Context mContext, LoginView mView) {
		this.mActivity = mActivity;
		this.mContext = mContext;
		this.mView = mView;
	}
	
	/**
	 * If either check fails, a toast is shown and no request is sent.
	 */
	public void login(String username, String password) {
		if (!MyValidator.isAccountLogin(username)) {
			MyToastUtil.show("账号格式不正确");
			return;
		}
		
		if (!MyValidator.isPassword(password)) {
			MyToastUtil.show("密码格式不正确，仅为字母和数字");
			return;
		}
		// TreeMap keeps the keys sorted, so "password" comes before "userName" when OkGoUtil
		// builds the headers and params from this map.
		Map<String, String> params = new TreeMap<>();
		params.put("userName", username);
		params.put("password", password);
		// The converter parses the JSON body into HttpResponse<LoginBean>, and the adapter turns
		// the call into an Observable.
		OkGo.<HttpResponse<LoginBean>>post(Urls.USER_LOGIN)
			.headers(OkGoUtil.getHttpHeaders(params))
			.params(OkGoUtil.getHttpParams(params))
			.converter(new JsonCallback<HttpResponse<LoginBean>>(){})
			.adapt(new ObservableResponse<HttpResponse<LoginBean>>())
			.subscribeOn(Schedulers.io())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					// This sits below subscribeOn, so it runs on the thread that calls subscribe
					// rather than on the io thread.
					loadingDialog.createLoadingDialog(mContext);
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<HttpResponse<LoginBean>>() {
				@Override
				public void onSubscribe(Disposable d) {
					// Registering the subscription lets the base presenter cancel the request
					// later.
					addDisposable(d);
				}

				@Override
				public void onNext(HttpResponse<LoginBean> response) {
					// The login data is stored in LoginHelper before MyApp.initLoginData runs.
					LoginHelper.getInstance().initLoginData(response.data);
					MyApp.getInstance().initLoginData();
					// Finishes at once if the server already has a preference or there is no local
					// custom data. For example, an empty preference with custom data "abc" goes to
					// syncPreference, which keeps the dialog open until the upload ends.
					if (response.data.getPreference().length() > 0 || AppHelper.getInstance().getCustomData().length() < 1) {
						loadingDialog.dismissDialog();
						mView.loginFinish();
					} else {
						syncPreference(response.data);
					}
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
					// Errors go to OkGoUtil.exception, and then the view is told through
					// loginError.
					OkGoUtil.exception(e);
					loadingDialog.dismissDialog();
					mView.loginError();
				}

				@Override
				public void onComplete() {
				}
			});
	}
	
	/**
	 * Type 1 marks WeChat and type 2 marks QQ; the number is carried into ThirdPartyBean.
	 */
	public void wxLogin(Map<String, String> params) {
		thirdPartyLogin(params, Urls.USER_3LOGIN_WX, 1);
	}
	
	public void qqLogin(Map<String, String> params) {
		thirdPartyLogin(params, Urls.USER_3LOGIN_QQ, 2);
	}

	/**
	 * 微信、QQ第三方登录
	 */
	private void thirdPartyLogin(Map<String, String> params, String url, final int type) {
		// Maps profile keys to server keys: uid becomes openid, iconurl becomes avatar and name
		// becomes nick_name.
		Map<String, String> rawParams = new HashMap<>();
		rawParams.put("gender", params.get("gender"));
		rawParams.put("openid", params.get("uid"));
		rawParams.put("avatar", params.get("iconurl"));
		rawParams.put("nick_name", params.get("name"));
		// Final because the observer captures it and passes the same profile JSON on to the view.
		final String json = new Gson().toJson(rawParams);
		Map<String, String> httpParams = new TreeMap<>();
		// The whole profile is sent as a single "json" parameter.
		httpParams.put("json", json);
		OkGo.<HttpResponse<LoginBean>>post(url)
				.headers(OkGoUtil.getHttpHeaders(httpParams))
				.params(OkGoUtil.getHttpParams(httpParams))
				.converter(new JsonCallback<HttpResponse<LoginBean>>(){})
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
						LoginBean loginBean = response.data;
						// 没有有效的用户id时，把第三方资料交给界面处理
						if (MyValidator.isEmpty(loginBean.getUserId()) || loginBean.getUserId().equals("0")) {
							loadingDialog.dismissDialog();
							ThirdPartyBean bean = new ThirdPartyBean(type, json);
							mView.thirdPartyLogin(bean);
						} else {
							LoginHelper.getInstance().initLoginData(loginBean);
							MyApp.getInstance().initLoginData();
							// This uses the same finish-or-sync rule as login.
							if (loginBean.getPreference().length() > 0 || AppHelper.getInstance().getCustomData().length() < 1) {
								loadingDialog.dismissDialog();
								mView.loginFinish();
							} else {
								syncPreference(loginBean);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// Unlike login, no LoginView callback runs here; the screen only sees the
						// dialog close.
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
	 * 同步用户偏好
	 */
	private void syncPreference(LoginBean loginBean) {
		// Uploads the locally stored custom data as "preferences". It shows no dialog of its own
		// because the login dialog is still open.
		Map<String, String> params = new TreeMap<>();
		params.put("preferences", AppHelper.getInstance().getCustomData());
		OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
				.headers(OkGoUtil.getHttpHeaders(params))
				.params(OkGoUtil.getHttpParams(params))
				.converter(new JsonCallback<HttpResponse>(){})
				.adapt(new ObservableResponse<HttpResponse>())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResponse>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(HttpResponse response) {
						// The response body is not checked; any reply ends the login.
						loadingDialog.dismissDialog();
						mView.loginFinish();
					}
					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// A failed sync also calls loginFinish, so the login still completes.
						loadingDialog.dismissDialog();
						mView.loginFinish();
					}

					@Override
					public void onComplete() {
					}
				});
	}
	
	
	/**
	 * Each call switches between plain and masked text and swaps the eye icon to match.
	 */
	public void setUsernamePwdHide(EditText editText, ImageView imageView) {
		if (pwdHide) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
		}
		// The cursor is placed at the trimmed text length. For "ab " that is 2, before the
		// trailing space.
		editText.setSelection(editText.getText().toString().trim().length());
		pwdHide = !pwdHide;
	}
}
