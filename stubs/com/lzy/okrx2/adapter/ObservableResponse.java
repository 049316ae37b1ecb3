/*
 * Replacement for OkRx2 (com.lzy.okrx2, the RxJava 2 adapters of the OkGo HTTP library), written
 * for this project from its callers: Request.adapt(new ObservableResponse<T>()) gives an
 * Observable<Response<T>> that runs the request on the subscribing thread (see
 * observable/CallObservable for what it emits per cache mode).
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.observable.CallObservable;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    public ObservableResponse() {
    }

    @Override
    public Observable<Response<T>> adapt(Call<T> call, AdapterParam param) {
        return new CallObservable<>(call);
    }
}
