/*
 * Drives the "mine" screen: it loads the user profile into the MineView, opens a share dialog for
 * a fixed share link, and runs two-way cloud sync of the bookshelf and book lists through a popup.
 * Each network call is an OkGo request adapted to an RxJava Observable that runs on the io
 * scheduler, delivers on the main thread and registers its Disposable with the base presenter.
 * Sync runs as a two-step chain: a shelf request opens the loading dialog, then always hands off
 * to a book-list request that dismisses it. init must run first, because every method reads the
 * context, view or share link it stores.
 */
package com.rennevan.ui.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.mine.setting.pop.SyncPopupWindow;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.bean.MineBookListBean;
import com.rennevan.utils.dialog.ShareDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MinePresenter extends BasePresenter<MineView> {

	private MineView mView;
	private Context mContext;
	private String share_url;
	private SyncPopupWindow syncPopupWindow;

	/**
	 * Must be called before any other method, since mContext, mView and share_url stay null until
	 * then.
	 */
	public void init(Context context, MineView mMineView) {
		this.mContext = context;
		this.mView = mMineView;
		// Computed once here. showShareDialog silently does nothing when this comes back empty.
		share_url = AppHelper.getInstance().getShareBookDetailUrl("app", "1");
	}

	/**
	 * Sends an empty parameter map, so the request is identified only by the headers OkGoUtil
	 * builds.
	 */
	public void getUserInfo() {
		TreeMap<String, String> params = new TreeMap<>();
		OkGo.<HttpResponse<UserInfoBean>>post(Urls.USER_LOGIN_INFO)
				.headers(OkGoUtil.getHttpHeaders(params))
				.params(OkGoUtil.getHttpParams(params))
				.converter(new JsonCallback<HttpResponse<UserInfoBean>>() {})
				.adapt(new ObservableResponse<HttpResponse<UserInfoBean>>())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResponse<UserInfoBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(HttpResponse<UserInfoBean> response) {
						// The profile is stored in LoginHelper first and MyApp reloads it from
						// there, so both hold the same data before the view redraws.
						LoginHelper.getInstance().initUserInfo(response.data);
						MyApp.getInstance().initUserInfo();
						mView.setUserInfo(response.data);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						OkGoUtil.exception(e,false);
						// On failure the view receives null, so setUserInfo must handle a missing
						// user.
						mView.setUserInfo(null);
					}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Each call builds a new dialog. The chosen platform shares a web link whose description is
	 * the app_share text followed by the same URL.
	 */
	public void showShareDialog() {
		if (MyValidator.isEmpty(share_url)) {
			return;
		}
		ShareDialog shareDialog = new ShareDialog(mContext);
		shareDialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
			@Override
			public void gotoShare(SHARE_MEDIA share_media) {
				// The dialog is dismissed before sharing starts, so it is not left open behind the
				// share screen.
				shareDialog.dismiss();
				UMWeb web = new UMWeb(share_url);
				web.setTitle(mContext.getResources()
						.getString(R.string.app_name));
				web.setDescription(
						mContext.getResources().getString(R.string.app_share)
								+ share_url);
				web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
				// Sharing is launched from MyApp's current activity rather than mContext.
				new ShareAction(MyApp.getActivity()).setPlatform(share_media)
						.withMedia(web).setCallback(new ShareListener())
						.share();
			}
		});
		shareDialog.show();
	}

	/**
	 * The popup is created once and reused; later calls only reset its attributes before showing
	 * it again at the bottom-start corner of the anchor's window.
	 */
	public void syncShelf(View anchor) {
		if (syncPopupWindow == null) {
			syncPopupWindow = new SyncPopupWindow(MyApp.getActivity());
		} else {
			syncPopupWindow.setAttributes();
		}
		// The listener is replaced on every call. Each action starts its async sync before
		// dismissing the popup.
		syncPopupWindow.setOnClickListener(new SyncPopupWindow.OnClickListener() {
			@Override
			public void syncFromCloud() {
				syncShelfFromCloud();
				syncPopupWindow.dismiss();
			}

			@Override
			public void syncToCloud() {
				syncShelfToCloud();
				syncPopupWindow.dismiss();
			}
		});
		syncPopupWindow.showAtLocation(anchor, Gravity.START|Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Downloads the shelf for this device, merges it locally, then always continues with book
	 * lists, even when the shelf request fails.
	 */
	private void syncShelfFromCloud() {
		TreeMap<String, String> params = new TreeMap<>();
		params.put("deviceId", DeviceUtil.getDeviceUuidToString());
		OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_USER)
				.headers(OkGoUtil.getHttpHeaders(params))
				.params(OkGoUtil.getHttpParams(params))
				.converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {})
				.adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						// The loading dialog opened here is closed only by syncBookListFromCloud,
						// which runs on both the success and error paths.
						loadingDialog.createLoadingDialog(mContext);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(HttpResponse<List<NetBookBean>> response) {
						// The merge result is reported through its own observer. On completion it
						// shows a success toast and posts a shelf refresh on RxBus;
						// onComplete(msg) shows the extra message and then reuses onComplete.
						CollBookHelper.getsInstance().syncNetBook(response.data, new NetBookObserver<NetBookBean>() {
							@Override
							public void onSubscribe(Disposable d) {}

							@Override
							public void onNext(NetBookBean netBookBean) {}

							@Override
							public void onError(Throwable e) {
								e.printStackTrace();
								MyToastUtil.show("同步失败");
							}

							@Override
							public void onComplete() {
								MyToastUtil.show("同步成功");
								RxBus.$().post(RxBusTag.RXBUS_SHELF_REFRESH, true);
							}

							@Override
							public void onComplete(String msg) {
								MyToastUtil.show(msg);
								onComplete();
							}
						});
						// Started right after the data is handed to syncNetBook, not from that
						// observer's onComplete.
						syncBookListFromCloud();
						MyToastUtil.show(response.msg);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						OkGoUtil.exception(e);
						// Continuing to the book-list step here is what closes the loading dialog
						// after a shelf failure.
						syncBookListFromCloud();
					}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Saves every book-list id the server returns. It is the final step of the download chain, so
	 * both branches dismiss the loading dialog.
	 */
	private void syncBookListFromCloud() {
		TreeMap<String, String> params = new TreeMap<>();
		OkGo.<HttpResponse<List<MineBookListBean>>>get(Urls.BOOKLIST_USER)
				.headers(OkGoUtil.getHttpHeaders(params))
				.params(OkGoUtil.getHttpParams(params))
				.converter(new JsonCallback<HttpResponse<List<MineBookListBean>>>() {})
				.adapt(new ObservableResponse<HttpResponse<List<MineBookListBean>>>())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResponse<List<MineBookListBean>>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(HttpResponse<List<MineBookListBean>> response) {
						List<MineBookListBean> mineBookListBeans = response.data;
						// A null or empty list saves nothing, but the dialog is still dismissed
						// and the message shown.
						if (mineBookListBeans != null && !mineBookListBeans.isEmpty()) {
							for (MineBookListBean bean : mineBookListBeans) {
								BookListHelper.getsInstance().saveBookList(bean.getId());
							}
						}
						loadingDialog.dismissDialog();
						MyToastUtil.show(response.msg);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						OkGoUtil.exception(e);
						loadingDialog.dismissDialog();
					}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Uploads the shelf, then the book lists. The isResponse flag passed on records whether the
	 * shelf upload succeeded.
	 */
	private void syncShelfToCloud() {
		// The cast assumes findAllBooksWithoutLocal returns an ArrayList; an empty result skips
		// the upload.
		ArrayList<CollBookBean> collBookBeans = (ArrayList<CollBookBean>) CollBookHelper.getsInstance().findAllBooksWithoutLocal();
		if (collBookBeans != null && collBookBeans.size() > 0) {
			TreeMap<String, String> params = new TreeMap<>();
			// The shelf is sent as a single string of book ids, together with the device id used
			// by the download path.
			params.put("listId", CollBookHelper.getsInstance().getShelfBookIdWithString());
			params.put("deviceId", DeviceUtil.getDeviceUuidToString());
			OkGo.<HttpResponse>post(Urls.BOOKSHELF_USER_SYNC)
					.headers(OkGoUtil.getHttpHeaders(params))
					.params(OkGoUtil.getHttpParams(params))
					.converter(new JsonCallback<HttpResponse>() {})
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
							syncBookListToCloud(true);
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							OkGoUtil.exception(e);
							syncBookListToCloud(false);
						}

						@Override
						public void onComplete() {}
					});
		} else {
			// No shelf request runs here, so no loading dialog was opened; syncBookListToCloud
			// still calls dismissDialog.
			syncBookListToCloud(false);
		}
	}

	/**
	 * Public as well as chained. With isResponse true and no book list saved, the shelf upload
	 * alone counts as the whole sync. For example, a successful shelf post with an empty id shows
	 * the success toast and makes no request.
	 */
	public void syncBookListToCloud(boolean isResponse) {
		String bookListId = BookListHelper.getsInstance().getBookListId();
		// No saved book list means there is nothing to upload, so the chain ends here and closes
		// the dialog.
		if (MyValidator.isEmpty(bookListId)) {
			loadingDialog.dismissDialog();
			// The success toast is suppressed when the shelf step failed or was skipped, since
			// that failure was already reported.
			if (isResponse) {
				MyToastUtil.show("同步成功");
			}
			return;
		}
		TreeMap<String, String> params = new TreeMap<>();
		params.put("listId", bookListId);
		OkGo.<HttpResponse>get(Urls.BOOKLIST_USER_SYNC)
				.headers(OkGoUtil.getHttpHeaders(params))
				.params(OkGoUtil.getHttpParams(params))
				.converter(new JsonCallback<HttpResponse>() {})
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
						// Ends the upload chain: the dialog closes and the server's message is
						// shown.
						loadingDialog.dismissDialog();
						MyToastUtil.show(response.msg);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						OkGoUtil.exception(e);
						loadingDialog.dismissDialog();
					}

					@Override
					public void onComplete() {}
				});
	}
}
