/*
 * Presenter for the main search page: it keeps the search history in memory and in AppHelper's
 * stored string, and fetches hot search words for the view. init must be called first, since it
 * creates the history adapter over historyList and sets its click listener. The other methods then
 * change historyList in place and call notifyDataSetChanged so the shared adapter shows the
 * change. History is stored as one string joined with "####", newest keyword first, and split on
 * that marker when loaded.
 */
package com.rennevan.ui.find.search.main;

import android.content.Context;

import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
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

public class SearchMainPresenter extends BasePresenter<SearchMainView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Handed to the history adapter; it is cleared and refilled in place and never reassigned, so
     * the adapter always sees the same instance.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Set by init. Used by the history click listener and the hot-word callback to reach the
     * screen.
     */
    private SearchMainView mView;

    public void init(Context mContext, SearchMainView mView) {
        if (PatchProxy.proxy(new Object[]{mContext, mView}, this, changeQuickRedirect, false, 1590, new Class[]{Context.class, SearchMainView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = mContext;
        this.mView = mView;
        //适配器初始化
        iniAdapter();
        //添加点击事件
        initListener();
    }

    /**
     * @describe 初始化适配器
     */
    private void iniAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter receives historyList itself, so later edits to that list appear after
        // notifyDataSetChanged.
        historyAdapter = new SearchHistoryAdapter(mContext, historyList);
    }

    /**
     * 获取适配器
     */
    public SearchHistoryAdapter getHistoryAdapter() {
        return historyAdapter;
    }

    /**
     * @describe 初始化点击事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        historyAdapter.setOnItemClickistener(new SearchHistoryAdapter.OnItemClickistener() {
            @Override
            public void itemClick(String keyword) {
                if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1598, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping a stored keyword first moves it to the front of the history, then hands
                // it to the view to run the search.
                addHistory(keyword);
                mView.setSearch(keyword);
            }
        });
    }

    /**
     * @describe 搜索记录管理
     */
    public void initHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The saved history comes back as one string, for example "a####b####c", which the split
        // below turns into [a, b, c].
        String searchHistory = AppHelper.getInstance().getSearchHistory();
        if (!MyValidator.isEmpty(searchHistory)) {
            // Arrays.asList gives a fixed-size list. Its entries are therefore copied into
            // historyList instead of being used directly, because addHistory later adds and
            // removes items.
            List<String> mList = Arrays.asList(searchHistory.split("####"));
            historyList.clear();
            historyList.addAll(mList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @describe 获取热搜词
     */
    public void getSearchHot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //添加默认封装的HttpParams和HttpHeaders
        Map<String, String> mapParams = new TreeMap<>();
        // The request adds no parameters or headers of its own; the empty maps go through OkGoUtil
        // to build the ones sent.
        HttpParams httpParams = OkGoUtil.getHttpParams(mapParams);
        Map<String, String> mapHeader = new TreeMap<>();
        HttpHeaders httpHeaders = OkGoUtil.getHttpHeaders(mapHeader);
        //发起请求
        OkGo.<HttpResponse<List<SearchHotWordsBean>>>get(Urls.SEARCH_HOTKEY)
                .headers(httpHeaders)
                .params(httpParams)
                .converter(new JsonCallback<HttpResponse<List<SearchHotWordsBean>>>() {})
                .adapt(new ObservableResponse<HttpResponse<List<SearchHotWordsBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Placed after subscribeOn, this runs on the thread that calls subscribe
                    // rather than on the io thread, so the loading dialog is created from the
                    // caller's thread.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1602, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<SearchHotWordsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 1599, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The subscription is handed to the base presenter through addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<List<SearchHotWordsBean>> status) {
                        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1600, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // observeOn delivers this on the main thread, so the dialog and view can
                        // be touched directly. setHotDatas ignores a null or empty list.
                        loadingDialog.dismissDialog();
                        mView.setHotDatas(status.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1601, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the dialog is dismissed and the grid keeps whatever it showed
                        // before.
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
     * @describe 添加搜索记录
     */
    public void addHistory(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1595, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // mIsAdd marks that the keyword is already stored and mInt holds its index, so addHistory
        // never adds a second copy.
        boolean mIsAdd = false;
        int mInt = -1;
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {

                // The match is exact and case-sensitive, and keyword.equals throws on null, so
                // callers must pass a non-null string.
                if (keyword.equals(historyList.get(i))) {
                    mIsAdd = true;
                    mInt = i;
                    break;
                }
            }
        }

        if (!mIsAdd) {

            /*控制记录最多的条数*/
            if (historyList.size() >= Constants.SP_HISTORY_NUM) {
                // When the list is full, the oldest entry at the end is dropped before the new one
                // goes in front. For a limit of 5, [e, d, c, b, a] plus x gives [x, e, d, c, b].
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, keyword);
            saveHistory();
        } else if (mInt >= 0) {
            // An existing keyword is moved to the front instead of being duplicated, so [a, b, c]
            // with b gives [b, a, c]. The size stays the same, so no trimming is needed.
            historyList.remove(mInt);
            historyList.add(0, keyword);
            saveHistory();
        }
    }

    /**
     * @describe 清除搜索记录
     */
    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Memory, adapter and stored string are all cleared, so a later initHistory finds nothing
        // to load.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        AppHelper.getInstance().setSearchHistory("");
    }

    /**
     * @describe 保存搜索记录
     */
    private void saveHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The marker goes only between entries: [a, b] becomes "a####b", which initHistory splits
        // back into the same two entries.
        String history = "";
        for (int i = 0; i < historyList.size(); i++) {
            history = history + historyList.get(i);
            if (i < historyList.size() - 1) {
                history = history + "####";
            }
        }
        // Both branches of addHistory refresh the adapter only through this call, after
        // historyList is already updated.
        historyAdapter.notifyDataSetChanged();
        AppHelper.getInstance().setSearchHistory(history);
    }
}
