/*
 * Base Android service that gathers RxJava subscriptions into one CompositeDisposable, created on
 * the first add, and disposes all of them when the service is destroyed.
 */
package com.rennevan.module.book.common.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * describe: 服务的基类
 */
public abstract class BaseService extends Service {
    private CompositeDisposable mDisposable;

    /**
     * 加入Disposable到Disposable池统一管理
     *
     * @param disposable Disposable
     */
    public void addDisposable(Disposable disposable) {
        // The pool is created lazily, so a service that never subscribes allocates nothing.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers services that never added a disposable; once disposed,
        // CompositeDisposable disposes anything added later at once.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
