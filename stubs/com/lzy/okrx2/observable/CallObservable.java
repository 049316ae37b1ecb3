/*
 * Replacement for OkRx2 (com.lzy.okrx2, the RxJava 2 adapters of the OkGo HTTP library), written
 * for this project from its callers: runs a fresh clone of the Call on the subscribing thread and
 * emits its Response, then completes; a failed response ends in onError with its exception.
 * With FIRST_CACHE_THEN_REQUEST a valid cached answer is emitted first, then the network answer
 * (a network failure after the cached answer still ends in onError). Disposing cancels the call
 * quietly; a call cancelled otherwise (OkGo.cancelTag) ends in onError.
 */
package com.lzy.okrx2.observable;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

public class CallObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    public CallObservable(Call<T> call) {
        this.originalCall = call;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        final Call<T> call = originalCall.clone();
        final AtomicBoolean disposed = new AtomicBoolean();
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                disposed.set(true);
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        });
        boolean terminated = false;
        try {
            boolean cacheFirst = call.getRequest().getCacheMode() == CacheMode.FIRST_CACHE_THEN_REQUEST;
            boolean cacheEmitted = false;
            if (cacheFirst) {
                Response<T> cache = readCache(call);
                if (cache != null && !disposed.get()) {
                    observer.onNext(cache);
                    cacheEmitted = true;
                }
            }
            Response<T> response = call.execute();
            if (disposed.get()) return;
            if (response.isSuccessful()) {
                if (!(cacheEmitted && response.isFromCache())) {
                    observer.onNext(response);
                }
                terminated = true;
                observer.onComplete();
            } else {
                terminated = true;
                observer.onError(response.getException());
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!disposed.get()) {
                observer.onError(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Response<T> readCache(Call<T> call) {
        if (call instanceof CacheCall) {
            return ((CacheCall<T>) call).readCache();
        }
        Request<T, ? extends Request> request = call.getRequest();
        CacheEntity<T> entity = (CacheEntity<T>) CacheManager.getInstance().get(request.getCacheKey());
        if (entity == null || entity.checkExpire(request.getCacheTime(), System.currentTimeMillis())
                || entity.getData() == null) {
            return null;
        }
        return Response.success(true, entity.getData(), null, null);
    }
}
