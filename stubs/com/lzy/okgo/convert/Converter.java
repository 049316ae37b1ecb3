/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * turns the okhttp3 response of a request into the request's result type T (the project's
 * JsonCallback/JsonConvert, StringConvert, and the Callback classes).
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Called on a background thread with a successful (2xx) response; the body may be consumed. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
