/*
 * OkGo call adapter that yields the response body: AnalysisParams builds an Observable of whole
 * Responses, and BodyObservable wraps it.
 */
package com.rennevan.utils.okgo.adapt;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okrx2.observable.BodyObservable;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<T>> {
    public ObservableResponse() {
    }

    @Override
    public Observable<T> adapt(Call<T> call, AdapterParam param) {
        Observable observable = AnalysisParams.createObservable(call, param);
        // Raw types are used because the factory returns Observable<Response<T>>.
        return new BodyObservable(observable);
    }
}
