/*
 * Loads the personalised book list for this tab and lets the user remove single books with a
 * reason. init stores the context, view and loading layout and creates bookIdList, so it must run
 * before the other methods. initDatas compares the saved load time with now around a 9 o'clock
 * boundary. It either fetches a fresh list, whose ids are saved with a new load time, or reloads
 * the saved ids through the bookshelf refresh request. showPopupWindow opens the reason pop-up for
 * one item, and its confirm removes the item from the view and its id from the saved list.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChoiceExclusivePresenter extends BasePresenter<ChoiceExclusiveView> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context mContext;
	private ChoiceExclusiveView mView;
	private LoadingLayout idLlLoading;
	private ChoiceExclusiveDeletePopWindow mPopupWindow;
	/**
	 * Ids of the books loaded into the view; deleteSp rewrites the saved comma-joined id string
	 * from this list.
	 */
	private List<String> bookIdList;

	public void init(Context context, ChoiceExclusiveView view, LoadingLayout loadLayout) {
		if (PatchProxy.proxy(new Object[]{context, view, loadLayout}, this, changeQuickRedirect, false, 1933, new Class[]{Context.class, ChoiceExclusiveView.class, LoadingLayout.class}, Void.TYPE).isSupported) {
			return;
		}
		mContext = context;
		mView = view;
		idLlLoading = loadLayout;
		bookIdList = new ArrayList<>();
	}

	public void initDatas() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1934, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// 获取上次加载时间
		long exclusiveLoadDate = AppHelper.getInstance().getExclusiveLoadDate();
		// Zero means no load time has been saved yet, so a fresh list is fetched.
		if (exclusiveLoadDate == 0) {
			loadNewDatas();
			return;
		}
		
		// 先判断现在的时间与上次加载时间的日期
		int loadDay = MyDateUtil.getDay(exclusiveLoadDate);
		int loadHour = MyDateUtil.getHour(exclusiveLoadDate);
		int curDay = MyDateUtil.getCurDay();
		int curHour = MyDateUtil.getCurHour();
		
		// 如果现在的时间小于9点
		if (curHour < 9) {
			if ((curDay - loadDay) >= 1) {
				if ((curDay - loadDay) == 1) {
					if (loadHour < 9) {
						loadNewDatas();
					} else {
						loadLocalDatas();
					}
				} else {
					loadNewDatas();
				}
			} else if ((curDay - loadDay) < 0) {
				loadNewDatas();
			} else {
				loadLocalDatas();
			}
		} else {
			// After 9:00, a load earlier today before 9:00 is stale, while one at or after 9:00 is
			// still current.
			if (curDay == loadDay) {
				if (loadHour < 9) {
					loadNewDatas();
				} else {
					loadLocalDatas();
				}
			} else if (curDay > loadDay) {
				loadNewDatas();
			} else {
				// A saved day value larger than today's uses saved data in this branch, unlike the
				// before-9 branch.
				loadLocalDatas();
			}
		}
	}

	/**
	 * 加载本地数据
	 */
	private void loadLocalDatas() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1935, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		String data = AppHelper.getInstance().getExclusiveData();
		// With no saved ids nothing is requested and the empty state is shown.
		if (!MyValidator.isEmpty(data)) {
			// Copies the saved order into bookIdList so later deletions rewrite the same ids.
			List<String> list = Arrays.asList(data.split(","));
			bookIdList.clear();
			bookIdList.addAll(list);
			
			// The server receives the saved string unchanged, e.g. "12,34,56", as listId.
			String idStr = AppHelper.getInstance().getExclusiveData();
			Map<String, String> params = new TreeMap<>();
			params.put("listId", idStr);
			
			OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_REFRESH)
					.headers(OkGoUtil.getHttpHeaders(params))
					.params(OkGoUtil.getHttpParams(params))
					.converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
					})
					.adapt(new ObservableResponse<>())
					.subscribeOn(Schedulers.io())
					.doOnSubscribe(new Consumer<Disposable>() {
						@Override
						public void accept(Disposable disposable) throws Exception {
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
						@Override
						public void onSubscribe(Disposable d) {
							if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1940, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
								return;
							}
							// Hands the subscription to addDisposable from the base presenter.
							addDisposable(d);
						}
						
						@Override
						public void onNext(HttpResponse<List<NetBookBean>> response) {
							if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1941, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
								return;
							}
							List<NetBookBean> list = response.data;
							List<ExclusiveBean> datas = new ArrayList<>();
							// A null or empty result still reaches setDatas as an empty list and
							// shows the content state, not the empty state.
							if (list != null && list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									NetBookBean netBookBean = list.get(i);
									
									// Converts each bookshelf entry field by field into the
									// ExclusiveBean the view expects.
									datas.add(new ExclusiveBean(netBookBean.getAuthor(),
											netBookBean.getBookId(),
											netBookBean.getCover(),
											netBookBean.getIntro(),
											netBookBean.getName(),
											netBookBean.getWordNum(), netBookBean.getMiniCategory(),netBookBean.getCategory()));
								}
							}
							mView.setDatas(datas);
							idLlLoading.showContent();
						}

						@Override
						public void onError(Throwable e) {
							if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1942, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
								return;
							}
							e.printStackTrace();
							OkGoUtil.exception(e);
							// A failed request shows the loading layout's state view rather than
							// the empty view.
							idLlLoading.showState();
						}
						
						@Override
						public void onComplete() {
						}
					});
			return;
		}
		idLlLoading.showEmpty();
	}

	/**
	 * 加载新的数据
	 */
	private void loadNewDatas() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1936, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		OkGo.<HttpResponse<List<ExclusiveBean>>>get(Urls.CHOICE_PERSONAL)
				.headers(OkGoUtil.getHttpHeaders(new TreeMap<>()))
				.params(OkGoUtil.getHttpParams(new TreeMap<>()))
				.converter(new JsonCallback<HttpResponse<List<ExclusiveBean>>>() {
				})
				.adapt(new ObservableResponse<>())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<HttpResponse<List<ExclusiveBean>>>() {
					@Override
					public void onSubscribe(Disposable d) {
						if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1943, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
							return;
						}
						addDisposable(d);
					}
					
					@Override
					public void onNext(HttpResponse<List<ExclusiveBean>> response) {
						if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1944, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
							return;
						}
						// An empty fresh list shows the empty state and saves nothing, so the old
						// ids and load time are kept.
						if (response.data.isEmpty()) {
							idLlLoading.showEmpty();
						} else {
							// 保存ID
							saveBooksId(response.data);
							mView.setDatas(response.data);
							idLlLoading.showContent();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1945, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
							return;
						}
						e.printStackTrace();
						OkGoUtil.exception(e);
						idLlLoading.showState();
					}
					
					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 显示PopWindow
	 *
	 * @param itemView
	 */
	public void showPopupWindow(String bookId, int position, View itemView) {
		if (PatchProxy.proxy(new Object[]{bookId, position, itemView}, this, changeQuickRedirect, false, 1937, new Class[]{String.class, int.class, View.class}, Void.TYPE).isSupported) {
			return;
		}
		// A new pop-up is built on each call and stored in mPopupWindow, the field that confirm
		// dismisses.
		mPopupWindow = new ChoiceExclusiveDeletePopWindow(mContext);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// This empty drawable replaces the transparent one set in the pop-up's constructor.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable());

		mPopupWindow.setOnClickListener(new ChoiceExclusiveDeletePopWindow.OnClickListener() {
			@Override
			public void confirm(String reason) {
				if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 1946, new Class[]{String.class}, Void.TYPE).isSupported) {
					return;
				}
				mPopupWindow.dismiss();
				// Removes the row at the position captured when the pop-up opened, then drops the
				// book's id from the saved list.
				mView.delete(position);
				deleteSp(bookId);
			}
		});
		int[] pos = PopupWindowUtil.calculatePopWindowPos(mContext, itemView, mPopupWindow.getContentView(), mPopupWindow.getBgView(), mPopupWindow.getMask());
		// The x offset is moved 20 pixels left; with START | TOP gravity both values are offsets
		// from the top-left.
		pos[0] = pos[0] - 20;
		mPopupWindow.showAtLocation(itemView, Gravity.START | Gravity.TOP, pos[0], pos[1]);
	}

	/**
	 * 保存数据
	 * 
	 * @param books
	 */
	private void saveBooksId(List<ExclusiveBean> books) {
		if (PatchProxy.proxy(new Object[]{books}, this, changeQuickRedirect, false, 1938, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// Joins ids with commas and no trailing comma, e.g. ids 7, 8, 9 become "7,8,9"; a null or
		// empty list stores an empty string.
		String result = "";
		if (books != null && books.size() > 0) {
			for (int i = 0; i < books.size(); i++) {
				ExclusiveBean book = books.get(i);
				result += book.getId();
				if (i < books.size() - 1) {
					result += ",";
				}
				// Ids are appended to bookIdList as well, which deleteSp later edits.
				bookIdList.add(book.getId());
			}
		}
		
		AppHelper.getInstance().setExclusiveData(result);
		// initDatas reads the load time recorded here to choose between saved and fresh data.
		AppHelper.getInstance().setExclusiveLoadDate();
	}

	/**
	 * 删除sp中的数据
	 * 
	 * @param bookId
	 */
	private void deleteSp(String bookId) {
		if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 1939, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Removes only the first matching id; an id not in the list leaves it unchanged.
		if (bookIdList.size() > 0) {
			for (int i = 0; i < bookIdList.size(); i++) {
				if (bookId.equals(bookIdList.get(i))) {
					bookIdList.remove(i);
					break;
				}
			}
		}

		// Rebuilds the saved string from what remains, e.g. [a, b, c] minus b gives "a,c"; the
		// load time is untouched, so the shortened list is served until the next refresh.
		String result = "";
		for (int i = 0; i < bookIdList.size(); i++) {
			result += bookIdList.get(i);
			if (i < bookIdList.size() - 1) {
				result += ",";
			}
		}
		AppHelper.getInstance().setExclusiveData(result);
	}
}
