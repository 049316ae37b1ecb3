/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * turns the Call of a request into what Request.adapt(...) returns (an Observable in this project:
 * utils/okgo/adapt/ObservableResponse, com.lzy.okrx2.adapter.ObservableResponse).
 */
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    /** param may be null (Request.adapt passes none). */
    R adapt(Call<T> call, AdapterParam param);
}
