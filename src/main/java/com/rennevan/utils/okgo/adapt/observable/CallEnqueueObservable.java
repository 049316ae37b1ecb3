/*
 * Adapts an OkGo call into an RxJava Observable that delivers its results through callbacks. Each
 * subscription clones the call, gives the observer a disposable that cancels that clone, and runs
 * the clone with a CallCallback. Cache and network successes become onNext, an error becomes
 * onError, and onFinish completes the stream. The terminated flag and the cancel check stop the
 * observer from receiving anything after a terminal event or after disposal.
 */
package com.rennevan.utils.okgo.adapt.observable;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 异步执行请求：缓存和网络结果（可能各一次）依次作为 Response 发出，失败时发出请求的异常，
 * 请求结束后完成
 */
public class CallEnqueueObservable<T> extends Observable<Response<T>> {

    private final Call<T> originalCall;

    public CallEnqueueObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // 每次订阅使用新的 Call，可重复订阅
        Call<T> call = originalCall.clone();
        // The callback holds the same clone as the disposable, so disposing cancels exactly the
        // call whose state the callback checks.
        final CallCallback<T> callback = new CallCallback<>(call, observer);
        // onSubscribe comes before execution, so the observer can dispose before any result
        // arrives.
        observer.onSubscribe(new CallExecuteObservable.CallDisposable(call));
        // Passing a callback uses the call's callback path, and results reach the observer only
        // through the CallCallback methods.
        call.execute(callback);
    }

    private static final class CallCallback<T> extends AbsCallback<T> {
        private final Call<T> call;
        private final Observer<? super Response<T>> observer;
        /**
         * Set once a terminal event has been sent or attempted, after which every later callback
         * is dropped.
         */
        private boolean terminated = false;

        CallCallback(Call<T> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public T convertResponse(okhttp3.Response response) throws Throwable {
            // 结果由请求自己的转换器解析，这里不会被调用
            return null;
        }

        @Override
        public void onStart(Request<T, ? extends Request> request) {
        }

        @Override
        public void onSuccess(Response<T> response) {
            emit(response);
        }

        @Override
        public void onCacheSuccess(Response<T> response) {
            emit(response);
        }

        @Override
        public void onError(Response<T> response) {
            // Dropping errors after a cancel keeps a disposed observer from receiving onError, and
            // setting terminated first stops onFinish from also completing the stream.
            if (call.isCanceled() || terminated) {
                return;
            }
            terminated = true;
            // A failed response with no exception still ends the stream, with a generic
            // IllegalStateException.
            Throwable error = response.getException() != null
                    ? response.getException() : new IllegalStateException("request failed");
            try {
                observer.onError(error);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                // An observer that throws from onError has nowhere to report that error, so both
                // errors go to RxJava's global error handler.
                RxJavaPlugins.onError(new CompositeException(error, inner));
            }
        }

        @Override
        public void onFinish() {
            // When onFinish runs after onError, terminated turns it into a no-op, so the stream
            // never receives both onError and onComplete.
            if (call.isCanceled() || terminated) {
                return;
            }
            terminated = true;
            try {
                observer.onComplete();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }

        private void emit(Response<T> response) {
            if (call.isCanceled() || terminated) {
                return;
            }
            try {
                // Both a cache result and a network result can arrive, so onNext may run twice
                // before completion.
                observer.onNext(response);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                // A throwing onNext ends the stream with that error, and every later callback is
                // ignored.
                terminated = true;
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}
