/*
 * Runs the reader's background work from one presenter: uploading crash logs, caching ad images,
 * fetching a share link, syncing the bookshelf with the server, and saving book data to the
 * database. handleProcess starts a batch of independent network requests. It may upload
 * yesterday's crash log, looks up three ads and downloads the first image of two of them, stores a
 * share URL on AppHelper, and asks the server to refresh every non-local shelf book. The public
 * save methods run their database writes on the RxJava io scheduler and deliver on the Android
 * main thread. Shelf data from getNetBookShelf or requestShelfUpdate goes through refreshShelf,
 * which merges it with the stored shelf and then posts an RxBus shelf-refresh event.
 */
package com.rennevan.services;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.rennevan.base.ApiConfig;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.bean.ProtocolBean;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.crash.CrashHandler;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// 日志上传、广告缓存、书架同步、书籍保存等后台处理
public class DataProcessPresenter extends BasePresenter<DataProcessView> {

    /**
     * Context kept by init.
     */
    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Each call here starts its own asynchronous request. They start in this order, but their
     * results can arrive in any order. getBookIds is the exception in part: it reads the whole
     * shelf from the database on the calling thread before its request goes out. The crash upload
     * is only attempted when AppHelper.isDailyRecommend returns true.
     */
    public void handleProcess() {
        if (AppHelper.getInstance().isDailyRecommend()) {
            uploadCrash();
        }
        getAdv();// 启动广告
        getAdIndex();// 书籍详情页广告
        getAdBookRead();
        getShareUrl();
        getBookIds();
    }


