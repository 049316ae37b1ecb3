/*
 * Runs a background service that listens on six RxBus tags and hands each event to
 * DataProcessPresenter. The events cover saving a book list, chapter contents, reading records and
 * a chapter list, processing stored data when a network event carries true, and fetching the
 * bookshelf when a login event carries true. initData moves the service to the foreground on
 * Android O and above and initialises the presenter with this service. It then registers each
 * subscription and passes its Disposable to the presenter. Every handler is delivered on the main
 * thread.
 */
package com.rennevan.services;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.rennevan.base.mvp.BaseMvpService;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DataProcessService extends BaseMvpService<DataProcessView, DataProcessPresenter> {


    @Override
    public DataProcessPresenter initPresenter() {
        return new DataProcessPresenter();
    }

    /**
     * The Disposables returned below go to the presenter, which BaseMvpService disposes in
     * onDestroy.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and above the service goes to the foreground under ID 1 with an empty
            // notification on channel "1".
            startForeground(1, new NotificationCompat.Builder(this, "1").build());
        }

        // Called before any subscription is registered, so no handler can run ahead of it.
        presenter.init(this);

        //处理存储的数据
        presenter.addDisposable(RxBus.$().register(RxBusTag.RXBUS_NETWORK).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a true value starts processing; false is ignored.
                        if (aBoolean) {
                            presenter.handleProcess();
                        }
                    }
                }));
        //处理书篇列表
        presenter.addDisposable(RxBus.$().register(RxBusTag.RXBUS_BOOK_READ_SAVE).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<CollBookBean>() {
                    @Override
                    public void accept(CollBookBean collBookBean) throws Exception {
                        presenter.initBookList(collBookBean);
                    }
                }));
        //处理篇章内容
        presenter.addDisposable(RxBus.$().register(RxBusTag.RXBUS_BOOK_READ_SAVE_CHAPTERS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<TxtChapter>>() {
                    @Override
                    public void accept(List<TxtChapter> txtChapterList) throws Exception {
                        // This overload takes the chapter text objects, while the chapter-list tag
                        // below uses the BookChaptersBean overload.
                        presenter.saveBookChapters(txtChapterList);
                    }
                }));
        //保存阅读记录
        presenter.addDisposable(RxBus.$().register(RxBusTag.RXBUS_BOOK_READ_SAVE_RECORD).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BookRecordBean>() {
                    @Override
                    public void accept(BookRecordBean collBook) throws Exception {
                        presenter.saveBookRecord(collBook);
                    }
                }));
        //保存目录
        presenter.addDisposable(RxBus.$().register(RxBusTag.RXBUS_BOOK_READ_SAVE_RECORD_1).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BookChaptersBean>() {
                    @Override
                    public void accept(BookChaptersBean bean) throws Exception {
                        presenter.saveBookChapters(bean);
                    }
                }));
        //更新书架的信息
        presenter.addDisposable(RxBus.$().register(RxBusTag.RXBUS_LOGIN).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // As with the network tag, a false value does nothing.
                        if (aBoolean) {
                            presenter.getNetBookShelf();
                        }
                    }
                }));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so clients can only start this service, not bind to it.
        return null;
    }
}
