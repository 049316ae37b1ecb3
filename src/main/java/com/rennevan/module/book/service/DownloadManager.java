/*
 * Runs a background service that downloads saved books one at a time. startDownload() reads every
 * stored book into a queue, and the head of that queue goes to startDownload(book, callback),
 * which builds a DownloadTask from the cached chapter list or first fetches the catalogue from the
 * server. This class is the callback for every task it creates: onSuccess, onFailure and stop
 * change the book's state, clear runningTasks and isLoad, then rebuild the queue so the next book
 * can start. RxBus network and remove events pause or restart work, and progress goes out on
 * several RxBus tags.
 */
package com.rennevan.module.book.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.module.book.common.base.BaseService;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A service that is also the DownloadCallback for its own tasks, because the queued start passes
 * this as the callback.
 */
public class DownloadManager extends BaseService implements DownloadCallback {
    /**
     * Read by every PatchProxy.proxy guard below; when a guard reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 单例对象
     */
    private static volatile DownloadManager sDownloadDispatcher;
    /**
     * Passed as the thread-count argument to each DownloadTask built here.
     */
    private static final int THREAD_SIZE = 1;
    private static final String TAG = "DownloadDispatcher";
    /**
     * 处于等待状态的下载内容
     */
    private final List<CollBookBean> mDownloadTaskQueue = Collections
            .synchronizedList(new ArrayList<CollBookBean>());
    /**
     * 当前已经就绪的用于下载的列表
     */
    private List<CollBookBean> mDownloadTaskList;
    /**
     * Stops startDownload(book, callback) from starting a second book while one is loading or its
     * catalogue is being fetched. It is set on entry and cleared by stop, onSuccess, onFailure,
     * network loss, onDestroy, and by addToExecutor when no task is running.
     */
    private boolean isLoad = false;
    /**
     * Last connectivity value received on RXBUS_NETWORK; it starts true, and stop() restarts the
     * queue only while it is true.
     */
    private boolean network = true;
    /**
     * Created on first use by executorService() and never replaced afterwards.
     */
    private ExecutorService mExecutorService;
    /**
     * 正在下载
     */
    private final Deque<DownloadTask> runningTasks = new ConcurrentLinkedDeque<>();
    /**
     * CPU_COUNT 用于获取当前设备的可用线程数
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private NetWorkChangReceiver netWorkChangReceiver;
    /**
     * 核心
     */
    private static final int CORE_POOL_SIZE = 1;

