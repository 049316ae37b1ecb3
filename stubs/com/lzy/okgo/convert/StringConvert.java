/*
 * Replacement for the OkGo HTTP library (com.lzy.okgo), written for this project from its callers
 * (ConfigManager, DataProcessPresenter, WelcomePresenter): the response body as a String.
 */
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {
    public StringConvert() {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
