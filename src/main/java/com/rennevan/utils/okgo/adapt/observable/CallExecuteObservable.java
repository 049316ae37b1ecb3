/*
 * Runs a cloned OkGo call synchronously on the subscribing thread. It turns the outcome into one
 * onNext followed by onComplete, or into a single onError. CallDisposable, which
 * CallEnqueueObservable also uses, ties disposal to cancelling the call.
 */
package com.rennevan.utils.okgo.adapt.observable;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 在订阅线程上同步执行请求：成功发出 Response 后结束，失败时发出请求的异常
 */
public class CallExecuteObservable<T> extends Observable<Response<T>> {

    private final Call<T> originalCall;

    public CallExecuteObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // 每次订阅使用新的 Call，可重复订阅
        Call<T> call = originalCall.clone();
        observer.onSubscribe(new CallDisposable(call));

        boolean terminated = false;
        try {
            // Blocks until the request finishes; if the subscription is disposed meanwhile, the
            // call is cancelled and the result is discarded with no terminal event.
            Response<T> response = call.execute();
            if (call.isCanceled()) {
                return;
            }
            // An unsuccessful response becomes onError with the response's exception, or with a
            // generic IllegalStateException if it has none.
            if (!response.isSuccessful()) {
                terminated = true;
                Throwable error = response.getException();
                observer.onError(error != null ? error : new IllegalStateException("request failed"));
                return;
            }
            observer.onNext(response);
            // Checked again because the observer may have disposed the subscription inside onNext.
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // Once a terminal event has been sent, an exception thrown from it cannot go to the
            // observer again, so it is routed to RxJava's global handler.
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    /**
     * 取消订阅即取消请求
     */
    static final class CallDisposable implements Disposable {
        private final Call<?> call;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // Cancelling is the only disposal state, and isDisposed simply reports whether the
            // call was cancelled.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
