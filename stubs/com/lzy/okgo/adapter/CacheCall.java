/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * the Call that runs a request on okhttp3 (with the request's retry count for I/O errors),
 * converts a 2xx answer with the request's converter, and applies the cache mode with
 * db/CacheManager (answers are saved under the cache key unless the mode is NO_CACHE).
 */
package com.lzy.okgo.adapter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * Runs a request at most once, since markExecuted throws on a second call, and wraps
 * requestNetwork with the request's cache mode. The blocking execute returns a single Response.
 * The callback form posts onStart to the main-thread handler and then does the work on the OkHttp
 * dispatcher's executor. It posts each answer and then onFinish through that same handler, so the
 * callback sees them in order. requestNetwork builds a new okhttp3 call for each attempt and
 * retries only IOExceptions, up to the request's retry count. It saves converted 2xx bodies
 * through CacheManager unless the mode is NO_CACHE. cancel sets a volatile flag, which is checked
 * before each attempt, and cancels the current raw call.
 */
public class CacheCall<T> implements Call<T> {
    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private boolean executed;
    private volatile okhttp3.Call rawCall;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() {
        markExecuted();
        Converter<T> converter = request.getConverter();
        switch (request.getCacheMode()) {
            case IF_NONE_CACHE_REQUEST: {
                Response<T> cache = readCache();
                return cache != null ? cache : requestNetwork(converter);
            }
            case REQUEST_FAILED_READ_CACHE:
            case FIRST_CACHE_THEN_REQUEST: {
                Response<T> net = requestNetwork(converter);
                if (!net.isSuccessful() && !isCanceled()) {
                    Response<T> cache = readCache();
                    if (cache != null) return cache;
                }
                return net;
            }
            case NO_CACHE:
            default:
                return requestNetwork(converter);
        }
    }

    @Override
    public void execute(final Callback<T> callback) {
        markExecuted();
        final Converter<T> converter = request.getConverter() != null ? request.getConverter() : callback;
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                CacheMode mode = request.getCacheMode();
                Response<T> cache = null;
                if (mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                    cache = readCache();
                    if (cache != null) deliver(delivery, callback, cache);
                    if (cache != null && mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        finish(delivery, callback);
                        return;
                    }
                }
                Response<T> result = requestNetwork(converter);
                if (!result.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE && !isCanceled()) {
                    cache = readCache();
                    if (cache != null) result = cache;
                }
                deliver(delivery, callback, result);
                finish(delivery, callback);
            }
        });
    }

    private void deliver(Handler delivery, final Callback<T> callback, final Response<T> response) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (!response.isSuccessful()) {
                    callback.onError(response);
                } else if (response.isFromCache()) {
                    callback.onCacheSuccess(response);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    private void finish(Handler delivery, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /** The valid (not expired) cached answer for this request, or null. */
    @SuppressWarnings("unchecked")
    public Response<T> readCache() {
        if (request.getCacheMode() == CacheMode.NO_CACHE) return null;
        CacheEntity<T> entity = (CacheEntity<T>) CacheManager.getInstance().get(request.getCacheKey());
        if (entity == null || entity.checkExpire(request.getCacheTime(), System.currentTimeMillis())) {
            return null;
        }
        T data = entity.getData();
        return data == null ? null : Response.success(true, data, null, null);
    }

    /** Sends the request (retrying I/O errors), converts the answer and caches it. */
    public Response<T> requestNetwork(Converter<T> converter) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        okhttp3.Call call = null;
        okhttp3.Response raw;
        int retries = 0;
        while (true) {
            if (canceled) {
                return Response.error(false, call, null, new IOException("Canceled"));
            }
            try {
                call = client.newCall(request.generateRequest());
                rawCall = call;
                if (canceled) call.cancel();
                raw = call.execute();
                break;
            } catch (IOException e) {
                if (canceled || call == null || call.isCanceled() || retries >= request.getRetryCount()) {
                    return Response.error(false, call, null, e);
                }
                retries++;
            } catch (RuntimeException e) {
                // e.g. an URL okhttp3 cannot parse
                return Response.error(false, call, null, e);
            }
        }
        try {
            if (!raw.isSuccessful()) {
                return Response.error(false, call, raw, new HttpException(raw));
            }
            if (converter == null) {
                throw new IllegalStateException("no converter set on the request");
            }
            T body = converter.convertResponse(raw);
            if (request.getCacheMode() != CacheMode.NO_CACHE) {
                CacheManager.getInstance().replace(request.getCacheKey(), body, CacheManager.converterType(converter));
            }
            return Response.success(false, body, call, raw);
        } catch (Throwable t) {
            return Response.error(false, call, raw, t);
        } finally {
            raw.close();
        }
    }

    private synchronized void markExecuted() {
        if (executed) throw new IllegalStateException("Already executed.");
        executed = true;
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        okhttp3.Call call = rawCall;
        return canceled || (call != null && call.isCanceled());
    }

    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request<T, ? extends Request> getRequest() {
        return request;
    }
}
