/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers:
 * a POST request; the params are sent as an application/x-www-form-urlencoded body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getUrlParamsMap().entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return newBuilder(parseUrl()).post(form.build()).build();
    }
}