    // 日志上传
    private void uploadCrash() {
        // The offset -1 picks the previous day's date, so only yesterday's log file is looked for,
        // named crash-<date>.log under CrashHandler's global path.
        String date = MyDateUtil.getOtherDay(-1);
        String crashFileName = "crash-" + date + ".log";
        String path = CrashHandler.getGlobalpath() + crashFileName;
        // The remote name strips the dots from the version name, so 1.2.3 becomes 123. It then
        // adds the date, phone model and device UUID, so uploads from different devices or
        // versions get different names.
        String crashRemoteName = "crash-" + AppHelper.getInstance().getPackageVersionName().replace(".", "") + "-" + date + "-" + DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getDeviceUuidToString() + ".log";
        if (MyFileUtils.isFileExist(path)) {
            String message = "";
            // A read failure is swallowed and leaves message empty. The isEmpty check below then
            // stops the upload, so an unreadable file and an empty file both send nothing.
            try {
                message = MyFileUtils.readFile(path);
            } catch (Exception e) {
            }
            if (MyValidator.isEmpty(message)) return;
            // The same sorted map feeds both the request headers and the form parameters built by
            // OkGoUtil.
            Map<String, String> params = new TreeMap<>();
            params.put("type", "android");
            params.put("name", crashRemoteName);
            params.put("message", message);
            // Posted as JSON through JsonCallback on the io scheduler. The result is observed on
            // the main thread, where success is only logged.
            OkGo.<HttpResponse>post(Urls.LOG_SAVE)
                    .headers(OkGoUtil.getHttpHeaders(params))
                    .params(OkGoUtil.getHttpParams(params))
                    .converter(new JsonCallback<HttpResponse>() {})
                    .adapt(new ObservableResponse<HttpResponse>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Registers the request with BasePresenter through addDisposable, as
                            // every ad, share and protocol request here does.
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(HttpResponse response) {
                            Logger.d("日志上传成功");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            // Failures are printed and passed to OkGoUtil.exception with false.
                            // Nothing is retried, so the next attempt comes from a later
                            // handleProcess call.
                            OkGoUtil.exception(throwable, false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            Logger.d("日志文件不存在");
        }
    }

    /**
     * Loads the launch ad with REQUEST_FAILED_READ_CACHE: the network is tried first, and the
     * entry cached under cache_ad_info is used only if that fails. The cache time 24 * 60 * 60 *
     * 1000 equals 86,400,000 ms, one day.
     */
    private void getAdv() {
        Map<String, String> params = new TreeMap<>();
        OkGo.<AdvBean>get(Urls.AD_START)
                .headers(OkGoUtil.getHttpHeaders(new TreeMap<String, String>()))
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_ad_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(24 * 60 * 60 * 1000L)
                .converter(new JsonConvert<AdvBean>() {})
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // A code of 0 is taken as success. Only the first DataBean's image is
                        // downloaded, saved as cache_image_ad.png in StorageManager.getCrashDir()
                        // plus Constants.AD_IMAGE_PATH.
                        if (response.body().getCode() == 0) {
                            List<AdvBean.DataBean> mBanner = response.body().getData();
                            if (mBanner != null && !mBanner.isEmpty()) {
                                AdvBean.DataBean bean = mBanner.get(0);
                                String imgPath = StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH;
                                downLoad(bean.getImage(), imgPath, "cache_image_ad.png");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Of the three ad requests, only a failure here calls getProtocol, which
                        // downloads and applies the protocol config. It is the only caller of
                        // getProtocol in this class.
                        getProtocol();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request pattern and one-day cache as getAdv, using its own cache key. The ad image goes
     * into the same directory as the launch ad, so the two file names must stay different or one
     * would overwrite the other.
     */
    private void getAdIndex() {
        Map<String, String> params = new TreeMap<>();
        OkGo.<AdvBean>get(Urls.AD_BOOK_DETAIL)
                .headers(OkGoUtil.getHttpHeaders(new TreeMap<String, String>()))
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_ad_book_detail")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(24 * 60 * 60 * 1000L)
                .converter(new JsonConvert<AdvBean>() {})
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> response) {
                        if (response.body() == null) {
                            return;
                        }

                        if (response.body().getCode() == 0) {
                            List<AdvBean.DataBean> mBanner = response.body().getData();
                            // An empty or null banner list skips the download and leaves any
                            // earlier image file as it was.
                            if (mBanner != null && mBanner.size() > 0) {
                                AdvBean.DataBean bean = mBanner.get(0);
                                String imgPath = StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH;
                                downLoad(bean.getImage(), imgPath, "cache_book_detail_image_ad.png");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Book-end ad request with the same one-day REQUEST_FAILED_READ_CACHE policy, cached under
     * cache_ad_book_read.
     */
    private void getAdBookRead() {
        Map<String, String> params = new TreeMap<>();
        OkGo.<AdvBean>get(Urls.AD_BOOK_END)
                .headers(OkGoUtil.getHttpHeaders(new TreeMap<String, String>()))
                .params(OkGoUtil.getHttpParams(params))
                .cacheKey("cache_ad_book_read")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(24 * 60 * 60 * 1000L)
                .converter(new JsonConvert<AdvBean>() {})
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<AdvBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AdvBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<AdvBean> response) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Asks the share endpoint for a link with type=book. The same map is used for the headers and
     * the parameters.
     */
    private void getShareUrl() {
        Map<String, String> params = new TreeMap<>();
        params.put("type", "book");
        OkGo.<HttpResponse<String>>get(Urls.SYS_SHARE_GET)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<String>>() {})
                .adapt(new ObservableResponse<HttpResponse<String>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HttpResponse<String> response) {
                        // The returned data string is stored on AppHelper as the book-detail share
                        // URL, replacing any earlier value.
                        AppHelper.getInstance().setShareBookDetailUrl(response.data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Plain OkGo callback download into path/name, not wrapped in an Observable, so it is never
     * passed to addDisposable. tag(this) lets OkGo cancel it by using this presenter as the tag.
     */
    private void downLoad(String url, final String path, String name) {
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(path, name) {
                    @Override
                    public void onSuccess(Response<File> response) {

                    }

                    @Override
                    public void onError(Response<File> response) {
                    }
                });
    }

    /**
     * Updates the collected book with updataBook and then saves it to reading history, in that
     * order, on the io scheduler. The emitter sends true but never completes, and the observer
     * does nothing with it.
     */
    public void initBookList(final CollBookBean collBook) {
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        //保存CollBook到数据库
                        CollBookHelper.getsInstance().updataBook(collBook);
                        //保存最近阅读记录
                        HistoryBookHelper.getsInstance().saveBook(collBook);
                        e.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    // 保存书籍的章节信息
    public void saveBookChapters(final List<TxtChapter> mBookChapters) {
        // Works on a copy so that dropping the cover entry leaves the caller's list untouched.
        // Only index 0 is checked for a cover, so a cover anywhere else stays in the list.
        final List<TxtChapter> chapters = new ArrayList<>(mBookChapters);
        if (!chapters.isEmpty() && chapters.get(0).isCover()) {
            chapters.remove(0);
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The stored chapters are loaded for the book id of the first remaining chapter.
                // Every chapter passed in is therefore matched against that one book's chapter
                // list.
                List<BookChapterBean> bookChapters = new ArrayList<>(BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(chapters.get(0).getBookId()));
                // Each incoming chapter is compared with every stored chapter by chapterId, and
                // its readed and cache flags are copied onto each match. With 500 chapters on both
                // sides that is 250,000 comparisons.
                for (TxtChapter chapter : chapters) {
                    for (int i = 0; i < bookChapters.size(); i++) {
                        if (chapter.getChapterId().equals(bookChapters.get(i).getChapterId())) {
                            bookChapters.get(i).setIsReaded(chapter.isReaded());
                            bookChapters.get(i).setIsCache(chapter.isCache());
                        }
                    }
                }
                // Writes back only when the book has stored chapters. Stored chapters with no
                // matching incoming chapter are written back unchanged.
                if (!bookChapters.isEmpty()) {
                    BookChapterHelper.getsInstance().updateBookChapters(bookChapters);
                }
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 保存书籍记录
    public void saveBookRecord(final BookRecordBean record) {
        // Saves one reading record through BookRecordHelper on the io scheduler. The observer
        // ignores the result and any error.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                BookRecordHelper.getsInstance().saveRecordBook(record);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    // 替换保存书籍的章节列表
    public void saveBookChapters(final BookChaptersBean bookChapters) {
        // Deletes the stored chapter list for the book id first and then saves the new one. This
        // order replaces the list instead of adding to it.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                BookChaptersHelper.getsInstance().removeBookChapters(bookChapters.getBookId());
                BookChaptersHelper.getsInstance().saveBookChapter(bookChapters);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the shelf the server holds for this device, using the device UUID as deviceId. The
     * returned list goes straight to refreshShelf.
     */
    public void getNetBookShelf() {
        Map<String, String> params = new TreeMap<>();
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
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> response) {
                        refreshShelf(response.data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Uses the one-argument OkGoUtil.exception, unlike the ad requests, which
                        // pass false.
                        OkGoUtil.exception(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Merges a server book list into the stored shelf on the io scheduler, then posts a shelf
     * refresh on the main thread.
     */
    private void refreshShelf(final List<NetBookBean> resultBeanList) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Every stored book is first saved with isShelf false and creatTime 0. The
                // oldBooks map keyed by _id keeps them so server entries can be matched to them.
                List<CollBookBean> bookShelf = CollBookHelper.getsInstance().findAllBooks();
                Map<String, CollBookBean> oldBooks = new HashMap<>();
                for (CollBookBean book : bookShelf) {
                    oldBooks.put(book.get_id(), book);
                    book.setIsShelf(false);
                    book.setCreatTime(0L);
                }
                CollBookHelper.getsInstance().saveAllBook(bookShelf);
                List<CollBookBean> newBooks = new ArrayList<>();
                List<CollBookBean> oldShelf = new ArrayList<>();
                boolean isNew = false;
                for (int i = 0; i < resultBeanList.size(); i++) {
                    NetBookBean book = resultBeanList.get(i);
                    // A server book that matches a stored _id reuses that stored bean and its
                    // other fields. Otherwise a fresh CollBookBean is created and counted as new.
                    CollBookBean newBook = oldBooks.get(book.getBookId());
                    if (newBook == null) {
                        newBook = new CollBookBean();
                        isNew = true;
                    } else {
                        isNew = false;
                    }
                    newBook.set_id(book.getBookId());
                    newBook.setTitle(book.getName());
                    newBook.setAuthor(book.getAuthor());
                    newBook.setShortIntro(book.getIntro());
                    newBook.setCover(book.getCover());
                    newBook.setChaptersCount(book.getChapter());
                    newBook.setIsover(book.getIsOver());
                    newBook.setLastChapter(book.getLastChapterName());
                    // Word count and reading count go through StringUtils converters rather than
                    // being copied raw.
                    newBook.setWordNum(StringUtils.wordNumConvert(book.getWordNum(), ""));
                    newBook.setPopularity(StringUtils.popularityConvert(book.getReadingNum()));
                    newBook.setCategory(book.getCategory());
                    newBook.setCreatTime(0L);
                    // The server's siteId is taken only when the stored one is empty or "0", so a
                    // stored non-zero site id is kept.
                    if (MyValidator.isEmpty(newBook.getSiteId()) || newBook.getSiteId().equals("0")) {
                        newBook.setSiteId(book.getSiteId());
                    }
                    // When the server's update time differs from the stored one, the book is
                    // flagged as updated and takes the new time. Equal times leave the update flag
                    // as it was.
                    if (!book.getUpateTime().equals(newBook.getUpdateTime())) {
                        newBook.setUpdate(true);
                        newBook.setUpdateTime(book.getUpateTime());
                    }
                    if (!newBook.getIsShelf()) {
                        newBook.setIsShelf(true);
                    }
                    if (isNew) {
                        newBooks.add(newBook);
                    } else {
                        oldShelf.add(newBook);
                        // Matched books are removed from oldBooks, so what remains are stored
                        // books the server did not list.
                        oldBooks.remove(book.getBookId());
                    }
                }

                // Both inserts go to index 0, so the second one ends up first. The final order is
                // matched books, then unlisted stored books, then new books. Stored A and B with
                // server B and C give B, A, C.
                newBooks.addAll(0, oldBooks.values());
                newBooks.addAll(0, oldShelf);

                boolean show = false;
                if (!newBooks.isEmpty()) {
                    // The list is cut to its first 100 books, so new books at the end are dropped
                    // first. Books cut off keep the isShelf false saved at the start.
                    if (newBooks.size() > 100) {
                        newBooks = newBooks.subList(0, 100);
                        show = false;
                    } else {
                        show = true;
                    }
                    // Every book that is kept is put back on the shelf, including stored books the
                    // server no longer lists.
                    for (int j = 0; j < newBooks.size(); j++) {
                        if (!newBooks.get(j).getIsShelf()) {
                            newBooks.get(j).setIsShelf(true);
                        }
                    }
                    CollBookHelper.getsInstance().saveAllBook(newBooks);
                }
                e.onNext(show);
                // This onComplete is what lets the observer post the shelf refresh. None of the
                // other Observables in this class complete.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Posted on the main thread after the database save, with true as the
                        // payload.
                        RxBus.$().post(RxBusTag.RXBUS_SHELF_REFRESH, true);
                    }
                });
    }

    /**
     * Sends the shelf ids as listId, and the returned list goes through refreshShelf exactly as in
     * getNetBookShelf.
     */
    private void requestShelfUpdate(String bookIds) {
        Map<String, String> params = new TreeMap<>();
        params.put("listId", bookIds);
        OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_REFRESH)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {})
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> response) {
                        refreshShelf(response.data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a comma-joined id list with a trailing comma, for example "12,34,", leaving out local
     * books. The database is read on the caller's thread.
     */
    private void getBookIds() {
        String bookIds = "";
        List<CollBookBean> bookShelf = CollBookHelper.getsInstance().findAllBooks();
        for (CollBookBean book : bookShelf) {
            if (!book.isLocal()) {
                bookIds += book.get_id() + ",";
            }
        }
        // A shelf that is empty or holds only local books sends no request.
        if (MyValidator.isEmpty(bookIds)) {
            return;
        }
        requestShelfUpdate(bookIds);
    }

    /**
     * Downloads a fixed remote text file as a plain string, without the sorted-parameter headers
     * the other requests use.
     */
    private void getProtocol() {
        OkGo.<String>get("https://config.example/W13FmbmJTJzI43Bf.xml")
                .headers(OkGoUtil.getHttpHeaders())
                .converter(new StringConvert())
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String text = response.body();
                        // A body of 9 characters or fewer has nothing after the skipped prefix and
                        // is ignored.
                        if (MyValidator.isEmpty(text) || text.length() <= 9) {
                            return;
                        }
                        // 跳过前 9 个字符后按 URL 安全的 Base64 解码得到协议 JSON
                        String base64Text = text.substring(9);
                        // The decoded bytes are turned into a String with the platform default
                        // charset before Gson parses them into a ProtocolBean.
                        String base64Decoder = new String(Base64.decode(base64Text.getBytes(),
                                Base64.URL_SAFE));
                        Gson gson = new Gson();
                        ProtocolBean protocol = gson.fromJson(base64Decoder, ProtocolBean.class);
                        // The parsed protocol goes to ApiConfig.init first, and Urls.getUrl is
                        // called only after that.
                        ApiConfig.init(protocol);
                        Urls.getUrl();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only printed, with no OkGoUtil.exception call, so a failed
                        // config fetch shows nothing to the user.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
