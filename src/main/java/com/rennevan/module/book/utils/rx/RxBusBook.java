package com.rennevan.module.book.utils.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 书籍下载用的事件总线：有新的下载任务加入队列时发送 true，DownloadManager 收到后开始下载。
 */
public class RxBusBook {
    private static volatile RxBusBook sInstance;
    private final Subject<Boolean> mBus;

    private RxBusBook() {
        mBus = PublishSubject.<Boolean>create().toSerialized();
    }

    public static RxBusBook getInstance() {
        if (sInstance == null) {
            synchronized (RxBusBook.class) {
                if (sInstance == null) {
                    sInstance = new RxBusBook();
                }
            }
        }
        return sInstance;
    }

    public void post(boolean event) {
        mBus.onNext(event);
    }

    public Observable<Boolean> toObservable() {
        return mBus;
    }
}
