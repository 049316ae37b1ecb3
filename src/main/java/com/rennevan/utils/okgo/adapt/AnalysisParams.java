/*
 * Picks how a Call becomes an Observable of OkGo Responses, asynchronous or synchronous, for
 * ObservableResponse.
 */
package com.rennevan.utils.okgo.adapt;

import com.rennevan.utils.okgo.adapt.observable.CallEnqueueObservable;
import com.rennevan.utils.okgo.adapt.observable.CallExecuteObservable;
import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class AnalysisParams {
    AnalysisParams() {
    }

    static <T> Observable<Response<T>> createObservable(Call<T> call, AdapterParam param) {

        // A null param is treated as a default AdapterParam; its isAsync flag chooses
        // CallEnqueueObservable, otherwise CallExecuteObservable.
        AdapterParam adapterParam = param == null ? new AdapterParam() : param;
        if (adapterParam.isAsync) {
            return new CallEnqueueObservable<>(call);
        } else {
            return new CallExecuteObservable<>(call);
        }
    }
}
