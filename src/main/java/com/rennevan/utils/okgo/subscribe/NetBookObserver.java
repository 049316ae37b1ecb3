/*
 * Abstract RxJava observer whose interface callbacks are all empty, so subclasses must supply
 * onNext and override others as needed.
 */
package com.rennevan.utils.okgo.subscribe;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NetBookObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // io.reactivex.Observer
    public void onSubscribe(Disposable d) {
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable e) {
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    /**
     * Extra overload taking a record string; the Observer interface never calls it, so it only
     * runs when invoked directly.
     */
    public void onComplete(String record) {
    }
}
