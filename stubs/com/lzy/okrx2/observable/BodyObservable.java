/*
 * Replacement for OkRx2 (com.lzy.okrx2, the RxJava 2 adapters of the OkGo HTTP library), written
 * for this project from its callers (utils/okgo/adapt/ObservableResponse): turns an
 * Observable<Response<T>> into an Observable<T> of the bodies. A failed Response (or a missing
 * body, which RxJava cannot emit) becomes onError.
 */
package com.lzy.okrx2.observable;

import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public class BodyObservable<T> extends Observable<T> {
    private final Observable<Response<T>> upstream;

    public BodyObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        upstream.subscribe(new BodyObserver<T>(observer));
    }

    private static class BodyObserver<R> implements Observer<Response<R>> {
        private final Observer<? super R> observer;
        private Disposable upstream;
        private boolean terminated;

        BodyObserver(Observer<? super R> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(Response<R> response) {
            if (terminated) return;
            Throwable error = null;
            if (!response.isSuccessful()) {
                error = response.getException() != null ? response.getException() : new IllegalStateException("request failed");
            } else if (response.body() == null) {
                error = new NullPointerException("response body is null");
            }
            if (error == null) {
                try {
                    observer.onNext(response.body());
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    error = t;
                }
            }
            if (error != null) {
                terminated = true;
                upstream.dispose();
                observer.onError(error);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (terminated) {
                RxJavaPlugins.onError(t);
                return;
            }
            terminated = true;
            observer.onError(t);
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                terminated = true;
                observer.onComplete();
            }
        }
    }
}