    /**
     * Double-checked locking: the unsynchronized null check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static DownloadManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 396, new Class[0], DownloadManager.class);
        if (proxy.isSupported) {
            return (DownloadManager) proxy.result;
        }
        if (sDownloadDispatcher == null) {
            synchronized (DownloadManager.class) {
                if (sDownloadDispatcher == null) {
                    sDownloadDispatcher = new DownloadManager();
                }
            }
        }
        return sDownloadDispatcher;
    }

    /**
     * Promotes the service to the foreground only on API 26 and above, with notification id 1 on
     * channel "1"; on older versions the method does nothing.
     */
    private void myStartForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 397, new Class[0], Void.TYPE).isSupported || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        startForeground(1, new NotificationCompat.Builder(this, "1").build());
    }

    /**
     * Goes to the foreground first, then resumes any queued books from the store, then subscribes
     * to network and remove events and registers the connectivity receiver.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        myStartForeground();
        startDownload();
        addDisposable(RxBus.$()
                .register(RxBusTag.RXBUS_NETWORK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Boolean isConnected) throws Exception {
                        if (PatchProxy.proxy(new Object[]{isConnected}, this, changeQuickRedirect, false, 414, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stored so that a later stop() knows whether to move on to the next book.
                        DownloadManager.this.network = isConnected;
                        if (DownloadManager.this.network) {
                            DownloadManager.this.startDownload();
                            return;
                        }
                        // Clearing isLoad lets the next startDownload begin a book again once the
                        // connection returns; running tasks are only told to stop when there are
                        // queued books.
                        DownloadManager.this.isLoad = false;
                        if (DownloadManager.this.mDownloadTaskQueue.isEmpty()) {
                            return;
                        }
                        DownloadManager.this.stopDownLoad();
                    }
                }));
        // Any remove event stops every running task; the Boolean payload is ignored.
        addDisposable(RxBus.$()
                .register(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Boolean bool) throws Exception {
                        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 415, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DownloadManager.this.stopDownLoad();
                    }
                }));
        // Listens for Wi-Fi state, network state and connectivity broadcasts.
        this.netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.netWorkChangReceiver, intentFilter);
    }

    /**
     * Goes to the foreground again on every start and subscribes to RxBusBook, so that each value
     * it emits runs addToExecutor on the main thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, 399, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        myStartForeground();
        addDisposable(RxBusBook.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Boolean bool) {
                        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 416, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DownloadManager.this.addToExecutor(bool);
                    }
                }));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Synchronized so that concurrent first calls build only one pool. With a core size of 1, no
     * upper limit and a SynchronousQueue, each submitted job goes straight to an idle thread or to
     * a new one, and extra threads exit after 60 seconds idle.
     */
    public synchronized ExecutorService executorService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 400, new Class[0], ExecutorService.class);
        if (proxy.isSupported) {
            return (ExecutorService) proxy.result;
        }
        if (this.mExecutorService == null) {
            this.mExecutorService = new ThreadPoolExecutor(CORE_POOL_SIZE, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 417, new Class[]{Runnable.class}, Thread.class);
                    if (proxy2.isSupported) {
                        return (Thread) proxy2.result;
                    }
                    Thread thread = new Thread(runnable);
                    // Non-daemon threads keep the process alive while a job runs.
                    thread.setDaemon(false);
                    return thread;
                }
            });
        }
        return this.mExecutorService;
    }

    /**
     * Starts one book when none is loading. If chapters are cached, it parses them, drops a
     * leading cover entry and creates a task. For example, 101 stored entries whose first is a
     * cover give 100 chapters, and a book with no pending count gets need and last chapter set to
     * 100. Without cached chapters it fetches the catalogue instead, and isLoad stays true until
     * that request ends.
     */
    public void startDownload(CollBookBean collBook, DownloadCallback downloadCallback) {
        if (PatchProxy.proxy(new Object[]{collBook, downloadCallback}, this, changeQuickRedirect, false, 401, new Class[]{CollBookBean.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.isLoad) {
            this.isLoad = true;
            BookChaptersBean bookChaptersBean = BookChaptersHelper.getsInstance().findBookChapter(collBook.get_id());
            if (bookChaptersBean != null && bookChaptersBean.getChapters() != null && !bookChaptersBean.getChapters().isEmpty()) {
                List<ChapterBean.ListBean> list = new Gson().fromJson(bookChaptersBean.getChapters(), new TypeToken<List<ChapterBean.ListBean>>() {
                }.getType());
                // The cover entry is not a chapter to download, so it must not count toward the
                // totals set below.
                if (list.get(0).isCover()) {
                    list.remove(0);
                }
                // A positive pending count is kept, so a resumed book keeps its earlier totals.
                if (collBook.getDownloadNeedDownNum() <= 0) {
                    collBook.setDownloadNeedDownNum(list.size());
                    collBook.setDownloalLastChapter(list.size());
                }
                // At most one task runs at a time; a new task is built only when runningTasks is
                // empty.
                if (this.runningTasks.isEmpty()) {
                    DownloadTask downloadTask = new DownloadTask(list, collBook, THREAD_SIZE, 1L, downloadCallback, bookChaptersBean);
                    downloadTask.init();
                    this.runningTasks.add(downloadTask);
                    postDownloadChange(collBook);
                }
            } else {
                updateNovelDirectory(collBook.get_id(), collBook.getSiteId(), collBook, downloadCallback);
            }
        }
        refreshShelfData();
    }

    /**
     * Called when a task stops. Any book not in state 1 is stored as state 4, which initQueue
     * skips, so the stopped book is not picked up again. The next book starts only while the
     * network is up.
     */
    @Override
    public void stop(CollBookBean collBookBean) {
        if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false, 402, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (collBookBean.getBookState() != 1) {
            collBookBean.setBookState(4);
            CollBookHelper.getsInstance().updataBook(collBookBean);
        }
        this.runningTasks.clear();
        this.isLoad = false;
        if (this.network) {
            startDownload();
        }
    }

    /**
     * Asks each running task to stop but leaves runningTasks as it is; stop, onSuccess, onFailure
     * and onDestroy are what clear it.
     */
    public void stopDownLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator<DownloadTask> it = this.runningTasks.iterator();
        while (it.hasNext()) {
            it.next().stopDownload();
        }
    }

    /**
     * Builds the queue from the snapshot, skipping local books, books already queued and any state
     * other than 1 or 2. State-1 books are inserted at the front and state-2 books are appended.
     * For example, A(2), B(1), C(1) gives [A], then [B, A], then [C, B, A], so the last state-1
     * book found comes first.
     */
    private void initQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (CollBookBean collBookBean : this.mDownloadTaskList) {
            if (!this.mDownloadTaskQueue.contains(collBookBean) && !collBookBean.isLocal()) {
                if (collBookBean.getBookState() == 1) {
                    this.mDownloadTaskQueue.add(0, collBookBean);
                } else if (collBookBean.getBookState() == 2) {
                    this.mDownloadTaskQueue.add(collBookBean);
                }
            }
        }
    }

    /**
     * Fetches the chapter catalogue on an IO thread and handles the reply on the main thread. It
     * stores the chapters, resets the book's counters and creates a task, and it reports any error
     * as a failure so that the queue still moves on.
     */
    private void updateNovelDirectory(final String bookId, final String siteId, final CollBookBean collBookBean, final DownloadCallback downloadCallback) {
        if (PatchProxy.proxy(new Object[]{bookId, siteId, collBookBean, downloadCallback}, this, changeQuickRedirect, false, 405, new Class[]{String.class, String.class, CollBookBean.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same sorted bookId/siteId map is used to build both the request headers and the
        // query parameters.
        TreeMap treeMap = new TreeMap();
        treeMap.put("bookId", bookId);
        treeMap.put("siteId", siteId);
        ((Observable<HttpResponse<ChapterBean>>) OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(treeMap))
                .params(OkGoUtil.getHttpParams(treeMap))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                })
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> httpResponse) {
                        if (PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 418, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        List<ChapterBean.ListBean> chapters = new ArrayList<>();
                        if (httpResponse.data.getList() != null) {
                            List<ChapterBean.ListBean> list = httpResponse.data.getList();
                            if (!list.isEmpty()) {
                                // The first chapter gets sort value 1 before the list is saved.
                                list.get(0).setSort(1);
                            }
                            chapters.addAll(list);
                        }
                        // A missing or empty list goes to onFailure with "No directory", which
                        // shows the catalogue error toast and moves the queue on.
                        if (chapters.isEmpty()) {
                            DownloadManager.this.onFailure(new IOException("No directory"), collBookBean);
                            return;
                        }
                        BookChaptersBean bookChaptersBean = new BookChaptersBean();
                        bookChaptersBean.setUrl(httpResponse.data.getChapter());
                        bookChaptersBean.setChapters(new Gson().toJson(chapters));
                        bookChaptersBean.setSiteId(siteId);
                        bookChaptersBean.setBookId(bookId);
                        // The old entry is removed before the new one is saved, so each book has
                        // only one cached chapter list.
                        BookChaptersHelper.getsInstance().removeBookChapters(bookChaptersBean.getBookId());
                        BookChaptersHelper.getsInstance().saveBookChapter(bookChaptersBean);
                        // The book is reloaded from the store rather than taken from the caller.
                        // Its counters are reset for a fresh download (need and last chapter equal
                        // the chapter count, current chapter and progress are 0) and its state is
                        // set to 2.
                        CollBookBean book = CollBookHelper.getsInstance().findBookById(bookId);
                        book.setSiteId(siteId);
                        book.setChaptersCount(chapters.size());
                        book.setDownloadNeedDownNum(chapters.size());
                        book.setDownloadCurrentChapter(0);
                        book.setDownloadProgress(0);
                        book.setDownloalLastChapter(chapters.size());
                        book.setBookState(2);
                        CollBookHelper.getsInstance().updataBook(book);
                        if (DownloadManager.this.runningTasks.isEmpty()) {
                            DownloadTask downloadTask = new DownloadTask(chapters, book, THREAD_SIZE, 1L, downloadCallback, bookChaptersBean);
                            downloadTask.init();
                            DownloadManager.this.runningTasks.add(downloadTask);
                        }
                    }

                    // Network or parse errors also pass "No directory", so the user sees the same
                    // catalogue toast.
                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 419, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        DownloadManager.this.onFailure(new IOException("No directory"), collBookBean);
                    }
                });
    }

    /**
     * When nothing is running, isLoad is cleared so the rebuilt queue can start its head. When a
     * task is running, startDownload only rebuilds the queue and returns.
     */
    private void addToExecutor(Boolean bool) {
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 406, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.runningTasks.isEmpty()) {
            this.isLoad = false;
        }
        startDownload();
    }

    /**
     * Marks the book as state 3 with zeroed counters, which initQueue skips. It announces the
     * title on RXBUS_CACHE_SUCCESS, then clears the running task and starts the next queued book.
     */
    @Override
    public void onSuccess(CollBookBean collBookBean) {
        if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false, 407, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        collBookBean.setBookState(3);
        collBookBean.setDownloadNeedDownNum(0);
        collBookBean.setDownloalLastChapter(0);
        CollBookHelper.getsInstance().updataBook(collBookBean);
        refreshShelfData();
        RxBus.$().post(RxBusTag.RXBUS_CACHE_SUCCESS, collBookBean.getTitle());
        this.isLoad = false;
        this.runningTasks.clear();
        startDownload();
    }

    /**
     * Stores state 5 so that initQueue no longer picks this book. It shows a toast chosen by a
     * substring of the message, one text for "Regular is null" and another for "No directory",
     * then clears the task and moves on to the next book.
     */
    @Override
    public void onFailure(Exception exc, CollBookBean collBookBean) {
        if (PatchProxy.proxy(new Object[]{exc, collBookBean}, this, changeQuickRedirect, false, 408, new Class[]{Exception.class, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        collBookBean.setBookState(5);
        CollBookHelper.getsInstance().updataBook(collBookBean);
        if (exc.getMessage().contains("Regular is null")) {
            MyToastUtil.show("书籍来源出现异常，下载失败，请稍候尝试");
        } else if (exc.getMessage().contains("No directory")) {
            MyToastUtil.show("书籍目录出现异常，下载失败，请稍候尝试");
        }
        refreshShelfData();
        this.runningTasks.clear();
        this.isLoad = false;
        startDownload();
    }

    /**
     * Saves each progress step. When progress reaches the pending count, for example 100 of 100,
     * the book becomes state 3, so the info posted next is an empty string.
     */
    @Override
    public void onProgress(CollBookBean collBookBean, int progress, long length, String chapterName, List<ChapterBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{collBookBean, new Integer(progress), new Long(length), chapterName, list}, this, changeQuickRedirect, false, 409, new Class[]{CollBookBean.class, Integer.TYPE, Long.TYPE, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        collBookBean.setDownloadProgress(progress);
        if (collBookBean.getDownloadNeedDownNum() == collBookBean.getDownloadProgress()) {
            collBookBean.setBookState(3);
        }
        CollBookHelper.getsInstance().updataBook(collBookBean);
        postDownloadChange(collBookBean);
        postDownLoadInfo(collBookBean, list, chapterName);
    }

    /**
     * Clears the running task and unregisters the receiver added in onCreate.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.isLoad = false;
        this.runningTasks.clear();
        unregisterReceiver(this.netWorkChangReceiver);
    }

    /**
     * Sends the changed book to RXBUS_BOOK_DOWNLOAD_MESSAGE_ADAPER.
     */
    private void postDownloadChange(CollBookBean collBookBean) {
        if (PatchProxy.proxy(new Object[]{collBookBean}, this, changeQuickRedirect, false, 411, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_ADAPER, collBookBean);
        // A copy of the queue as it stands now: a later startDownload clears and refills the live list.
        RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL, new ArrayList<>(this.mDownloadTaskQueue));
    }

    /**
     * Posts text only for state-1 books; other states post an empty string. The chapter shown is
     * progress + 1 and the percentage has two decimals. For example, progress 25 of 200 shows
     * chapter 26 and posts "12.50%".
     */
    private void postDownLoadInfo(CollBookBean collBookBean, List<ChapterBean.ListBean> list, String chapterName) {
        String info;
        if (PatchProxy.proxy(new Object[]{collBookBean, list, chapterName}, this, changeQuickRedirect, false, 412, new Class[]{CollBookBean.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (collBookBean.getBookState() == 3) {
            info = "";
        } else if (collBookBean.getBookState() == 1) {
            info = String.format(getString(R.string.book_read_download_progress), collBookBean.getTitle(), collBookBean.getDownloadProgress() + 1, collBookBean.getDownloadNeedDownNum(), chapterName);
            RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_VALUE, new DecimalFormat("0.00").format(((float) collBookBean.getDownloadProgress() / collBookBean.getDownloadNeedDownNum()) * 100.0f) + "%");
        } else {
            info = "";
        }
        RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE, info);
    }

    /**
     * Reloads every book from the store each time, so state changes saved elsewhere shape the new
     * queue. It returns when the queue is empty or a task is running; otherwise it starts the head
     * with this as the callback.
     */
    private void startDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mDownloadTaskQueue.clear();
        this.mDownloadTaskList = CollBookHelper.getsInstance().findAllBooks();
        initQueue();
        if (this.mDownloadTaskQueue.isEmpty() || !this.runningTasks.isEmpty()) {
            return;
        }
        startDownload(this.mDownloadTaskQueue.get(0), this);
    }

    private void refreshShelfData() {
    }

    /**
     * Returns null, so clients cannot bind; the service is driven by start commands and RxBus
     * events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
