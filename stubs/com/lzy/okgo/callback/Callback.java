/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * what Request.execute(Callback) / Call.execute(Callback) report to. The request runs in the
 * background; every method below is called on the Android main thread, in this order:
 * onStart, then onCacheSuccess (a cached answer, when the cache mode gives one) and/or onSuccess
 * (network answer) or onError (failure; Response.getException() tells why), and onFinish last.
 * A Callback is also the converter of the request when the request has none of its own.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
