/*
 * Drives switching a book to another content source. It loads the list of sources for a book, and
 * on a switch it fetches that source's chapter catalogue, stores it as the book's chapters and
 * reports the outcome to the view. init must run first, because both requests use the stored
 * context and view. setNewSite must precede getNovelChapter, because it sets the book id, site id,
 * book record and a fresh chapter list that the callbacks rely on. Requests run on the io
 * scheduler, results arrive on the main thread, and each subscription is handed to addDisposable.
 */
package com.rennevan.module.book.ui.read.res;

import android.content.Context;
import android.support.annotation.NonNull;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.bean.ChapterResultBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Describe:换源
 */
public class BookResourcePresenter extends BasePresenter<BookResourceView> {
    /**
     * Application context, so the presenter never holds on to the calling screen. It is set only
     * in init.
     */
    private Context mContext;
    private BookResourceView mView;
    /**
     * Chapters of the source being switched to. The list is recreated in setNewSite and refilled
     * from a successful response.
     */
    private List<ChapterBean.ListBean> bookChapterList;
    private String siteId,bookId;
    private int page;
    private boolean isCollected;//是否加入书架
    private CollBookBean mCollBook;

    public void init(Context context, BookResourceView view,boolean isCollected){
        mContext = context.getApplicationContext();
        mView = view;
        this.isCollected = isCollected;
    }

    /**
     * This resets paging and the chapter list before the request. The book's stored chapters are
     * replaced only once the new source returns chapters.
     */
    public void setNewSite(String bookId,String siteId,CollBookBean mCollBook, String updateTime,BookChaptersBean mBookChapters){
        this.bookId = bookId;
        this.siteId = siteId;
        this.mCollBook = mCollBook;
        this.page = 1;
        // A fresh list ensures chapters from an earlier switch cannot count toward this one.
        bookChapterList = new ArrayList<>();
        // Both onNext branches and onError of the catalogue request dismiss this dialog.
        loadingDialog.createLoadingDialog(mContext,false);
        getNovelChapter(updateTime,mBookChapters);
    }

    /**
     * 书源信息LIST(请求书源列表)
     */
    public void getResourceList(String bookId) {
        // Parameters are sorted by key, and the same map feeds both the headers and the query
        // parameters.
        Map<String,String> params0 = new TreeMap<>();
        params0.put("bookId",bookId);
        OkGo.<HttpResponse<List<SourceBean>>>get(Urls.BOOK_SITE_LIST)
                .headers(OkGoUtil.getHttpHeaders(params0))
                .params(OkGoUtil.getHttpParams(params0))
                .converter(new JsonCallback<HttpResponse<List<SourceBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<SourceBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable){
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<SourceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(HttpResponse<List<SourceBean>> response) {
                        // Hands response.data straight to the view without looking at any status
                        // code, so the view may receive null.
                        mView.getResourceList(response.data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Any request or parse failure ends in loadFail, after OkGoUtil.exception
                        // has handled the error.
                        mView.loadFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 章节信息LIST(请求章节列表)
     */
    public void getNovelChapter(String updateTime,BookChaptersBean mBookChapters){
        //清除该书其他更新时间的章节缓存
        List<CacheEntity<?>> cacheList = CacheManager.getInstance().getAll();
        // Removes every cached catalogue of this book, for any site, whose update-time part
        // differs from updateTime. With updateTime "T2", the key ..._siteId_5_updateTime_T1 is
        // removed, while ..._siteId_7_updateTime_T2 stays. Keys without "_updateTime_" are kept.
        // The trailing "_siteId_" in the match stops book 1 from matching keys of book 12.
        // updateTime must be non-null whenever a matching key exists.
        if (cacheList!=null){
            for (int i =0;i<cacheList.size();i++){
                if (cacheList.get(i).getKey().contains("cache_chapter_bookId_"+bookId+"_siteId_")){
                    String[] allKey = cacheList.get(i).getKey().split("_updateTime_");
                    if (allKey.length>1&&allKey[1]!=null&&!updateTime.equals(allKey[1])){
                        CacheManager.getInstance().remove(cacheList.get(i).getKey());
                    }
                }
            }
        }
        // The request below reads the cache first and goes to the network only when nothing is
        // stored under the key built from book, site and update time. It retries up to twice. A
        // new updateTime therefore forces a fresh download.
        Map<String,String> params0 = new TreeMap<>();
        params0.put("bookId",bookId);
        params0.put("siteId",siteId);
        //http请求
        OkGo.<ChapterResultBean>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(params0))
                .params(OkGoUtil.getHttpParams(params0))
                .cacheKey("cache_chapter_bookId_"+bookId+"_siteId_"+siteId+"_updateTime_"+updateTime)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)//优先使用缓存,然后使用网络请求
                .retryCount(2)
                .converter(new JsonConvert<ChapterResultBean>() {})
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<ChapterResultBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChapterResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<ChapterResultBean> response) {
                        // Code 0 counts as success. Any other code, or a missing body, fails the
                        // switch with no toast.
                        if(response.body() != null && response.body().getCode()==0) {
                            // If data or its list is missing, this cache entry is dropped so the
                            // next attempt goes to the network. A present but empty list stays
                            // cached and still fails the switch below.
                            if (response.body().getData() != null && response.body().getData().getList() != null) {
                                List<ChapterBean.ListBean> chapters = response.body().getData().getList();
                                if (!chapters.isEmpty()){
                                    // Only the first chapter's sort is forced to 1. The others
                                    // keep the server's values.
                                    chapters.get(0).setSort(1);
                                }
                                // Clearing before adding makes a repeated emission replace the
                                // list rather than append to it.
                                bookChapterList.clear();
                                bookChapterList.addAll(chapters);
                            }else{
                                //清空章节缓存
                                CacheManager.getInstance().remove("cache_chapter_bookId_" + bookId +"_siteId_"+siteId+ "_updateTime_" + updateTime);
                            }
                            // Only a non-empty list commits the switch. The book record gets the
                            // new site and chapter count, the stored chapters are replaced with
                            // this list as JSON, and the source record is updated before the view
                            // is told of success.
                            if (bookChapterList.size() > 0) {
                                mCollBook.setSiteId(siteId);
                                mCollBook.setChaptersCount(bookChapterList.size());
                                mBookChapters.setUrl(response.body().getData().getChapter());
                                mBookChapters.setChapters(new Gson().toJson(bookChapterList));
                                mBookChapters.setSiteId(siteId);
                                // Removal comes before saving so the newly saved chapter set is
                                // not itself deleted.
                                BookChaptersHelper.getsInstance().removeBookChapters(mCollBook.get_id());
                                BookChaptersHelper.getsInstance().saveBookChapter(mBookChapters);
                                BookResourceHelper.getsInstance().changeResourceUpdate(bookId,siteId);
                                loadingDialog.dismissDialog();
                                mView.changeSuccess(bookId,siteId,mCollBook,bookChapterList);
                                MyToastUtil.show("换源成功");
                            }else{
                                loadingDialog.dismissDialog();
                                mView.changeFail();
                                MyToastUtil.show("换源失败");
                            }
                        }else{//无内容
                            // No content: the switch fails silently, and the book record and
                            // stored chapters stay unchanged.
                            mView.changeFail();
                            loadingDialog.dismissDialog();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Network or parse errors fail the switch the same way, leaving stored
                        // data untouched.
                        mView.changeFail();
                        loadingDialog.dismissDialog();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


}
