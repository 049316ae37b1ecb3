/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * base of the callbacks, with empty defaults; a cached answer goes to onSuccess unless
 * onCacheSuccess is overridden (Response.isFromCache() tells them apart).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
