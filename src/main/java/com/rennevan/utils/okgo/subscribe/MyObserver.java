/*
 * Base RxJava observer that keeps the subscription handle from onSubscribe so it can dispose it
 * when the stream errors or completes, and routes errors to an overridable onFail hook. Subclasses
 * still supply onNext.
 */
package com.rennevan.utils.okgo.subscribe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class MyObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Disposable d;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 3558, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check covers a terminal event arriving while d was never set. Disposing before
        // calling onFail means the hook runs with the subscription already released.
        if (this.d != null && !this.d.isDisposed()) {
            this.d.dispose();
        }
        onFail(e);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.d != null && !this.d.isDisposed()) {
            this.d.dispose();
        }
    }

    /**
     * No-op by default; subclasses override it to react to failures passed on from onError.
     */
    public void onFail(Throwable e) {
    }
}
