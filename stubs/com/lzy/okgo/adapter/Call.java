/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (utils/okgo/adapt/*): one run of a request, with the request's cache mode applied. A Call runs
 * once; clone() gives a fresh one for the same request. Implemented by CacheCall.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Call<T> {
    /**
     * Runs the request on the calling thread and returns its outcome; it does not throw: a failure
     * is a Response with isSuccessful() false and getException() set. Gives one answer:
     * NO_CACHE network; REQUEST_FAILED_READ_CACHE and FIRST_CACHE_THEN_REQUEST network, the
     * cached answer if that fails; IF_NONE_CACHE_REQUEST the valid cached answer, else network.
     */
    Response<T> execute();

    /**
     * Runs the request in the background and reports to callback on the main thread (see
     * Callback). FIRST_CACHE_THEN_REQUEST gives onCacheSuccess (if cached) and then
     * onSuccess/onError.
     */
    void execute(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request<T, ? extends Request> getRequest();
}
